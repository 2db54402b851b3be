/*
 * Handles the confirm button of the send dialog. It reports event 1501, shows the progress dialog,
 * sends the payment message with sent and delivered broadcasts, and starts polling the send
 * status. Any exception along the way shows the send-failure message instead.
 */
package com.fentenix.pay.mobile.iapppaysecservice.payplugin.canyou;

import android.app.PendingIntent;
import android.content.Intent;
import android.view.View;

import com.fentenix.pay.stat.StatisticsReporter;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.ResourceUtil;
import com.fentenix.pay.mobile.iapppaysecservice.ui.DialogClickListener;
import com.fentenix.pay.mobile.iapppaysecservice.utils.Logger;
import com.fentenix.pay.mobile.iapppaysecservice.utils.SmsSender;

final class FirstSendClickListener extends DialogClickListener {
	final CanyouPayHandler handler;
	FirstSendClickListener(CanyouPayHandler canyoupayhandler) {
		super();
		handler = canyoupayhandler;
	}

	@Override
	public void onDlgClick(View view) {
		try {
			StatisticsReporter.getInstance(
					handler.context.activity)
					.report(1501);
			handler.progressDialog.show();
			Intent intent = new Intent("CANYOU_SMS_SEND_ACTIOIN");
			Intent intent1 = new Intent("CANYOU_SMS_DELIVERED_ACTION");
			// The sent broadcast's action matches smsSendFilter, so the receiver registered in
			// firstSend hears the outcome.
			PendingIntent pendingintent = PendingIntent.getBroadcast(handler.context.activity
					.getApplicationContext(), 0, intent, 0);
			PendingIntent pendingintent1 = PendingIntent.getBroadcast(handler.context.activity
					.getApplicationContext(), 0, intent1, 0);
			SmsSender.send(
					handler.phoneNumber,
					handler.serviceNumber, pendingintent, pendingintent1);
			Logger.log("CanyouPayHandler", "firstSend()",
					"Send first sms num =" + handler.phoneNumber);
			// Checks at once; while the flag is still unset, the check then repeats every 500 ms
			// through SmsStatusHandler.
			CanyouPayHandler.checkFirstSmsSendStatus(handler);
		} catch (Exception exception) {
			ResourceUtil.init(handler.context.activity);
			handler.showMessage(ResourceUtil
					.getString("pay_liandong_send_sms_fail"));
		}
	}
}
