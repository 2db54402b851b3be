/*
 * Takes the server's order response for a HanxinHandler and passes its payData to SplashActivity
 * as an "xml" extra, started for a result from the owner's host activity. The request code depends
 * on the owner's extraInfo: 599 when it is empty, 699 otherwise. In the 699 case the response's
 * trade token is first stored on the PayActivity. The owner's startPay hook runs after the launch.
 */
package com.fentenix.pay.mobile.iapppaysecservice.payplugin.d;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.fentenix.pay.mobile.protocol.response.PayResponse2;
import com.fentenix.pay.mobile.iapppaysecservice.net.PayCallback;
import com.fentenix.pay.mobile.iapppaysecservice.utils.Logger;
import com.unionpay.upomp.bypay.activity.SplashActivity;
import com.unionpay.upomp.bypay.util.UPOMP;
import com.unionpay.upomp.bypay.util.Utils;

final class HanxinCallback implements PayCallback{
	final HanxinHandler owner;
	
	HanxinCallback(HanxinHandler handler){
		owner = handler;
	}
	
	@Override
	public final void onResult(Object result) {
        PayResponse2 response = (PayResponse2) result;
        Logger.log("hanxinHandler", "handler()", "call  hanxin plugin");
        // The package name and UPOMP.init() are both set before the Intent is built and started.
        Utils.setPackageName(owner.payActivity.activity.getPackageName());
        UPOMP.init();
        String xml = response.payData;
        Logger.print("xml=" + xml);
        Bundle bundle = new Bundle();
        bundle.putString("xml", xml);
        Intent intent = new Intent(owner.payActivity.activity, SplashActivity.class);
        intent.putExtras(bundle);
        
        if (TextUtils.isEmpty(owner.extraInfo)) {
        	owner.payActivity.activity.startActivityForResult(intent, 599);
        } else {
        	// Only this branch writes tradeToken to the PayActivity; the 599 branch leaves it
        	// unchanged.
        	owner.payActivity.tradeToken = response.tradeToken;
        	owner.payActivity.activity.startActivityForResult(intent, 699);
        }
        
        // startActivityForResult does not wait for SplashActivity, so startPay runs straight after
        // the launch, not when the plugin returns.
        owner.startPay();
	}
}
