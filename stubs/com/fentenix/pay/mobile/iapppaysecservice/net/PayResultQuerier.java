/*
 * Stand-in for the pay platform's result server: every order queried is unpaid. The shared trade
 * token and extra type are those of the current payment.
 */
package com.fentenix.pay.mobile.iapppaysecservice.net;

import android.os.Handler;
import android.os.Looper;

import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.iapppaysecservice.utils.Logger;
import com.fentenix.pay.mobile.protocol.response.PayResponse2;

public final class PayResultQuerier {
	public static String tradeToken;
	public static int extraType;

	public PayResultQuerier(PayActivity session) {
	}

	public void query(int payType, String orderId, final PayCallback callback) {
		Logger.log("PayResultQuerier", "query()", "pay type " + payType + " order " + orderId + ": unpaid");
		if (callback != null) {
			final PayResponse2 response = new PayResponse2();
			response.resultCode = 9999;
			response.orderId = orderId;
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					callback.onResult(response);
				}
			});
		}
	}
}
