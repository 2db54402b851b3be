package com.fentenix.pay.mobile.iapppaysecservice.payplugin.shenzhou;

import android.view.View;

import com.fentenix.pay.mobile.iapppaysecservice.ui.DialogClickListener;
import com.fentenix.pay.mobile.iapppaysecservice.utils.Logger;

/** The user accepted to pay with a card larger than the order: the card order goes out. */
final class DenoFastPayListener extends DialogClickListener {
	final PayClickListener owner;
	final int denomination;

	DenoFastPayListener(PayClickListener payClickListener, int denomination) {
		owner = payClickListener;
		this.denomination = denomination;
	}

	@Override
	public final void onDlgClick(View view) {
		// denomination only feeds the log; payWithCard sends the order as the handler holds it.
		Logger.log("ShenZhouFuHandler", "fastPay()", "pay with a card of " + denomination);
		// Runs after the confirm dialog has closed.
		ShenzhouPayHandler.payWithCard(owner.handler);
	}
}
