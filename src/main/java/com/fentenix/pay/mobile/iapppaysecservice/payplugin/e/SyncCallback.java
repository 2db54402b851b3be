/*
 * Building an instance puts the dialog on screen at once, so it should be made just as the request
 * goes out, and onResult is the only place that closes it.
 */
package com.fentenix.pay.mobile.iapppaysecservice.payplugin.e;

import android.app.Activity;
import android.app.ProgressDialog;

import com.fentenix.pay.mobile.iapppaysecservice.net.PayCallback;
import com.fentenix.pay.mobile.iapppaysecservice.utils.Logger;
import com.fentenix.pay.mobile.protocol.request.SyncRequest;
import com.fentenix.pay.mobile.protocol.response.PayResponse2;

/**
 * Shows the progress message while the sync runs, then hands the sync's result code and trade
 * token to the handler's reportResult.
 */
final class SyncCallback implements PayCallback {
	final PurchaseHandler owner;
	private final SyncRequest request;
	private final ProgressDialog progressDialog;

	SyncCallback(PurchaseHandler owner, Activity activity, String message, SyncRequest request) {
		this.owner = owner;
		this.request = request;
		progressDialog = ProgressDialog.show(activity, null, message);
	}

	@Override
	public final void onResult(Object result) {
		// The sender must deliver a PayResponse2; any other type fails on this cast before the
		// dialog is dismissed.
		PayResponse2 response = (PayResponse2) result;
		progressDialog.dismiss();
		Logger.log("PurchaseHandler", "syncOrder()", "order " + request.orderId + " synced: " + response.resultCode);
		// The result code is passed on as decimal text, so a code of 0 becomes "0".
		owner.reportResult(String.valueOf(response.resultCode), response.tradeToken);
	}
}
