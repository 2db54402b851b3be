package com.fentenix.pay.mobile.iapppaysecservice.activity;

import android.app.Activity;

import com.fentenix.pay.mobile.iapppaysecservice.activity.panel.PayPanel;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.ResourceUtil;
import com.fentenix.pay.mobile.iapppaysecservice.utils.AmountFormatter;

/**
 * The pay session of one order, over the host Activity that shows its screens and dialogs. The
 * pay plug-ins read the order and the configuration here and leave the payment's state here.
 */
public class PayActivity {
	public final Activity activity;
	public final PayActivityConfig payConfig;
	public final PayPanel payPanel;
	private final OrderParams orderParams;
	/** The channel of the payment under way. */
	public int payType;
	/** The server's name for the payment under way. */
	public String tradeToken;
	/** The prepaid card type of the payment under way. */
	public int cardType;
	/** Whether the user may pay more than the order asks, and get the rest as points. */
	public boolean fastPayEnabled;

	/**
	 * payType, tradeToken, cardType and fastPayEnabled start as 0, null, 0 and false until a
	 * plug-in sets them.
	 */
	public PayActivity(Activity activity, PayActivityConfig payConfig, OrderParams orderParams) {
		this.activity = activity;
		this.payConfig = payConfig;
		this.orderParams = orderParams;
		// The panel keeps this session and reads the order through it later, so orderParams is set
		// first.
		payPanel = new PayPanel(this);
	}

	public OrderParams getOrderParams() {
		return orderParams;
	}

	/** The money that points are worth, a hundred points to the yuan, with two decimals. */
	public String pointsToMoney(int points) {
		// AmountFormatter divides by 100 to two decimals: 250 points give "2.50", with no unit.
		return AmountFormatter.format(points, "");
	}

	public String getUnitName() {
		// init runs first because getString reads the context that init stores.
		ResourceUtil.init(activity);
		return ResourceUtil.getString("pay_unit_name");
	}

	/** The caller's order: its own order info, and the goods and their count. */
	public static final class OrderParams {
		private final String orderInfo;
		private final String goodsName;
		private final int goodsCount;

		public OrderParams(String orderInfo, String goodsName, int goodsCount) {
			this.orderInfo = orderInfo;
			this.goodsName = goodsName;
			this.goodsCount = goodsCount;
		}

		public String getOrderInfo() {
			return orderInfo;
		}

		public String getGoodsName() {
			return goodsName;
		}

		public int getGoodsCount() {
			return goodsCount;
		}
	}
}
