/*
 * Handles the two result messages that PurchaseHandler posts from onBillingFinish. On 10001 it
 * builds a SyncRequest with payType 17 from the owner's lastAmount, tradeToken and orderId, and
 * passes it to syncOrder. On 10002 it copies the trade token to PayResultQuerier and reports error
 * code 9999. Any other message code is ignored.
 */
package com.fentenix.pay.mobile.iapppaysecservice.payplugin.e;

import android.os.Handler;
import android.os.Message;

import com.fentenix.pay.mobile.protocol.request.SyncRequest;
import com.fentenix.pay.mobile.iapppaysecservice.net.PayResultQuerier;

//发起一次支付动作支付结束后调一次, 判断是否支付成功
final class PayResultHandler  extends Handler{
	final PurchaseHandler owner;
	
	PayResultHandler(PurchaseHandler handler){
		owner = handler;
	}
	
	@Override
	public final void handleMessage(Message msg){
		super.handleMessage(msg);
	
		switch(msg.what){
		case 10001://支付成功
			SyncRequest syncRequest = new SyncRequest();
			
			syncRequest.payType = 17;
			syncRequest.amount = owner.lastAmount;
			syncRequest.tradeToken = owner.tradeToken;
			syncRequest.orderId = owner.orderId;
			
            owner.syncOrder(syncRequest);
			break;
		case 10002://失败
			PayResultQuerier.tradeToken = owner.tradeToken;
			owner.reportResult("9999", owner.tradeToken);
		}
	}
}
