/*
 * Reads a shown dialog as a flat list of text views, so tests can compare its texts and press its
 * buttons by label. It expects the content view's first child to hold text views followed by one
 * group of buttons. views keeps that order, so text() lists title and message before the buttons.
 */
package com.fentenix.pay.mobile.iapppaysecservice.ui;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowDialog;

/** The texts and buttons of a dialog that DialogBuilder showed. */
public final class ShownDialog {
	public final Dialog dialog;
	public final List<TextView> views = new ArrayList<TextView>();

	public ShownDialog(Dialog dialog) {
		this.dialog = dialog;
		// The first child under android.R.id.content is the layout the builder set; any other
		// structure fails with a ClassCastException here.
		ViewGroup body = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		// All children but the last are text views; the last is the button row, whose buttons are
		// added after them.
		for (int i = 0; i < body.getChildCount() - 1; i++) {
			views.add((TextView) body.getChildAt(i));
		}
		ViewGroup buttons = (ViewGroup) body.getChildAt(body.getChildCount() - 1);
		for (int i = 0; i < buttons.getChildCount(); i++) {
			views.add((TextView) buttons.getChildAt(i));
		}
	}

	public static ShownDialog latest() {
		// Wraps the dialog Robolectric saw shown last, so it must be called after the dialog under
		// test appears.
		return new ShownDialog(ShadowDialog.getLatestDialog());
	}

	/** Each view's text followed by "|". */
	public String text() {
		StringBuilder shown = new StringBuilder();
		for (TextView view : views) {
			shown.append(view.getText()).append('|');
		}
		return shown.toString();
	}

	/** Presses the button with this text. */
	public void press(String button) {
		for (TextView view : views) {
			if (view.getText().toString().equals(button)) {
				view.performClick();
				return;
			}
		}
		// The failure message lists every text, to show what the dialog held.
		throw new AssertionError("no button " + button + " in " + text());
	}
}
