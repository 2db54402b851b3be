package com.fentenix.pay.mobile.iapppaysecservice.payplugin.canyou;

import android.view.View;

import com.fentenix.pay.mobile.iapppaysecservice.ui.DialogClickListener;

/**
 * The user declined to send the payment SMS: the send receiver that firstSend registered is
 * unregistered.
 */
final class SendCancelClickListener extends DialogClickListener {
	final CanyouPayHandler handler;

	SendCancelClickListener(CanyouPayHandler canyoupayhandler) {
		handler = canyoupayhandler;
	}

	@Override
	public final void onDlgClick(View view) {
		// Runs after the dialog has closed, so only the receiver is left to undo.
		handler.unregisterSendReceiver();
	}
}
