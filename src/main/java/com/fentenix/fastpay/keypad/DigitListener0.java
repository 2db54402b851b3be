/*
 * Click listener that appends digitButton0's shown text to the keypad field.
 */
package com.fentenix.fastpay.keypad;

final class DigitListener0 extends DigitListener {
	DigitListener0(PasswordKeypad keypad) {
		super(keypad, keypad.digitButton0);
	}
}
