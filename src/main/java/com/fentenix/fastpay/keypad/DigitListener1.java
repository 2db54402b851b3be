/*
 * Click listener that appends digitButton1's shown text to the keypad field.
 */
package com.fentenix.fastpay.keypad;

final class DigitListener1 extends DigitListener {
	DigitListener1(PasswordKeypad keypad) {
		super(keypad, keypad.digitButton1);
	}
}
