/*
 * Tests the SMS payment handler in Robolectric. Each test opens a session whose pay type 16 has
 * charge amounts 600, 1000 and 3000, then starts a handler whose sendSms is replaced to record the
 * order and discount. The test drives it through the dialogs that ShownDialog reads and presses.
 * RequestSender.lastRequest, the last sent SMS and the StatisticsReporter log show what reached
 * the network, the phone and the statistics. The tests cover the fee notice and a sent SMS,
 * failure by error result and by timeout, the offer of a larger amount, and refusals.
 */
package com.fentenix.pay.mobile.iapppaysecservice.payplugin.canyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.telephony.SmsManager;

import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivityConfig;
import com.fentenix.pay.mobile.iapppaysecservice.net.RequestSender;
import com.fentenix.pay.mobile.iapppaysecservice.ui.ShownDialog;
import com.fentenix.pay.mobile.protocol.model.PayInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSmsManager;

@RunWith(RobolectricTestRunner.class)
public class CanyouPayTest {
	private final List<String> smsPaid = new ArrayList<String>();
	private Activity host;
	private PayActivity session;

	@Before
	public void openSession() {
		host = Robolectric.setupActivity(Activity.class);
		PayActivityConfig config = new PayActivityConfig("4001234567");
		config.standardAmounts.put(16, new int[] { 600, 1000, 3000 });
		session = new PayActivity(host, config, new PayActivity.OrderParams("info", "钻石", 60));
		// lastRequest is static and outlives each test, so it is cleared for the assertNull
		// checks.
		RequestSender.lastRequest = null;
	}

	/**
	 * idle(Duration.ZERO) runs what startPay posted to the main looper, so the first dialog is up
	 * once this returns.
	 */
	private CanyouPayHandler start(PayInfo payInfo, int amount, String extraInfo) {
		CanyouPayHandler handler = new CanyouPayHandler(session, payInfo, amount, 16, extraInfo) {
			@Override
			public void sendSms(String orderId, String discount) {
				smsPaid.add(orderId + " " + discount);
			}
		};
		handler.startPay();
		idle(Duration.ZERO);
		return handler;
	}

	private static void idle(Duration time) {
		shadowOf(Looper.getMainLooper()).idleFor(time);
	}

	private static PayInfo payInfo(int feeFlag, int fee) {
		PayInfo payInfo = new PayInfo();
		payInfo.feeFlag = feeFlag;
		payInfo.fee = fee;
		return payInfo;
	}

	/** Confirms the notice and gives the SMS that it sent. */
	private ShadowSmsManager.TextSmsParams confirmAndSend() {
		// Pressing 确定 on the latest dialog makes the handler send the SMS, which is then read back
		// from the shadow SmsManager.
		ShownDialog.latest().press("确定");
		return shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
	}

	@Test
	public void smsPaymentSendsTheCodeAndHandsTheOrderToTheCaller() throws Exception {
		// With feeFlag 1 and fee 150, the notice shows the fee as 1.50元 and the 600 charge as
		// 6.00; the order request is already sent before the notice is confirmed.
		CanyouPayHandler handler = start(payInfo(1, 150), 600, null);
		String notice = ShownDialog.latest().text();
		assertTrue(notice, notice.startsWith("温馨提示|"));
		assertTrue(notice, notice.contains("4001234567") && notice.contains("6.00"));
		assertTrue(notice, notice.contains("手续费: 1.50元"));
		assertEquals(600, RequestSender.lastRequest.chargeAmount);

		ShadowSmsManager.TextSmsParams sms = confirmAndSend();
		assertEquals("10658008", sms.getDestinationAddress());
		assertEquals(handler.orderId, sms.getText());
		// Firing the sent intent with RESULT_OK stands for a successful send; 500 ms of looper
		// time lets the handler react and call sendSms with discount 0.
		sms.getSentIntent().send(host, Activity.RESULT_OK, null);
		idle(Duration.ofMillis(500));

		assertEquals("[" + handler.orderId + " 0]", smsPaid.toString());
	}

	@Test
	public void failedOrUnansweredSendShowsTheFailText() throws Exception {
		start(null, 600, null);
		// A generic failure result brings up the fail alert, whose only button is 确定.
		confirmAndSend().getSentIntent().send(host, SmsManager.RESULT_ERROR_GENERIC_FAILURE, null);
		idle(Duration.ofMillis(500));
		assertEquals("短信发送失败，请稍后再试。|确定|", ShownDialog.latest().text());
		ShownDialog.latest().press("确定");

		start(null, 600, null);
		confirmAndSend();
		// Here the sent intent is never fired; after 16 seconds of looper time the same alert
		// appears, so the handler gives up within that time.
		idle(Duration.ofSeconds(16));
		assertEquals("短信发送失败，请稍后再试。|确定|", ShownDialog.latest().text());

		// Each of the two failures logs one event 1508 line under StatisticsReporter, and sendSms
		// is never called.
		assertEquals(2, ShadowLog.getLogsForTag("StatisticsReporter").stream()
				.filter(log -> log.msg.startsWith("event 1508")).count());
		assertTrue(smsPaid.isEmpty());
	}

	@Test
	public void nonStandardAmountOffersTheNextStandardAmount() {
		// 800 matches no standard amount, so the next larger one, 1000, is offered as 8.00 bought
		// plus 2.00 given, and nothing is sent until 确定.
		start(payInfo(1, 0), 800, "extra");
		String offer = ShownDialog.latest().text();
		assertTrue(offer, offer.startsWith("没有与订单金额相同的面额，是否支付10.00元？购买8.00点，另赠2.00点（价值2.00元）。"));
		assertNull(RequestSender.lastRequest);

		ShownDialog.latest().press("确定");
		idle(Duration.ZERO);
		// After confirming, the order keeps amount 800 while the charge is 1000.
		assertEquals(800, RequestSender.lastRequest.amount);
		assertEquals(1000, RequestSender.lastRequest.chargeAmount);
	}

	@Test
	public void noStandardAmountOrAHighFeeRefusesToPay() {
		// 5000 is above the largest standard amount, 3000, so no amount can pay it.
		start(payInfo(1, 0), 5000, "extra");
		assertEquals("没有可以支付此金额的面额。|确定|", ShownDialog.latest().text());

		// With a fee of 200, 800 is refused even though 1000 is larger, so the fee takes part in
		// the choice.
		start(payInfo(1, 200), 800, "extra");
		assertEquals("没有可以支付此金额的面额。|确定|", ShownDialog.latest().text());

		assertNull(RequestSender.lastRequest);
	}
}
