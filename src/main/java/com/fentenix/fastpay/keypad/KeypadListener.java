package com.fentenix.fastpay.keypad;

/**
 * Receives the text of the keypad's field when the user confirms.
 */
public interface KeypadListener {
	/**
	 * Gets the field's whole text, which may be empty; the popup closes right after.
	 */
	void onConfirm(String text);
}
