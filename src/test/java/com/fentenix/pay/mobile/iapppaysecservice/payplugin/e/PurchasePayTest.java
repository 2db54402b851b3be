/*
 * Tests the carrier purchase handler in Robolectric with a session whose pay type 17 has charge
 * amounts 600 and 1000. pay() builds a handler whose reportResult records the error code and
 * result, starts it and runs the main looper. Purchase.setPaid and SyncManager.setPaid choose
 * whether the purchase and the following sync succeed. Both flags are static and are reset after
 * each test. The tests cover an unpaid and a paid order, an offer of a larger amount and refusals.
 */
package com.fentenix.pay.mobile.iapppaysecservice.payplugin.e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Looper;

import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivityConfig;
import com.fentenix.pay.mobile.iapppaysecservice.e.SyncManager;
import com.fentenix.pay.mobile.iapppaysecservice.net.PayResultQuerier;
import com.fentenix.pay.mobile.iapppaysecservice.net.RequestSender;
import com.fentenix.pay.mobile.iapppaysecservice.ui.ShownDialog;
import com.fentenix.pay.mobile.protocol.model.PayInfo;
import com.fentenix.pay.mobile.protocol.request.SyncRequest;

import java.util.ArrayList;
import java.util.List;

import mm.purchasesdk.Purchase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PurchasePayTest {
	private final List<String> reported = new ArrayList<String>();
	private PayActivity session;

	@Before
	public void openSession() {
		PayActivityConfig config = new PayActivityConfig("4001234567");
		config.standardAmounts.put(17, new int[] { 600, 1000 });
		session = new PayActivity(Robolectric.setupActivity(Activity.class), config,
				new PayActivity.OrderParams("info", "钻石", 60));
		// lastRequest is static, so it is cleared for the assertNull checks.
		RequestSender.lastRequest = null;
	}

	/**
	 * Resetting the static paid flags keeps one test's paid purchase from leaking into the next.
	 */
	@After
	public void unpaid() {
		Purchase.setPaid(false);
		SyncManager.setPaid(false);
	}

	private PurchaseHandler pay(PayInfo payInfo, int amount, String extraInfo) {
		PurchaseHandler handler = new PurchaseHandler(session, payInfo, amount, 17, extraInfo) {
			@Override
			public void reportResult(String errorCode, String result) {
				reported.add(errorCode + " " + result);
			}
		};
		handler.pay();
		shadowOf(Looper.getMainLooper()).idle();
		return handler;
	}

	private static PayInfo payInfo(int feeFlag, int fee) {
		PayInfo payInfo = new PayInfo();
		payInfo.feeFlag = feeFlag;
		payInfo.fee = fee;
		return payInfo;
	}

	@Test
	public void unpaidCarrierOrderReportsFailureAndPublishesTheTradeToken() {
		// Unpaid: the order goes out for 600 with description 钻石60. Error code 9999 is reported
		// with the handler's trade token, and that token is published in
		// PayResultQuerier.tradeToken.
		PurchaseHandler handler = pay(null, 600, null);

		assertEquals(600, RequestSender.lastRequest.chargeAmount);
		assertEquals("钻石60", RequestSender.lastRequest.productDesc);
		assertEquals("[9999 " + handler.tradeToken + "]", reported.toString());
		assertEquals(handler.tradeToken, PayResultQuerier.tradeToken);
	}

	@Test
	public void paidCarrierOrderIsSyncedAndTheSyncAnswerReported() {
		// Paid: a sync request with pay type 17, amount 600 and the handler's trade token and
		// order id is sent. A progress dialog with the sync message is shown and then dismissed,
		// and code 0 is reported.
		Purchase.setPaid(true);
		SyncManager.setPaid(true);
		PurchaseHandler handler = pay(null, 600, null);

		SyncRequest sync = SyncManager.lastRequest;
		assertEquals(17, sync.payType);
		assertEquals(600, sync.amount);
		assertEquals(handler.tradeToken, sync.tradeToken);
		assertEquals(handler.orderId, sync.orderId);
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertEquals("正在同步信息,请稍侯...", shadowOf(progress).getMessage().toString());
		assertFalse(progress.isShowing());
		assertEquals("[0 " + handler.tradeToken + "]", reported.toString());
	}

	@Test
	public void nonStandardAmountOffersTheBalanceAndOrdersIt() {
		// 800 has no exact match, so 1000 is offered; the order is sent only after 确定 and keeps
		// 800 as amount and 1000 as charge.
		pay(payInfo(1, 0), 800, "extra");
		String offer = ShownDialog.latest().text();
		assertTrue(offer, offer.startsWith("没有与订单金额相同的面额，是否支付10.00元？购买8.00点，另赠2.00点（价值2.00元）。"));
		assertNull(RequestSender.lastRequest);

		ShownDialog.latest().press("确定");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(800, RequestSender.lastRequest.amount);
		assertEquals(1000, RequestSender.lastRequest.chargeAmount);
	}

	@Test
	public void highMaximumOrNoBalanceRefusesToPay() {
		// A fee of 200 makes 800 unpayable, and 5000 exceeds the largest amount, 1000; neither
		// case sends an order.
		pay(payInfo(1, 200), 800, "extra");
		assertEquals("没有可以支付此金额的面额。|确定|", ShownDialog.latest().text());

		pay(payInfo(1, 0), 5000, "extra");
		assertEquals("没有可以支付此金额的面额。|确定|", ShownDialog.latest().text());

		assertNull(RequestSender.lastRequest);
	}
}
