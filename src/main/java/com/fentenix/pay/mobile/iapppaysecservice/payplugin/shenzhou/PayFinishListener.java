/*
 * Runs after the card payment request returns: it copies the card type onto the activity and
 * starts a result query for the handler's pay type and the returned order ID.
 */
package com.fentenix.pay.mobile.iapppaysecservice.payplugin.shenzhou;

import com.fentenix.pay.mobile.protocol.response.PayResponse;
import com.fentenix.pay.mobile.iapppaysecservice.net.PayCallback;
import com.fentenix.pay.mobile.iapppaysecservice.net.PayResultQuerier;
import com.fentenix.pay.mobile.iapppaysecservice.utils.Logger;

final class PayFinishListener implements PayCallback {
    final ShenzhouPayHandler handler;

    PayFinishListener(ShenzhouPayHandler shenzhouPayHandler)
    {
        super();
        handler = shenzhouPayHandler;
    }

    @Override
    public final void onResult(Object obj)
    {
        PayResponse payresponse = (PayResponse)obj;
        Logger.log("ShenZhouFuHandler", "gaoyangpay()", "gaoyangpay pay finish and start query PayResult");
        handler.payPanel.payActivity.cardType = handler.cardOrder.cardType;
        // No result code is checked here; the query starts for any response, with null as the
        // third argument.
        new PayResultQuerier(handler.payPanel.payActivity).query(handler.payType, payresponse.orderId, null);
    }
}
