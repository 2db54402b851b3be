/*
 * Positive-button listener for the fast-pay confirm dialog. It calls sendOrder with the handler's
 * amount and the value it was built with, which PurchaseHandler sets to the balance. For example,
 * amount 500 and balance 1000 give sendOrder(500, 1000).
 */
package com.fentenix.pay.mobile.iapppaysecservice.payplugin.e;

import android.view.View;

import com.fentenix.pay.mobile.iapppaysecservice.ui.DialogClickListener;

/**
 * 快速支付对话框确认监听
 */
final class ChargeDialogListener extends DialogClickListener {
	final PurchaseHandler owner;
	final int amount;
	
	ChargeDialogListener(PurchaseHandler handler, int amount) {
		owner = handler;
		this.amount = amount;
	}

	@Override
	public final void onDlgClick(View v) {
		owner.sendOrder(owner.amount, amount);
	}
}
