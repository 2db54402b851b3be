/*
 * Drives a purchase through the billing SDK's Purchase API. pay() decides whether to order
 * directly, ask the user to confirm a charge, or show an alert. sendOrder posts an OrderRequest,
 * and PurchaseResponseHandler turns the response into a Purchase.order call with this object as
 * listener. onBillingFinish then posts 10001 or 10002 to PayResultHandler, which either syncs the
 * order through syncOrder or calls the subclass's reportResult. tradeToken, orderId and lastAmount
 * are shared with those helpers through package-visible fields, so each must be set before the
 * step that reads it.
 */
package com.fentenix.pay.mobile.iapppaysecservice.payplugin.e;

import android.os.Handler;
import android.text.TextUtils;

import com.fentenix.pay.mobile.protocol.model.PayInfo;
import com.fentenix.pay.mobile.protocol.request.OrderRequest;
import com.fentenix.pay.mobile.protocol.request.SyncRequest;
import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.iapppaysecservice.activity.panel.PayPanel;
import com.fentenix.pay.mobile.iapppaysecservice.net.PayResultQuerier;
import com.fentenix.pay.mobile.iapppaysecservice.net.RequestSender;
import com.fentenix.pay.mobile.iapppaysecservice.e.SyncManager;
import com.fentenix.pay.mobile.iapppaysecservice.payplugin.PayPluginUtil;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.ResourceUtil;
import com.fentenix.pay.mobile.iapppaysecservice.ui.AlertDialogBuilder;
import com.fentenix.pay.mobile.iapppaysecservice.ui.ConfirmDialogBuilder;
import com.fentenix.pay.mobile.iapppaysecservice.utils.AmountFormatter;
import com.fentenix.pay.mobile.iapppaysecservice.utils.Logger;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

//计费SDK相关

public abstract class PurchaseHandler implements OnPurchaseListener {
	public PayActivity hostActivity;
	public PayPanel ownerView;
	private String extraInfo;
	
	private int payType;
	/**
	 * Holds a PayResultHandler created in the constructor, so it is bound to the Looper of the
	 * thread that builds this object.
	 */
	private Handler handler ;

	/**
	 * amount is what is paid for and chargeAmount is what is charged. Both equal amount when pay()
	 * orders directly, while the confirm dialog passes the balance as chargeAmount. lastAmount
	 * keeps chargeAmount for the sync request built on success.
	 */
	void sendOrder(int amount, int chargeAmount) {
		this.lastAmount = chargeAmount;
        OrderRequest request = new OrderRequest();
        
        request.amount = amount;
        request.payType = payType;

        // Only null counts as absent here, whereas pay() also treats "" as absent; a "" extraInfo
        // still sends the trade token and extraInfo.
        if (extraInfo != null) {
        	request.tradeToken = PayResultQuerier.tradeToken;
            request.extraInfo = extraInfo;
        }
        
        request.chargeAmount = chargeAmount;
        // The product description is read from the host activity's panel at send time, not stored
        // on this handler.
        request.productDesc = hostActivity.payPanel.getProductDesc();
        
        RequestSender sender = new RequestSender();
        sender.send(hostActivity, request, new PurchaseResponseHandler(this));
        
	}
	
	
	final void syncOrder(SyncRequest syncRequest) {
       SyncManager.getInstance().sync(hostActivity, syncRequest, new SyncCallback(this, hostActivity.activity, "\u6b63\u5728\u540c\u6b65\u4fe1\u606f,\u8bf7\u7a0d\u4faf...", syncRequest));
	}
	
	/**
	 * Amount to pay, from the constructor; pay() uses it for every order and balance check.
	 */
	int amount;
	private boolean needConfirm;
	/**
	 * Set only on the confirm path, as balance minus amount.
	 */
	int chargeAmount;
	/**
	 * Copied from payInfo.fee; a value above 100 makes pay() turn needConfirm off.
	 */
	private int maxAmount;
    /**
     * Filled from the billing info in onBillingFinish and read by PayResultHandler for the sync.
     */
    String orderId;

    /**
     * needConfirm defaults to true and maxAmount to 0 when payInfo is null; needConfirm is true
     * only when payInfo.feeFlag equals 1.
     */
    public PurchaseHandler(PayActivity payActivity, PayInfo payInfo, int payAmount, int payType, String extra) {
    	this.needConfirm = true;
    	this.chargeAmount = 0 ;
    	this.maxAmount = 0;
    	// Built before any billing callback can post to it.
    	this.handler = new PayResultHandler(this);
    	this.hostActivity = payActivity;
    	this.amount = payAmount;
    	this.extraInfo = extra;
    	this.payType = payType;
    	
    	if(payInfo != null) {
    		this.needConfirm = payInfo.feeFlag == 1;
    		this.maxAmount = payInfo.fee;
    	}
    }
    
    /**
     * Charge amount of the latest sendOrder call; PayResultHandler sends it in the SyncRequest.
     */
    int lastAmount;
    /**
     * 当前交易流水号
     */
    String tradeToken;
    /**
     * 支付参数
     */
	String payParams;

    /**
     * 发起支付
     */
    public final void pay() {
    	
    	// A fee above 100 skips the confirm dialog whatever feeFlag says. Such orders go to the
    	// alert unless they can be ordered directly.
    	if (maxAmount > 100) {
    		needConfirm = false;
    	}
    	
        PayPluginUtil.init(hostActivity.activity);
        boolean balanceOk = PayPluginUtil.isStandardAmount(hostActivity, amount, true);
        
        // An empty extraInfo orders at once whatever balanceOk says, passing amount as both
        // arguments.
        if (TextUtils.isEmpty(extraInfo) || balanceOk) {
        	sendOrder(amount, amount);
            return;
        }

        //需要二次确认
        PayPluginUtil.init(hostActivity.activity);
        // The same payType, 17, is used by PayResultHandler for the sync. An empty result leads to
        // the alert below.
        String result = PayPluginUtil.findChargeAmount(hostActivity, 17, amount);
        
        if (needConfirm && !TextUtils.isEmpty(result)) {
        	// 余额
        	int balance = Integer.parseInt(result);
        	// For example, balance 1000 and amount 600 give chargeAmount 400. The dialog shows the
        	// balance, the amount, this difference and its money value.
        	chargeAmount = balance - amount;
        	
        	String payAmount = AmountFormatter.format(amount, "");
        	String charge = AmountFormatter.format(chargeAmount, "");
            String chargeText = hostActivity.pointsToMoney(chargeAmount);
        	String desc = hostActivity.getUnitName();
            
            ResourceUtil.init(hostActivity.activity);
        	String message = ResourceUtil.getString("pay_deno_fast_pay", new Object[]{ AmountFormatter.format(balance, "\u5143"), payAmount, charge, chargeText, desc });
        	
        	// Confirming calls sendOrder(amount, balance) through ChargeDialogListener, and the
        	// negative button goes to CancelDialogListener.
        	new ConfirmDialogBuilder(hostActivity.activity).setMessage(message).setPositiveListener(new ChargeDialogListener(this, balance)).setNegativeListener(new CancelDialogListener(this)).show();
        	
        } else {
            // Reached when confirmation is off or no charge amount was found; the alert has no
            // cancel button and sends nothing.
            ResourceUtil.init(hostActivity.activity);
            String message = ResourceUtil.getString("pay_deno_no_charge_to_pay");
        	new AlertDialogBuilder(hostActivity.activity).setMessage(message).hideCancel().show();
        }
    }
    
    /**
     * Subclass hook; PayResultHandler calls it with "9999" and the trade token when billing fails.
     */
    public abstract void reportResult(String errorCode, String result);
   
    @Override
	public void onAfterApply() {}
    
    @Override
	public void onBeforeApply() {}
    
	@Override
    public void onBillingFinish(final int statusCode, final HashMap info) {
		Logger.print("billing finish, status code = " + statusCode);

        // result is built only for logging; the outcome rests on statusCode alone.
        String result = "\u8ba2\u8d2d\u7ed3\u679c\uff1a\u8ba2\u8d2d\u6210\u529f";
        
        if (statusCode == 102 || statusCode == 104) {
        	
            // With a null info map, success still posts 10001, but orderId keeps its previous
            // value.
            if (info != null) {
                String leftDay = (String) info.get("LeftDay");
                
                if (leftDay != null && leftDay.trim().length() != 0) {
                    result += ",\u5269\u4f59\u65f6\u95f4 :" + leftDay;
                }
                
                // orderId is assigned even when null or blank, since only the appending is
                // guarded.
                orderId = (String) info.get("OrderId");
                if (orderId != null && orderId.trim().length() != 0) {
                    result += ",OrderID:" + orderId;
                }

                String payCode = (String) info.get("Paycode");
                if (payCode != null && payCode.trim().length() != 0) {
                    result += ",Paycode:" + payCode;
                }

                String tradeId = (String) info.get("TradeID");
                if (tradeId != null && tradeId.trim().length() != 0) {
                    result += ",tradeID:" + tradeId;
                }

                String orderType = (String) info.get("OrderType");
                if (orderType != null && orderType.trim().length() != 0) {
                    result += ",ORDERTYPE:" + orderType;
                }
                Logger.print("pay result success: " + result);
            }
            // The follow-up runs in PayResultHandler.handleMessage on that handler's Looper.
            handler.sendEmptyMessage(10001);
        }else{
            PayResultQuerier.tradeToken = tradeToken;
            result = "\u8ba2\u8d2d\u7ed3\u679c" + Purchase.getReason(statusCode);
            Logger.print("pay result fail: " + result);
            
            handler.sendEmptyMessage(10002);
        }
	}

	/**
	 * Left empty, so init and query results are not used.
	 */
	@Override
    public void onInitFinish(int initResult) {}

	@Override
    public void onQueryFinish(final int code, final HashMap info) {}
	
}
