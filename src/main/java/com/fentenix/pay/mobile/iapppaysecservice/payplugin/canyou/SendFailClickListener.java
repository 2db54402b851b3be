package com.fentenix.pay.mobile.iapppaysecservice.payplugin.canyou;

import android.view.View;

import com.fentenix.pay.mobile.iapppaysecservice.ui.DialogClickListener;

/**
 * Closes the failed SMS payment: the progress dialog goes and the send receiver is unregistered.
 */
final class SendFailClickListener extends DialogClickListener {
	final CanyouPayHandler handler;

	SendFailClickListener(CanyouPayHandler canyoupayhandler) {
		handler = canyoupayhandler;
	}

	@Override
	public final void onDlgClick(View view) {
		// This is the progress dialog; the failure dialog itself closed before this ran.
		handler.progressDialog.dismiss();
		handler.unregisterSendReceiver();
	}
}
