package com.fentenix.pay.mobile.iapppaysecservice.payplugin.canyou;

import android.view.View;

import com.fentenix.pay.mobile.iapppaysecservice.ui.DialogClickListener;

/** The user declined the larger amount: the offered discount is dropped and nothing is ordered. */
final class FastPayCancelListener extends DialogClickListener {
	final CanyouPayHandler handler;

	FastPayCancelListener(CanyouPayHandler canyoupayhandler) {
		handler = canyoupayhandler;
	}

	@Override
	public final void onDlgClick(View view) {
		// Zero means no discount; the dialog has already closed when this runs.
		handler.discountAmount = 0;
	}
}
