/*
 * Confirms fast pay: when the user accepts the dialog, it submits the order showing the original
 * amount but charging the larger payAmount given at construction.
 */
package com.fentenix.pay.mobile.iapppaysecservice.payplugin.canyou;

import android.view.View;

import com.fentenix.pay.mobile.iapppaysecservice.ui.DialogClickListener;

final class FastPayConfirmListener extends DialogClickListener {
	final CanyouPayHandler handler;
	final int payAmount;

	FastPayConfirmListener(CanyouPayHandler canyoupayhandler, int payAmount) {
		super();
		handler = canyoupayhandler;
		this.payAmount = payAmount;
	}

	@Override
	public final void onDlgClick(View view) {
		CanyouPayHandler.requestOrder(handler, handler.amount, payAmount);
	}
}
