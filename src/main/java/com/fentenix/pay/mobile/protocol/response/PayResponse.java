package com.fentenix.pay.mobile.protocol.response;

/** The pay server's answer; result code 0 is success. */
public class PayResponse {
	/**
	 * 0 is success; SyncCallback passes it on as text.
	 */
	public int resultCode;
	public String orderId;
}
