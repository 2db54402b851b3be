/*
 * Handles the server response to PurchaseHandler.sendOrder, acting only on resultCode 0. In that
 * case it stores the trade token on the owner. If payData is also non-empty, it keeps payData as
 * payParams and passes it to Purchase.order with the owner as listener, so onBillingFinish
 * follows. A non-zero code or empty payData ends here with no further call, and an exception from
 * order only copies the token to PayResultQuerier and is logged.
 */
package com.fentenix.pay.mobile.iapppaysecservice.payplugin.e;

import android.text.TextUtils;

import com.fentenix.pay.mobile.protocol.response.PayResponse2;
import com.fentenix.pay.mobile.iapppaysecservice.net.PayCallback;
import com.fentenix.pay.mobile.iapppaysecservice.net.PayResultQuerier;
import com.fentenix.pay.mobile.iapppaysecservice.utils.Logger;

import mm.purchasesdk.Purchase;

final class PurchaseResponseHandler implements PayCallback{
	final PurchaseHandler owner;
	
	PurchaseResponseHandler(PurchaseHandler owner){
		this.owner = owner;
	}

	@Override
	public final void onResult(Object result) {
        PayResponse2 response = (PayResponse2) result;
        
        if (response.resultCode == 0) {
        	owner.tradeToken = response.tradeToken;
        	if (!TextUtils.isEmpty(response.payData)) { 
        		owner.payParams = response.payData;
        		
        		try {
        			Purchase.getInstance().order(owner.hostActivity.activity, owner.payParams, owner);
        		} catch (Exception e) {
        			PayResultQuerier.tradeToken = owner.tradeToken;
        			Logger.print(e.toString());
				}
        	}
        }
	}
}
