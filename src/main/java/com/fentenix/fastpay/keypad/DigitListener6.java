/*
 * Click listener that appends digitButton6's shown text to the keypad field.
 */
package com.fentenix.fastpay.keypad;

final class DigitListener6 extends DigitListener {
	DigitListener6(PasswordKeypad keypad) {
		super(keypad, keypad.digitButton6);
	}
}
