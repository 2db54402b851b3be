/*
 * Click listener that appends digitButton4's shown text to the keypad field.
 */
package com.fentenix.fastpay.keypad;

final class DigitListener4 extends DigitListener {
	DigitListener4(PasswordKeypad keypad) {
		super(keypad, keypad.digitButton4);
	}
}
