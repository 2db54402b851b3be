package com.fentenix.pay.mobile.protocol.response;

/** The pay server's answer to an order. */
public class PayResponse2 extends PayResponse {
	/**
	 * SyncCallback passes this on together with the result code.
	 */
	public String tradeToken;
	/** For an SMS order: "number#code". */
	public String smsInfo;
	/** For the other channels: what their billing service needs. */
	public String payData;
}
