/*
 * Click listener tied to one keypad; each click empties its editableText in place, even when
 * already empty.
 */
package com.fentenix.fastpay.keypad;

import android.view.View;

/** Empties the keypad's field. */
final class ClearListener implements View.OnClickListener {
	final PasswordKeypad keypad;

	ClearListener(PasswordKeypad keypad) {
		this.keypad = keypad;
	}

	@Override
	public final void onClick(View v) {
		keypad.editableText.clear();
	}
}
