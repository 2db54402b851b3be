/*
 * Runnable example of paying through the SDK as a caller does. It builds a host activity, a config
 * and a session for the order, then starts a PurchaseHandler for pay type 17 and prints the result
 * it reports.
 */
package com.fentenix.pay.mobile.iapppaysecservice;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivityConfig;
import com.fentenix.pay.mobile.iapppaysecservice.payplugin.e.PurchaseHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's example of the pay SDK as its caller uses it: mvn -B -q test -Dtest=SdkExample
 */
@RunWith(RobolectricTestRunner.class)
public class SdkExample {

	@Test
	public void payThroughCarrierBilling() {
		Activity host = Robolectric.setupActivity(Activity.class);
		PayActivityConfig config = new PayActivityConfig("4001234567");
		// Registers 600 and 1000 as the standard amounts for pay type 17, so the 600 ordered below
		// needs no offer of a larger amount.
		config.standardAmounts.put(17, new int[] { 600, 1000 });
		PayActivity session = new PayActivity(host, config, new PayActivity.OrderParams("info", "gem", 60));

		new PurchaseHandler(session, null, 600, 17, null) {
			@Override
			public void reportResult(String errorCode, String result) {
				System.out.println("carrier billing result: " + errorCode + ", trade " + result);
			}
		}.pay();
		// Running the main looper's queue lets the posted steps of the payment, and so the printed
		// result, happen before the test ends.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
