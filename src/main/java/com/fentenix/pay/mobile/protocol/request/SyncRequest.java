package com.fentenix.pay.mobile.protocol.request;

/** Asks the pay server for the state of a payment made through another billing service. */
public final class SyncRequest {
	public int payType;
	/**
	 * In fen, like the other request amounts.
	 */
	public int amount;
	public String tradeToken;
	public String orderId;
}
