package com.fentenix.pay.mobile.iapppaysecservice.ui;

import android.app.Activity;

/** A pay dialog that asks the user to confirm; see DialogBuilder. */
public final class ConfirmDialogBuilder extends DialogBuilder {

	/**
	 * No behaviour of its own; the title, buttons and listeners are DialogBuilder's.
	 */
	public ConfirmDialogBuilder(Activity activity) {
		super(activity);
	}
}
