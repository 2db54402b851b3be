package com.fentenix.fastpay.keypad;

import android.view.View;

/** Hands the field's text to the keypad's listener, if one is set, and closes the popup. */
final class ConfirmListener implements View.OnClickListener {
	final PasswordKeypad keypad;

	ConfirmListener(PasswordKeypad keypad) {
		this.keypad = keypad;
	}

	@Override
	public final void onClick(View v) {
		if (keypad.listener != null) {
			keypad.listener.onConfirm(keypad.editableText.toString());
		}
		// The popup closes whether or not a listener was set, after any listener got the text.
		keypad.popupWindow.dismiss();
	}
}
