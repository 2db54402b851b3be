package com.fentenix.pay.mobile.iapppaysecservice.payplugin.shenzhou;

import android.app.Activity;
import android.graphics.Color;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.iapppaysecservice.activity.panel.PayPanel;
import com.fentenix.pay.mobile.iapppaysecservice.net.RequestSender;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.ResourceUtil;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.drawable.ButtonDrawables;
import com.fentenix.pay.mobile.protocol.model.PayInfo;
import com.fentenix.pay.mobile.protocol.request.OrderRequest;

import java.util.List;

/**
 * Prepaid-card payment. It shows the card form in the session's activity: a grid of the order's
 * card denominations, the card number and password fields and a pay button. A card larger than
 * the order may pay it only where the pay info and the session allow fast pay.
 */
public final class ShenzhouPayHandler {
	final PayPanel payPanel;
	final OrderRequest cardOrder = new OrderRequest();
	final List<String> denominations;
	final int payType;
	final int cardType;
	final int cardSubType;
	final boolean fastPayAllowed;
	final GridView denominationGrid;
	final EditText cardNoInput;
	final EditText cardPwdInput;
	/** The chosen cell of the grid; -1 until one is chosen. */
	int selectedIndex = -1;

	/**
	 * amount is the order's amount in fen; chargeAmount stays 0 until a denomination is picked.
	 */
	public ShenzhouPayHandler(PayActivity payActivity, PayInfo payInfo, int amount, int payType,
			int cardType, int cardSubType, List<String> denominations) {
		payPanel = payActivity.payPanel;
		cardOrder.amount = amount;
		this.payType = payType;
		this.cardType = cardType;
		this.cardSubType = cardSubType;
		this.denominations = denominations;
		// Without pay info fast pay is allowed; with it, only feeFlag 1 allows it.
		fastPayAllowed = payInfo == null || payInfo.feeFlag == 1;

		Activity activity = payActivity.activity;
		// init first, because the grid's cells look up their ids through ResourceUtil's stored
		// context.
		ResourceUtil.init(activity);
		denominationGrid = new GridView(activity);
		denominationGrid.setNumColumns(3);
		// The layout id is 0 because getView is overridden and the adapter never inflates a
		// resource.
		denominationGrid.setAdapter(new ArrayAdapter<String>(activity, 0, denominations) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// convertView is ignored, so each call builds a fresh cell.
				LinearLayout cell = new LinearLayout(getContext());
				cell.setId(ResourceUtil.getId("btn"));
				cell.setBackgroundDrawable(ButtonDrawables.normalButton());
				TextView text = new TextView(getContext());
				text.setId(ResourceUtil.getId("text"));
				text.setText(getItem(position));
				text.setTextColor(Color.parseColor("#535353"));
				cell.addView(text);
				return cell;
			}
		});
		// Item clicks go to ItemClickListener, which holds this handler.
		denominationGrid.setOnItemClickListener(new ItemClickListener(this));
		cardNoInput = new EditText(activity);
		cardNoInput.setHint("卡号");
		cardNoInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		cardPwdInput = new EditText(activity);
		cardPwdInput.setHint("卡密码");
		// The password variation masks the digits as they are typed.
		cardPwdInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
		Button payButton = new Button(activity);
		payButton.setText("支付");
		payButton.setOnClickListener(new PayClickListener(this));

		LinearLayout form = new LinearLayout(activity);
		form.setOrientation(LinearLayout.VERTICAL);
		form.addView(denominationGrid);
		form.addView(cardNoInput);
		form.addView(cardPwdInput);
		form.addView(payButton);
		// The form replaces the activity's whole content view.
		activity.setContentView(form);
	}

	/** Whether a card of the denomination covers the order; where it does not, the user is told. */
	static boolean checkDenomination(ShenzhouPayHandler handler, int denomination) {
		if (denomination > handler.cardOrder.amount) {
			return true;
		}
		Activity activity = handler.payPanel.payActivity.activity;
		// init before getString, which reads the stored context.
		ResourceUtil.init(activity);
		Toast.makeText(activity, ResourceUtil.getString("pay_deno_no_charge_to_pay"), Toast.LENGTH_SHORT).show();
		return false;
	}

	/** Sends the card order; PayFinishListener then queries its result. */
	static void payWithCard(ShenzhouPayHandler handler) {
		// payType is copied in at each send, not in the constructor.
		handler.cardOrder.payType = handler.payType;
		new RequestSender().send(handler.payPanel.payActivity, handler.cardOrder, new PayFinishListener(handler));
	}

	/** The chosen denomination is the card's value that the order charges. */
	static void onDenominationSelected(ShenzhouPayHandler handler, int index) {
		// The cell's text must parse as an int; text like "10元" would throw NumberFormatException.
		handler.cardOrder.chargeAmount = Integer.parseInt(handler.denominations.get(index));
	}
}
