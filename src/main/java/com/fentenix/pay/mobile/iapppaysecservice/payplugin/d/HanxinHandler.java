/*
 * Builds an order request for the Hanxin payment and sends it through RequestSender, with
 * HanxinCallback handling the response. The constructor stores the order details and writes
 * payType onto the PayActivity. pay() picks one of two request shapes, depending on whether
 * extraInfo is empty, and records that choice in the static isNoExtraInfo flag. Subclasses supply
 * startPay, which HanxinCallback calls after launching the plugin.
 */
package com.fentenix.pay.mobile.iapppaysecservice.payplugin.d;

import android.text.TextUtils;

import com.fentenix.pay.mobile.protocol.request.OrderRequest;
import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.iapppaysecservice.net.PayResultQuerier;
import com.fentenix.pay.mobile.iapppaysecservice.net.RequestSender;
import com.fentenix.pay.mobile.iapppaysecservice.utils.Logger;

/**
 * 韩信支付
 */
public abstract class HanxinHandler{
	/**
	 * Static, so all instances share it; each pay() call overwrites it, so it reflects only the
	 * most recent call.
	 */
	public static boolean isNoExtraInfo;
	private String productDesc;
	/**
	 * Package-visible so HanxinCallback can choose its request code from it.
	 */
	String extraInfo;
	private String orderNo;
	private int payAmount;
	
	PayActivity payActivity;
	
	public HanxinHandler(PayActivity activity, String orderNo, String productDesc, String extraInfo, int amount, int payType){
		this.payActivity = activity;
		this.orderNo = orderNo;
		this.productDesc = productDesc;
		this.extraInfo = extraInfo;
		this.payAmount = amount;
		// The payType argument goes onto the activity, not this handler; the request built in
		// pay() always uses 12.
		activity.payType = payType;
	}
	
	public abstract void startPay();
	
	public final void pay(){
        Logger.log("HanXinHandler", "handler()", "Entry Hanxin");
        OrderRequest request = new OrderRequest();

        // Null and "" both count as empty. When empty, chargeAmount is set to payAmount and no
        // trade token is sent. Otherwise extraInfo and the static PayResultQuerier.tradeToken are
        // sent and chargeAmount is left unset.
        if (TextUtils.isEmpty(extraInfo)) {
        	HanxinHandler.isNoExtraInfo = true;
            request.productDesc = productDesc;
            request.chargeAmount = payAmount;
        } else {
        	request.productDesc = productDesc;
            request.extraInfo = extraInfo;
            request.tradeToken = PayResultQuerier.tradeToken;
            HanxinHandler.isNoExtraInfo = false;
        }
        
        request.amount =payAmount;
        request.orderNo = orderNo;
        request.payType = 12;
        
        new RequestSender().send(payActivity, request, new HanxinCallback(this));
	}

}
