package com.fentenix.pay.mobile.protocol.request;

/** An order to the pay server. Amounts are in fen. */
public final class OrderRequest {
	/**
	 * Int fields that are not set stay 0, and string fields stay null.
	 */
	public int payType;
	/** The order's amount, as the user sees it. */
	public int amount;
	/** The amount charged, when it differs from the order's. */
	public int chargeAmount;
	public String orderNo;
	public String orderInfo;
	public String productDesc;
	public String extraInfo;
	public int extraType;
	public String tradeToken;
	public String cardNo;
	/** Encrypted. */
	public String cardPassword;
	public int cardType;
	public int cardSubType;
}
