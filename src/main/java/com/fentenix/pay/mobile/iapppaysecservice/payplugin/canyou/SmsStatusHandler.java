/*
 * Drives the status poll: each delayed message with what 1 runs one more send-status check, and
 * any other message is ignored.
 */
package com.fentenix.pay.mobile.iapppaysecservice.payplugin.canyou;

import android.os.Handler;
import android.os.Message;

final class SmsStatusHandler extends Handler {
	final CanyouPayHandler handler;

	SmsStatusHandler(CanyouPayHandler canyoupayhandler) {
		super();
		handler = canyoupayhandler;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			CanyouPayHandler.checkFirstSmsSendStatus(handler);
			break;
		}
	}
}
