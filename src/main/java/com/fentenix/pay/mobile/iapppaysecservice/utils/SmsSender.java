/*
 * Sends one text SMS through the default SmsManager and service centre; the intents report sending
 * and delivery.
 */
package com.fentenix.pay.mobile.iapppaysecservice.utils;

import android.app.PendingIntent;
import android.telephony.SmsManager;

public final class SmsSender {

	public static void send(String number, String text, PendingIntent sent, PendingIntent delivered) {
		SmsManager.getDefault().sendTextMessage(number, null, text, sent, delivered);
	}
}
