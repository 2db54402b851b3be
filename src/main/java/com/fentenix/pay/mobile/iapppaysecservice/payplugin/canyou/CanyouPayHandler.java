/*
 * Runs a pay flow charged through a text message. startPay picks a charge amount and submitOrder
 * sends the order. SubmitOrderCallback then fills in the target number and service code, and
 * firstSend asks the user to confirm. After the confirmed send, checkFirstSmsSendStatus polls a
 * shared preference flag every 500 ms through SmsStatusHandler, up to retryCount times, and on
 * success hands orderId and the discount to the subclass's sendSms. The listener classes in this
 * package reach the shared state (the progress dialog, the send receiver and the preference flag)
 * through package-private fields.
 */
package com.fentenix.pay.mobile.iapppaysecservice.payplugin.canyou;

import android.app.ProgressDialog;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.TextUtils;

import com.fentenix.pay.stat.StatisticsReporter;
import com.fentenix.pay.mobile.protocol.model.PayInfo;
import com.fentenix.pay.mobile.protocol.request.OrderRequest;
import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.iapppaysecservice.activity.panel.PayPanel;
import com.fentenix.pay.mobile.iapppaysecservice.net.PayResultQuerier;
import com.fentenix.pay.mobile.iapppaysecservice.net.RequestSender;
import com.fentenix.pay.mobile.iapppaysecservice.payplugin.PayPluginUtil;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.ResourceUtil;
import com.fentenix.pay.mobile.iapppaysecservice.ui.AlertDialogBuilder;
import com.fentenix.pay.mobile.iapppaysecservice.ui.ConfirmDialogBuilder;
import com.fentenix.pay.mobile.iapppaysecservice.ui.DialogBuilder;
import com.fentenix.pay.mobile.iapppaysecservice.utils.AmountFormatter;
import com.fentenix.pay.mobile.iapppaysecservice.utils.Logger;
import com.fentenix.pay.mobile.iapppaysecservice.utils.PrefStore;

public abstract class CanyouPayHandler {

	

	/** 支付类型 */
	private int channel;
	/**
	 * When this is null or empty, startPay never offers fast pay; when it is non-null, submitOrder
	 * also sends it with PayResultQuerier.extraType.
	 */
	private String extraInfo;
	/** 重试次数 */
	int retryCount;
	/**
	 * Holds CANYOU_SMS_SEND_STATUS, the flag polled by checkFirstSmsSendStatus: 1 leads to the
	 * success path and 2 ends polling as a failure.
	 */
	PrefStore prefs;
	/**
	 * A SmsStatusHandler, where message 1 re-runs the status check; the no-argument Handler
	 * constructor binds to the current thread's Looper, so the constructor must run on a thread
	 * that has one.
	 */
	Handler handler;
	PayActivity context;
	/**
	 * Shown by FirstSendClickListener while the send is checked, and not cancelable by the user,
	 * so it is dismissed here on success or through the failure dialog's button.
	 */
	ProgressDialog progressDialog;
	/** 网游点数 */
	int amount;
	/**
	 * The amount actually charged, in fen: the plain amount, or the larger charge amount in fast
	 * pay. It is divided by 100 when shown.
	 */
	int amountFen;
	/**
	 * Starts true, is set from PayInfo.feeFlag == 1, and is forced false in startPay when
	 * handlingFee exceeds 100; when false, the fast pay branch refuses to charge a larger amount.
	 */
	private boolean feeEnabled;
	/** 优惠的网游点数 */
	int discountAmount;
	public PayPanel payPanel;
	/** 手续费 */
	int handlingFee;
	/**
	 * Set, together with serviceCode, from the two parts of the order reply's smsInfo;
	 * serviceNumber then copies serviceCode, and both are passed to SmsSender.send.
	 */
	String phoneNumber;
	String serviceCode;
	/** 订单ID */
	String orderId;
	String serviceNumber;
	String productName;
	/**
	 * Its action matches the Intent that the sent PendingIntent broadcasts in
	 * FirstSendClickListener, so sendReceiver hears the send outcome.
	 */
	IntentFilter smsSendFilter;
	CanyouSendReceiver sendReceiver;

	/**
	 * payinfo may be null, which leaves the fee enabled and the handling fee at zero.
	 */
	public CanyouPayHandler(PayActivity payActivity, PayInfo payinfo, int diamond, int channel, String extraInfo) {
		feeEnabled = true;
		discountAmount = 0;
		handlingFee = 0;
		handler = new SmsStatusHandler(this);
		context = payActivity;
		amount = diamond;
		this.channel = channel;
		this.extraInfo = extraInfo;
		if (payinfo != null) {
			feeEnabled = payinfo.feeFlag == 1;
			handlingFee = payinfo.fee;
		}
		progressDialog = new ProgressDialog(payActivity.activity);
		progressDialog.setMessage("正在处理中,请稍候...");
		progressDialog.setCancelable(false);
		prefs = new PrefStore(payActivity.activity);
		smsSendFilter = new IntentFilter("CANYOU_SMS_SEND_ACTIOIN");
		sendReceiver = new CanyouSendReceiver();
	}

	/**
	 * Called once the first message is reported sent, with orderId first and the discount amount
	 * as text second.
	 */
	public abstract void sendSms(String phoneNum, String orderid);

	/**
	 * 提交订单
	 * 
	 * @param displayDiamond
	 *            用户方便看得点数
	 * @param payDiamond
	 *            实际支付的点数
	 */
	private void submitOrder(int displayDiamond, int payDiamond) {
		// amount is the displayed figure and chargeAmount is what is paid; they match on the plain
		// path and differ in fast pay, e.g. 30 shown and 50 charged.
		OrderRequest orderrequest = new OrderRequest();
		orderrequest.amount = displayDiamond;
		orderrequest.payType = channel;
		if (extraInfo != null) {
			orderrequest.extraType = PayResultQuerier.extraType;
			orderrequest.extraInfo = extraInfo;
		}
		orderrequest.chargeAmount = payDiamond;
		orderrequest.orderInfo = context.getOrderParams().getOrderInfo();
		RequestSender requestsender = new RequestSender();
		// The reply arrives in SubmitOrderCallback, which goes on to firstSend only on result code
		// 0.
		requestsender.send(
				context,
				orderrequest,
				new SubmitOrderCallback(this));
	}

	static void checkFirstSmsSendStatus(CanyouPayHandler canyoupayhandler) {
		// Defaults to 0 when unset, which counts as not yet sent and keeps polling while retries
		// remain.
		int smsStatus = canyoupayhandler.prefs.getInt("CANYOU_SMS_SEND_STATUS", 0);
		Logger.log("CanyouPayHandler", "getFirstSMSSendStatus()", " first sms send status =" + smsStatus);
		if (smsStatus == 1) {
			// 成功发送更新状态
			canyoupayhandler.prefs.putInt("CANYOU_SMS_SEND_STATUS", 0);
			if (canyoupayhandler.progressDialog != null) {
				canyoupayhandler.progressDialog.dismiss();
			} 
			canyoupayhandler.clearSmsStatus();
			// The receiver is registered in firstSend and unregistered here, or by the cancel and
			// failure listeners. Unregistering twice would throw IllegalArgumentException.
			canyoupayhandler.unregisterSendReceiver();
			Logger.log("CanyouPayHandler", "getFirstSMSSendStatus()", "canyou sms pay finish and start query PayResult");
			// For a fast pay of 50 on 30 points this passes "20"; the plain path passes "0".
			canyoupayhandler.sendSms(canyoupayhandler.orderId, "" + canyoupayhandler.discountAmount);
		} else if (canyoupayhandler.retryCount != 0 && smsStatus != 2) {
			// 需要重新检查短信发送
			canyoupayhandler.handler.sendEmptyMessageDelayed(1, 500L);
			// Each retry costs one count, so starting from the 30 set in firstSend, polling lasts
			// about 30 × 500 ms = 15 s before the failure branch.
			canyoupayhandler.retryCount--;
		} else {
			// 发送失败，给出提示
			StatisticsReporter.getInstance(canyoupayhandler.context.activity).report(1508);
			ResourceUtil.init(canyoupayhandler.context.activity);
			canyoupayhandler.showMessage(ResourceUtil
					.getString("pay_liandong_send_sms_fail"));
		}
	}

	static void requestOrder(CanyouPayHandler canyoupayhandler, int displayDiamond, int payDiamond) {
		canyoupayhandler.submitOrder(displayDiamond, payDiamond);
	}

	/**
	 * Any exception while building the dialog, such as the activity having been closed, is
	 * swallowed so the flow does not crash. The dialog closes only through its button, whose
	 * listener dismisses the progress dialog and unregisters the send receiver.
	 */
	final void showMessage(String message) {
		try {
			new AlertDialogBuilder(context.activity).setMessage(message).hideCancel()
					.setPositiveListener(new SendFailClickListener(this)).show().setCancelable(false);
		} catch (Exception exception) {

		}
	}

	/**
	 * Called before firstSend, so a flag left over from an earlier payment cannot take the success
	 * path at once.
	 */
	final void clearSmsStatus() {
		prefs.putInt("CANYOU_SMS_SEND_STATUS", 0);
	}

	final void unregisterSendReceiver() {
		Logger.log("CanyouPayHandler", "getFirstSMSSendStatus()", " unregisterReceiver canyou ");
		context.activity.unregisterReceiver(sendReceiver);
	}

	static void firstSend(CanyouPayHandler canyoupayhandler) {
		Logger.log("HuaJianPayHandler", "firstSend()", "Send first sms");
		// Reset each time an order reply starts a new send.
		canyoupayhandler.retryCount = 30;
		// Registered before the dialog appears, so the receiver is already listening when the user
		// confirms.
		canyoupayhandler.context.activity.registerReceiver(canyoupayhandler.sendReceiver, canyoupayhandler.smsSendFilter);
		ResourceUtil.init(canyoupayhandler.context.activity);
		// amountFen / 100D shows fen as yuan: 1500 gives "15.00".
		String content = ResourceUtil.getString("pay_send_sms_tip", new Object[] {
				canyoupayhandler.phoneNumber, canyoupayhandler.productName,
				String.format("%2.2f", canyoupayhandler.amountFen / 100D) });
		// Fees over 100 are listed separately; the same bound also turned off fast pay in
		// startPay.
		if (canyoupayhandler.handlingFee > 100)
			content = content + "\n手续费: " + AmountFormatter.format(canyoupayhandler.handlingFee, "元");
		content = content + " \n\n本次支付通过中国移动代收。支付完成后会收到中国移动游戏点数充值短信，此为正常信息。\n客服电话: "
				+ canyoupayhandler.context.payConfig.servicePhone;
		DialogBuilder dialogbuilder = new DialogBuilder(canyoupayhandler.context.activity);

		// Nothing is sent until the positive button is pressed.
		dialogbuilder
				.setTitle("温馨提示")
				.setMessage(content)
				.setPositiveListener(new FirstSendClickListener(canyoupayhandler))
				.setNegativeListener(new SendCancelClickListener(canyoupayhandler))
				.show();
	}

	public final void startPay() {
		Logger.log("CanyouPayHandler", "handler()", "Entry canyou pay");
		// The fee check runs first, so feeEnabled is settled before the fast pay branch reads it.
		if (handlingFee > 100)
			feeEnabled = false;

		PayPluginUtil.init(context.activity);
		
		boolean standardAmount = PayPluginUtil.isStandardAmount(context, amount, true);
		
		// Plain path: with no extra info or a standard amount, exactly the requested amount is
		// charged, so the display and charge amounts are equal.
		if (TextUtils.isEmpty(extraInfo) || standardAmount) {
			amountFen = amount;
			submitOrder(amount, amount);
			return;
		}
		PayPluginUtil.init(context.activity);
		// Looks up a larger chargeable amount for this one, with 16 passed as given; an empty
		// result leads to the no-charge alert.
		String charge = PayPluginUtil.findChargeAmount(context, 16, amount);
		if (TextUtils.isEmpty(charge) || !feeEnabled) {
			ResourceUtil.init(context.activity);
			String message = ResourceUtil
					.getString("pay_deno_no_charge_to_pay");
			
			AlertDialogBuilder alertdialogbuilder = new AlertDialogBuilder(context.activity);
			alertdialogbuilder.setMessage(message).hideCancel().show();
		} else {
			int chargeAmount = Integer.parseInt(charge);
			// E.g. a charge of 50 for 30 points gives discountAmount 20, the extra points shown in
			// the dialog and later passed to sendSms.
			discountAmount = chargeAmount - amount;
			amountFen = chargeAmount;
			
			int orginDiamond = amount;

			// Equals discountAmount computed above.
			int giveDiamond = amountFen - orginDiamond;
			String orgDiamondStr = AmountFormatter.format(orginDiamond, "");
			String giveDiamondStr = AmountFormatter.format(giveDiamond, "");
			String giveAmountStr = context.pointsToMoney(giveDiamond);
			
			String productUnit = context.getUnitName();
            
			ResourceUtil.init(context.activity);
			String msg = ResourceUtil.getString("pay_deno_fast_pay",
							AmountFormatter.format(amountFen, "元"),
							orgDiamondStr, giveDiamondStr, giveAmountStr, productUnit);
			
			ConfirmDialogBuilder confirmdialogbuilder = new ConfirmDialogBuilder(context.activity);
			// Confirming submits the order with the original amount shown and chargeAmount paid;
			// cancel goes to FastPayCancelListener.
			confirmdialogbuilder.setMessage(msg)
					.setPositiveListener(new FastPayConfirmListener(this, chargeAmount))
					.setNegativeListener(new FastPayCancelListener(this)).show();
		}
	}
}
