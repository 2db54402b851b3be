/*
 * A Dialog whose window background is made transparent when it is built, so only the view passed
 * to setDialogView shows.
 */
package com.fentenix.pay.mobile.iapppaysecservice.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * 透明背景的Dialog
 */
public final class TransparentDialog extends Dialog {

	public TransparentDialog(Activity activity) {
		super(activity);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
	}

	public final void setDialogView(View view) {
		setContentView(view);
	}
}
