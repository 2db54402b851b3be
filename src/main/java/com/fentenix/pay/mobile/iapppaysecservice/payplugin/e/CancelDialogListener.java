package com.fentenix.pay.mobile.iapppaysecservice.payplugin.e;

import android.view.View;

import com.fentenix.pay.mobile.iapppaysecservice.ui.DialogClickListener;

/** The user declined to pay the balance: the offered charge is dropped and nothing is ordered. */
final class CancelDialogListener extends DialogClickListener {
	final PurchaseHandler owner;

	CancelDialogListener(PurchaseHandler handler) {
		owner = handler;
	}

	@Override
	public final void onDlgClick(View v) {
		// Zero marks no charge amount; the dialog closed before this call.
		owner.chargeAmount = 0;
	}
}
