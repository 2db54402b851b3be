/*
 * Stand-in for the pay platform's sync server: it answers a sync on the main thread as unpaid
 * (9999), or paid (0) once a test's own call to setPaid says so.
 */
package com.fentenix.pay.mobile.iapppaysecservice.e;

import android.os.Handler;
import android.os.Looper;

import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.iapppaysecservice.net.PayCallback;
import com.fentenix.pay.mobile.protocol.request.SyncRequest;
import com.fentenix.pay.mobile.protocol.response.PayResponse2;

public final class SyncManager {
	private static final SyncManager instance = new SyncManager();
	private static boolean paid = false;
	/** The last sync the server got. */
	public static SyncRequest lastRequest;

	public static SyncManager getInstance() {
		return instance;
	}

	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public void sync(PayActivity session, SyncRequest request, final PayCallback callback) {
		lastRequest = request;
		final PayResponse2 response = new PayResponse2();
		response.resultCode = paid ? 0 : 9999;
		response.orderId = request.orderId;
		response.tradeToken = request.tradeToken;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onResult(response);
			}
		});
	}
}
