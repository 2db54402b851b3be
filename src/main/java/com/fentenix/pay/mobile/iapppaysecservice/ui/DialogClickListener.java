package com.fentenix.pay.mobile.iapppaysecservice.ui;

import android.view.View;

/** What a dialog button does, after the dialog closes. */
public abstract class DialogClickListener {
	/**
	 * view is the button that was pressed; the dialog is already dismissed.
	 */
	public abstract void onDlgClick(View view);
}
