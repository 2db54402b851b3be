/*
 * Click listener that appends digitButton3's shown text to the keypad field.
 */
package com.fentenix.fastpay.keypad;

final class DigitListener3 extends DigitListener {
	DigitListener3(PasswordKeypad keypad) {
		super(keypad, keypad.digitButton3);
	}
}
