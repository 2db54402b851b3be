/*
 * Handles the order reply. On result code 0 it stores the target number, service code, order ID
 * and product name, clears the old send flag and shows the send dialog; other codes do nothing
 * here.
 */
package com.fentenix.pay.mobile.iapppaysecservice.payplugin.canyou;

import android.text.TextUtils;

import com.fentenix.pay.mobile.protocol.response.PayResponse2;
import com.fentenix.pay.mobile.iapppaysecservice.net.PayCallback;

final class SubmitOrderCallback implements PayCallback {
	final CanyouPayHandler handler;

	SubmitOrderCallback(CanyouPayHandler canyoupayhandler) {
		super();
		handler = canyoupayhandler;
	}

	@Override
	public final void onResult(Object obj) {
		PayResponse2 payresponse2 = (PayResponse2) obj;
		if (payresponse2.resultCode == 0) {
			if (!TextUtils.isEmpty(payresponse2.smsInfo)) {
				String[] parts = payresponse2.smsInfo.split("#");
				// "A#B" yields two parts; "A#" yields one, since split drops trailing empty
				// strings, and then both fields keep their old values.
				if (parts != null && parts.length == 2) {
					handler.phoneNumber = parts[0];
					handler.serviceCode = parts[1];
				}
			}
			handler.orderId = payresponse2.orderId;
			handler.serviceNumber = handler.serviceCode;
			// The goods name and count are joined with no separator, e.g. "Gem" and 5 give "Gem5".
			handler.productName = handler.context.getOrderParams().getGoodsName()
					+ handler.context.getOrderParams().getGoodsCount();
			handler.clearSmsStatus();
			CanyouPayHandler.firstSend(handler);
		}
	}
}
