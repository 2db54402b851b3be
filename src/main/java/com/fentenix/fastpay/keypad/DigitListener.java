package com.fentenix.fastpay.keypad;

import android.view.View;
import android.widget.Button;

/**
 * Appends the digit that a key shows to the keypad's field; the field's length filter applies.
 * DigitListener0 to DigitListener9 differ only in their button.
 */
abstract class DigitListener implements View.OnClickListener {
	final PasswordKeypad keypad;
	private final Button button;

	DigitListener(PasswordKeypad keypad, Button button) {
		this.keypad = keypad;
		this.button = button;
	}

	@Override
	public final void onClick(View v) {
		// Appends the button's shown text, so each key types what it displays; the length filter
		// may drop it.
		keypad.editableText.append(button.getText());
	}
}
