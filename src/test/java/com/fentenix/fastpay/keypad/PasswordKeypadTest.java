/*
 * Drives the password keypad popup inside a Robolectric activity. The test shows the popup and
 * checks that the ten digit buttons carry each digit once. It then clicks digits, the clearing and
 * deleting controls and confirm, and checks the field, the text the listener receives and that the
 * popup closes.
 */
package com.fentenix.fastpay.keypad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Button;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PasswordKeypadTest {

	@Test
	public void keysDeleteClearAndConfirmHandTheListenerTheDigitsLeft() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		activity.setContentView(new FrameLayout(activity));
		PasswordKeypad keypad = new PasswordKeypad(activity, "");
		final List<String> confirmed = new ArrayList<String>();
		keypad.setListener(new KeypadListener() {
			@Override
			public void onConfirm(String text) {
				confirmed.add(text);
			}
		});
		keypad.show("");
		assertTrue(keypad.popupWindow.isShowing());

		Button[] keys = { keypad.digitButton0, keypad.digitButton1, keypad.digitButton2, keypad.digitButton3,
				keypad.digitButton4, keypad.digitButton5, keypad.digitButton6, keypad.digitButton7,
				keypad.digitButton8, keypad.digitButton9 };
		// Collecting the labels in a sorted set shows that the keys carry each digit exactly once,
		// in whatever order they are laid out.
		TreeSet<String> shown = new TreeSet<String>();
		for (Button key : keys) {
			shown.add(key.getText().toString());
		}
		assertEquals("[0, 1, 2, 3, 4, 5, 6, 7, 8, 9]", shown.toString());

		keys[4].performClick();
		keys[7].performClick();
		// The view found under this style id empties the field: two digits typed, nothing left.
		keypad.popupWindow.getContentView().findViewById(com.fentenix.android.res.R.style.upomp_bypay_MyDialog).performClick();
		assertEquals("", keypad.passwordField.getText().toString());

		for (Button key : keys) {
			key.performClick();
		}
		// Only the first three clicked keys land in the field, so pressing all ten leaves three
		// digits; the expectation is built from the keys' labels, not from fixed digits.
		assertEquals("" + keys[0].getText() + keys[1].getText() + keys[2].getText(), keypad.passwordField.getText().toString());
		// This control removes the last digit, so confirm hands over the first two, and confirming
		// closes the popup.
		keypad.popupWindow.getContentView().findViewById(com.fentenix.android.res.R.style.fentenix_prompt_dialog).performClick();
		keypad.popupWindow.getContentView().findViewById(com.fentenix.android.res.R.id.mobile_input_keypad_confirmBtn).performClick();

		assertEquals("[" + keys[0].getText() + keys[1].getText() + "]", confirmed.toString());
		assertFalse(keypad.popupWindow.isShowing());
	}
}
