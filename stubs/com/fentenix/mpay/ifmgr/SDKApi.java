/*
 * Stand-in for the pay platform's API (billing service). startPay answers unpaid (1002) on the
 * main thread; only a test's own call to setPaid makes it answer paid (1001) with a sign value.
 */
package com.fentenix.mpay.ifmgr;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class SDKApi {
	private static boolean paid = false;
	private static String paidSignValue = null;

	/** signValue null: the paid answer carries the signed params that startPay was given. */
	public static void setPaid(boolean isPaid, String signValue) {
		paid = isPaid;
		paidSignValue = signValue;
	}

	public static void init(Activity activity, int screenOrientation, String appId) {
		Log.i("SDKApi", "init " + appId + " orientation " + screenOrientation);
	}

	public static void preGettingData(Activity activity, String appId) {
		Log.i("SDKApi", "preGettingData " + appId);
	}

	public static void startPay(Activity activity, final String params, final IPayResultCallback callback) {
		Log.i("SDKApi", "startPay " + params);
		final boolean answerPaid = paid;
		final String signValue = paidSignValue != null ? paidSignValue : params;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (answerPaid) {
					callback.onPayResult(1001, signValue, "paid");
				} else {
					callback.onPayResult(1002, null, "unpaid");
				}
			}
		});
	}
}
