/*
 * Checks ZombieWalkActivity.PaymentAuth against the SDKApi class on this classpath, which answers
 * unpaid unless setPaid is called. The @After resets that static state so one test's answer does
 * not carry into the next. Each result is posted to the main looper, so pay() idles the looper
 * before reading the latest toast.
 */
package com.zalneren.zombiewalk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import com.fentenix.mpay.ifmgr.SDKApi;
import com.fentenix.mpay.tools.PayRequest;
import com.zalneren.zombiewalk.xf.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

	@Before
	public void startGame() {
		Robolectric.setupActivity(MainActivity.class);
	}

	@After
	public void unpaid() {
		SDKApi.setPaid(false, null);
	}

	private static String pay(int price) {
		ZombieWalkActivity.PaymentAuth("gem", "100 gems", price, "order-1", "", "");
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void paymentFailsWhileThePlatformAnswersUnpaid() {
		assertEquals("支付失败", pay(6));

		// Entries 0 and 1 are the init and preGettingData logs from startup, so entry 2 is the
		// startPay call. The price 6 appears in its params as 600.
		String params = ShadowLog.getLogsForTag("SDKApi").get(2).msg.substring("startPay ".length());
		Uri signed = Uri.parse("?" + params);
		assertEquals("YOUR_FENTENIX_APP_ID", signed.getQueryParameter("appid"));
		assertEquals("1", signed.getQueryParameter("waresid"));
		assertEquals("order-1", signed.getQueryParameter("exorderno"));
		assertEquals("600", signed.getQueryParameter("price"));
		assertEquals("123456", signed.getQueryParameter("cpprivateinfo"));
	}

	@Test
	public void paidPaymentChecksTheSign() {
		SDKApi.setPaid(true, null);
		assertEquals("支付成功", pay(6));

		PayRequest other = new PayRequest();
		other.addParam("exorderno", "order-1");
		// The platform reports paid, but the sign was made under a different key, so the game's
		// sign check must fail.
		SDKApi.setPaid(true, other.genSignedUrlParamString("ANOTHER_KEY"));
		assertEquals("支付成功，但是验证签名失败", pay(6));
	}

	@Test
	public void priceOfZeroStartsNoPayment() {
		assertEquals("收费金额应大于0", pay(0));
		// Only the two startup entries are expected: a zero price shows its toast without ever
		// calling startPay.
		assertEquals(2, ShadowLog.getLogsForTag("SDKApi").size());
	}
}
