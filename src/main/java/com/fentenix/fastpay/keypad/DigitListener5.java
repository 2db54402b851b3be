/*
 * Click listener that appends digitButton5's shown text to the keypad field.
 */
package com.fentenix.fastpay.keypad;

final class DigitListener5 extends DigitListener {
	DigitListener5(PasswordKeypad keypad) {
		super(keypad, keypad.digitButton5);
	}
}
