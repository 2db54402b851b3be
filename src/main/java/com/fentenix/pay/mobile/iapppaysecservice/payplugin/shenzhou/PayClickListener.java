/*
 * Validates the card form when pay is pressed, then either charges the card at once or offers fast
 * pay. Checks run in a fixed order (card number empty, password empty, number under 10 characters,
 * password under 8), and the first failure shows a toast and stops. A valid card fills the
 * handler's cardOrder with the number, the encrypted password and the card type, and the selected
 * denomination then decides the path. An equal denomination goes straight to payWithCard; a
 * different one needs checkDenomination plus fast pay allowed on both the handler and the
 * activity, or else a toast is shown.
 */
package com.fentenix.pay.mobile.iapppaysecservice.payplugin.shenzhou;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.fentenix.openid.http.OpenIdManager;
import com.fentenix.pay.stat.StatisticsReporter;
import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.ResourceUtil;
import com.fentenix.pay.mobile.iapppaysecservice.ui.ConfirmDialogBuilder;
import com.fentenix.pay.mobile.iapppaysecservice.utils.AmountFormatter;
import com.fentenix.pay.mobile.iapppaysecservice.utils.DeviceUtils;
import com.fentenix.pay.mobile.iapppaysecservice.utils.DesProxy;
import com.fentenix.pay.mobile.iapppaysecservice.utils.TextFieldReader;

final class PayClickListener implements View.OnClickListener {
	final ShenzhouPayHandler handler;

	PayClickListener(ShenzhouPayHandler shenzhouPayHandler) {
		super();
		handler = shenzhouPayHandler;
	}

	@Override
	public final void onClick(View view) {
		// Event 1602 is reported on every press, before any check.
		StatisticsReporter.getInstance(
				handler.payPanel.payActivity.activity)
				.report(1602);
		DeviceUtils.hideSoftInput(handler.payPanel.payActivity.activity);
		String cardNo = TextFieldReader.read(handler.cardNoInput);
		String cardPassword = TextFieldReader.read(handler.cardPwdInput);
		if (TextUtils.isEmpty(cardNo)) {
			ResourceUtil.init(handler.payPanel.payActivity.activity);
			Toast.makeText(
					handler.payPanel.payActivity.activity,
					ResourceUtil
							.getString("pay_pleast_input_id"),
					Toast.LENGTH_SHORT)
					.show();
		} else {
			if (TextUtils.isEmpty(cardPassword)) {
				ResourceUtil.init(handler.payPanel.payActivity.activity);
				Toast.makeText(
						handler.payPanel.payActivity.activity,
						ResourceUtil
								.getString("pay_pleast_input_pwd"),
						Toast.LENGTH_SHORT)
						.show();
				return;
			}
			// 校验卡号
			if (cardNo.length() < 10) {
				ResourceUtil.init(handler.payPanel.payActivity.activity);
				String message = ResourceUtil
						.getString("pay_card_no_min_error", 10);
				Toast.makeText(
						handler.payPanel.payActivity.activity,
						message,
						Toast.LENGTH_SHORT)
						.show();
				return;
				//校验卡密
			} else {
				if (cardPassword.length() < 8) {
					ResourceUtil.init(handler.payPanel.payActivity.activity);
					String message = ResourceUtil
							.getString("pay_card_pwd_min_error", 8);
					Toast.makeText(
							handler.payPanel.payActivity.activity,
							message,
							Toast.LENGTH_SHORT)
							.show();
					return;
				}
				// cardOrder is filled before the denomination check, so it holds this card even
				// when that check later stops the payment.
				handler.cardOrder.cardNo = cardNo;
				// cardOrder keeps the password encrypted with the random key held by
				// OpenIdManager.
				handler.cardOrder.cardPassword = DesProxy.encrypt(cardPassword,
						OpenIdManager.getInstance().getRANDOM_KEY());
				handler.cardOrder.cardType = handler.cardType;
				handler.cardOrder.cardSubType = handler.cardSubType;
				PayActivity payactivity = handler.payPanel.payActivity;
				// This needs a selected denomination. If selectedIndex is still -1, get throws; a
				// non-numeric entry makes parseInt throw.
				int denomination = Integer.parseInt(handler.denominations
						.get(handler.selectedIndex));
				// A denomination equal to the order amount means the card pays exactly; only a
				// mismatch needs the checks below.
				if (denomination != handler.cardOrder.amount) {
					// 所选面额与默认面额不同
					if (ShenzhouPayHandler.checkDenomination(handler, denomination)) {
						// 允许快速支付
						boolean isFastpay = handler.fastPayAllowed;
						// Both flags must be set; if either is off, the no-charge toast is shown
						// instead.
						if (isFastpay
								&& (payactivity.fastPayEnabled)) {
							// extra is the amount the card covers beyond the order. For example, a
							// card of 50 on an order of 30 gives an extra of 20, which is shown both
							// as points and as money.
							int extra = denomination
									- handler.cardOrder.amount;
							String extraPoints = AmountFormatter
									.format(extra, "");
							String extraMoney = AmountFormatter
									.formatMoney(payactivity
											.pointsToMoney(extra));
							ResourceUtil.init(handler.payPanel.payActivity.activity);
							String message = ResourceUtil
									.getString("pay_deno_fast_pay",
											new Object[] {
													AmountFormatter
															.format(denomination,
																	"元"),
													AmountFormatter
															.format(handler.cardOrder.amount,
																	""),
													extraPoints,
													extraMoney,
													ResourceUtil.getString("pay_unit_name") });

							ConfirmDialogBuilder confirmdialogbuilder = new ConfirmDialogBuilder(
									handler.payPanel.payActivity.activity);
							// The dialog shows no cancel button, and confirming passes the
							// denomination on to DenoFastPayListener.
							confirmdialogbuilder
									.setMessage(message)
									.hideCancel()
									.setPositiveListener(new DenoFastPayListener(this, denomination))
									.show();
						} else {
							ResourceUtil.init(handler.payPanel.payActivity.activity);
							Toast.makeText(
									handler.payPanel.payActivity.activity,
									ResourceUtil
											.getString("pay_deno_no_charge_to_pay"),
									Toast.LENGTH_SHORT).show();
						}
					}
					// Covers every mismatch path, including checkDenomination returning false,
					// where this code shows nothing further.
					return;
				}
				// Reached only when the selected denomination equals cardOrder.amount.
				ShenzhouPayHandler.payWithCard(handler);
				return;
			}
		}
	}
}
