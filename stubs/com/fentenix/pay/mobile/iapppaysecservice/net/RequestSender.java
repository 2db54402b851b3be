/*
 * Stand-in for the pay platform's order server. It answers each order on the main thread with a
 * new order id and trade token and result code 0: an SMS target "number#code" for SMS orders
 * (pay type 16), pay data for the other channels, which charge the order's amount where no
 * charge amount is set.
 */
package com.fentenix.pay.mobile.iapppaysecservice.net;

import android.os.Handler;
import android.os.Looper;

import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.iapppaysecservice.utils.Logger;
import com.fentenix.pay.mobile.protocol.request.OrderRequest;
import com.fentenix.pay.mobile.protocol.response.PayResponse2;

import java.util.UUID;

public final class RequestSender {
	private static int orderCount = 0;
	/** The last request the server got. */
	public static OrderRequest lastRequest;

	public void send(PayActivity session, OrderRequest request, final PayCallback callback) {
		lastRequest = request;
		final PayResponse2 response = new PayResponse2();
		response.resultCode = 0;
		response.orderId = "order" + (++orderCount);
		response.tradeToken = UUID.randomUUID().toString();
		if (request.payType == 16) {
			response.smsInfo = "10658008#" + response.orderId;
		} else {
			int charged = request.chargeAmount != 0 ? request.chargeAmount : request.amount;
			response.payData = "orderId=" + response.orderId + "&amount=" + charged + "&payType=" + request.payType;
		}
		Logger.log("RequestSender", "send()", "order " + response.orderId + " of pay type " + request.payType);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onResult(response);
			}
		});
	}
}
