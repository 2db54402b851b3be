/*
 * Tests the bank card handler. pay() runs a handler for order-7, described as 钻石60, with the
 * numbers 600 and 5, and startPay is replaced by a counter. It then idles the main looper and
 * takes the activity the host was asked to start for a result. The test checks the order request
 * and the launched SplashActivity, then repeats with extra info after setting a shared trade
 * token.
 */
package com.fentenix.pay.mobile.iapppaysecservice.payplugin.d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivityConfig;
import com.fentenix.pay.mobile.iapppaysecservice.net.PayResultQuerier;
import com.fentenix.pay.mobile.iapppaysecservice.net.RequestSender;
import com.fentenix.pay.mobile.protocol.request.OrderRequest;
import com.unionpay.upomp.bypay.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class HanxinPayTest {
	private int started = 0;

	private ShadowActivity.IntentForResult pay(Activity host, PayActivity session, String extraInfo) {
		new HanxinHandler(session, "order-7", "钻石60", extraInfo, 600, 5) {
			@Override
			public void startPay() {
				started++;
			}
		}.pay();
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(host).getNextStartedActivityForResult();
	}

	@Test
	public void bankCardPaymentOrdersAndLaunchesThePlugIn() {
		Activity host = Robolectric.setupActivity(Activity.class);
		PayActivity session = new PayActivity(host, new PayActivityConfig("4001234567"),
				new PayActivity.OrderParams("info", "钻石", 60));

		ShadowActivity.IntentForResult launch = pay(host, session, null);
		OrderRequest order = RequestSender.lastRequest;
		// The order goes out as pay type 12 with amount and charge 600 and order number order-7,
		// the plug-in is launched with request code 599, and pay() reached startPay once.
		assertEquals(12, order.payType);
		assertEquals(600, order.chargeAmount);
		assertEquals(600, order.amount);
		assertEquals("order-7", order.orderNo);
		assertEquals(599, launch.requestCode);
		assertEquals(SplashActivity.class.getName(), launch.intent.getComponent().getClassName());
		assertEquals(1, started);

		// PayResultQuerier.tradeToken is static; setting it makes the next order carry it as its
		// trade token, while the session gets a different token of its own.
		PayResultQuerier.tradeToken = "shared-token";
		launch = pay(host, session, "extra");
		assertEquals("shared-token", RequestSender.lastRequest.tradeToken);
		assertEquals("extra", RequestSender.lastRequest.extraInfo);
		assertNotNull(session.tradeToken);
		assertNotEquals("shared-token", session.tradeToken);
		// With extra info the request code becomes 699, and the intent's xml extra carries the
		// amount as &amount=600&.
		assertEquals(699, launch.requestCode);
		assertTrue(launch.intent.getStringExtra("xml").contains("&amount=600&"));
		assertEquals(2, started);
	}
}
