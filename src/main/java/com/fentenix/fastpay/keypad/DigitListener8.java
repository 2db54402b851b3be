/*
 * Click listener that appends digitButton8's shown text to the keypad field.
 */
package com.fentenix.fastpay.keypad;

final class DigitListener8 extends DigitListener {
	DigitListener8(PasswordKeypad keypad) {
		super(keypad, keypad.digitButton8);
	}
}
