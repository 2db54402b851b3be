/*
 * Click listener that appends digitButton9's shown text to the keypad field.
 */
package com.fentenix.fastpay.keypad;

final class DigitListener9 extends DigitListener {
	DigitListener9(PasswordKeypad keypad) {
		super(keypad, keypad.digitButton9);
	}
}
