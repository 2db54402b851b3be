/*
 * Click listener that appends digitButton2's shown text to the keypad field.
 */
package com.fentenix.fastpay.keypad;

final class DigitListener2 extends DigitListener {
	DigitListener2(PasswordKeypad keypad) {
		super(keypad, keypad.digitButton2);
	}
}
