package com.fentenix.pay.mobile.iapppaysecservice.activity.panel;

import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;

/** The pay screen of a session. */
public final class PayPanel {
	public final PayActivity payActivity;

	public PayPanel(PayActivity payActivity) {
		this.payActivity = payActivity;
	}

	/** The goods of the order followed by their count. */
	public String getProductDesc() {
		// Name and count are joined with no separator: "Coins" and 5 give "Coins5".
		return payActivity.getOrderParams().getGoodsName() + payActivity.getOrderParams().getGoodsCount();
	}
}
