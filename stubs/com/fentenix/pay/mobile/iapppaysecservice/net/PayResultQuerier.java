/*
 * Stand-in for the pay platform's result server: every order queried is unpaid, and the query is
 * logged. The shared trade token and extra type are those of the current payment.
 */
package com.fentenix.pay.mobile.iapppaysecservice.net;

import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.iapppaysecservice.utils.Logger;

public final class PayResultQuerier {
	public static String tradeToken;
	public static int extraType;

	public PayResultQuerier(PayActivity session) {
	}

	public void query(int payType, String orderId, PayCallback callback) {
		Logger.log("PayResultQuerier", "query()", "pay type " + payType + " order " + orderId + ": unpaid");
	}
}
