package com.fentenix.pay.mobile.iapppaysecservice.activity;

import java.util.HashMap;
import java.util.Map;

/** The pay configuration of a session. Amounts are in fen. */
public final class PayActivityConfig {
	public final String servicePhone;
	/** The amounts that each channel (pay type) can charge. */
	public final Map<Integer, int[]> standardAmounts = new HashMap<Integer, int[]>();

	/**
	 * standardAmounts starts empty; a channel with no entry has no standard amount.
	 */
	public PayActivityConfig(String servicePhone) {
		this.servicePhone = servicePhone;
	}
}
