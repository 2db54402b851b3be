package com.fentenix.pay.mobile.iapppaysecservice.payplugin.canyou;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fentenix.pay.mobile.iapppaysecservice.utils.PrefStore;

/**
 * Marks the payment SMS as sent (1) or failed (2) in the pay SDK's preferences, which
 * CanyouPayHandler polls.
 */
final class CanyouSendReceiver extends BroadcastReceiver {

	@Override
	public final void onReceive(Context context, Intent intent) {
		// commit writes before returning, so a poll right after sees the status; any result code
		// other than OK counts as failed.
		new PrefStore(context).putInt("CANYOU_SMS_SEND_STATUS",
				getResultCode() == Activity.RESULT_OK ? 1 : 2);
	}
}
