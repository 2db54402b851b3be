/*
 * Click listener that appends digitButton7's shown text to the keypad field.
 */
package com.fentenix.fastpay.keypad;

final class DigitListener7 extends DigitListener {
	DigitListener7(PasswordKeypad keypad) {
		super(keypad, keypad.digitButton7);
	}
}
