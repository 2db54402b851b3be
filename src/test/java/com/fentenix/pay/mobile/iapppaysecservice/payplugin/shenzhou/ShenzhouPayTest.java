/*
 * Tests the prepaid card handler. Before each test a session with fast pay enabled builds a
 * handler with amount 30, pay type 9, card type 2, subtype 1 and denominations 30, 50 and 100,
 * whose form appears after the looper idles. choose() taps a denomination cell, and pay() fills
 * card number and password and presses submit. The tests check the encrypted order and the
 * follow-up query, the offer of a larger card, the field checks shown as toasts and the cell
 * highlight.
 */
package com.fentenix.pay.mobile.iapppaysecservice.payplugin.shenzhou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentenix.base64.Base64InputStream;
import com.fentenix.openid.http.OpenIdManager;
import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivityConfig;
import com.fentenix.pay.mobile.iapppaysecservice.net.RequestSender;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.ResourceUtil;
import com.fentenix.pay.mobile.iapppaysecservice.ui.ShownDialog;
import com.fentenix.pay.mobile.protocol.model.PayInfo;
import com.fentenix.pay.mobile.protocol.request.OrderRequest;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShenzhouPayTest {
	private PayActivity session;
	private ShenzhouPayHandler handler;

	@Before
	public void showCardForm() {
		Activity host = Robolectric.setupActivity(Activity.class);
		session = new PayActivity(host, new PayActivityConfig("4001234567"),
				new PayActivity.OrderParams("info", "钻石", 60));
		session.fastPayEnabled = true;
		PayInfo payInfo = new PayInfo();
		payInfo.feeFlag = 1;
		handler = new ShenzhouPayHandler(session, payInfo, 30, 9, 2, 1, Arrays.asList("30", "50", "100"));
		shadowOf(Looper.getMainLooper()).idle();
		// Cleared after the form is built, so only requests made by the tests themselves show up.
		RequestSender.lastRequest = null;
	}

	private void choose(int cell) {
		// performItemClick with the cell's view, position and id stands for a tap on that cell.
		handler.denominationGrid.performItemClick(handler.denominationGrid.getChildAt(cell), cell, cell);
	}

	private void pay(String cardNo, String password) {
		handler.cardNoInput.setText(cardNo);
		handler.cardPwdInput.setText(password);
		((ViewGroup) handler.cardNoInput.getParent()).getChildAt(3).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Reverses the password encryption: base64 decoding through Base64InputStream, then DES in ECB
	 * mode with PKCS5 padding, keyed by the UTF-8 bytes of the given text.
	 */
	private static String decrypt(String base64, String key) throws Exception {
		InputStream in = new Base64InputStream(new ByteArrayInputStream(base64.getBytes("US-ASCII")));
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		for (int b; (b = in.read()) != -1;) {
			bytes.write(b);
		}
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes("UTF-8"))));
		return new String(cipher.doFinal(bytes.toByteArray()), "UTF-8");
	}

	@Test
	public void cardPaymentSendsTheEncryptedCardAndQueriesTheOrder() throws Exception {
		choose(0);
		pay("1234567890123", "12345678");

		OrderRequest order = RequestSender.lastRequest;
		assertEquals("1234567890123", order.cardNo);
		// The card number travels as plain text while the password is encrypted with
		// OpenIdManager's RANDOM_KEY; the card type is also stored on the session.
		assertEquals("12345678", decrypt(order.cardPassword, OpenIdManager.getInstance().getRANDOM_KEY()));
		assertEquals(2, order.cardType);
		assertEquals(1, order.cardSubType);
		assertEquals(30, order.chargeAmount);
		assertEquals(9, order.payType);
		assertEquals(2, session.cardType);
		// The first PayResultQuerier log line shows the order was queried with pay type 9 and a
		// generated order number, and was answered unpaid.
		String query = ShadowLog.getLogsForTag("PayResultQuerier").get(0).msg;
		assertTrue(query, query.matches("query\\(\\) pay type 9 order order\\d+: unpaid"));
	}

	@Test
	public void largerCardIsOfferedAndPaidOnceConfirmed() {
		choose(1);
		pay("1234567890123", "12345678");
		ShownDialog offer = ShownDialog.latest();
		// The 50 card is larger than the order of 30, so it is offered as 0.50 paying 0.30 with
		// 0.20 extra, and nothing is sent until 确定.
		assertTrue(offer.text(), offer.text().startsWith("没有与订单金额相同的面额，是否支付0.50元？购买0.30点，另赠0.20点（价值0.20元）。|确定|"));
		assertNull(RequestSender.lastRequest);

		offer.press("确定");
		// Confirming sends the order at once, without idling, with charge 50.
		assertEquals(50, RequestSender.lastRequest.chargeAmount);
	}

	@Test
	public void cardFieldsAreCheckedBeforeAnythingIsSent() {
		choose(0);
		// Each row holds card number, password and the expected toast: empty number, empty
		// password, a 9-digit number and a 7-character password. So a number needs at least 10
		// digits and a password 8 characters, and no case sends a request.
		String[][] cases = { { "", "12345678", "请输入卡号" }, { "1234567890123", "", "请输入卡密码" },
				{ "123456789", "12345678", "卡号不能少于10位" }, { "1234567890123", "1234567", "卡密码不能少于8位" } };
		for (String[] field : cases) {
			pay(field[0], field[1]);
			assertEquals(field[2], ShadowToast.getTextOfLatestToast());
		}
		assertNull(RequestSender.lastRequest);
	}

	@Test
	public void choosingACellHighlightsItAndResetsTheOneBefore() {
		// After choosing cell 0 and then cell 2, the chosen cell gets #fec10a with white text, the
		// previous one returns to #eeeeee with #535353 text, and selectedIndex follows the choice.
		choose(0);
		choose(2);
		View first = handler.denominationGrid.getChildAt(0);
		View third = handler.denominationGrid.getChildAt(2);
		int text = ResourceUtil.getId("text");

		assertEquals(Color.parseColor("#fec10a"), ((ColorDrawable) third.getBackground()).getColor());
		assertEquals(Color.WHITE, ((TextView) third.findViewById(text)).getCurrentTextColor());
		assertEquals(Color.parseColor("#eeeeee"), ((ColorDrawable) first.getBackground()).getColor());
		assertEquals(Color.parseColor("#535353"), ((TextView) first.findViewById(text)).getCurrentTextColor());
		assertEquals(2, handler.selectedIndex);
	}
}
