package com.fentenix.pay.mobile.iapppaysecservice.ui;

import android.app.Activity;

/** A pay dialog that tells the user something; see DialogBuilder. */
public final class AlertDialogBuilder extends DialogBuilder {

	/**
	 * Same as DialogBuilder; both buttons show unless hideCancel is called.
	 */
	public AlertDialogBuilder(Activity activity) {
		super(activity);
	}
}
