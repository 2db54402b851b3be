/*
 * Backspace click listener: each click removes one trailing character of the keypad's field.
 */
package com.fentenix.fastpay.keypad;

import android.view.View;

/** Drops the last character of the keypad's field. */
final class DeleteListener implements View.OnClickListener {
	final PasswordKeypad keypad;

	DeleteListener(PasswordKeypad keypad) {
		this.keypad = keypad;
	}

	@Override
	public final void onClick(View v) {
		int length = keypad.editableText.length();
		// An empty field is left alone, since delete(-1, 0) would be out of range.
		if (length > 0) {
			keypad.editableText.delete(length - 1, length);
		}
	}
}
