package com.fentenix.pay.mobile.iapppaysecservice.payplugin;

import android.content.Context;

import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.ResourceUtil;

import java.util.Map;

/** The standard amounts of the session's pay configuration, for the pay plug-ins. */
public final class PayPluginUtil {

	public static void init(Context context) {
		ResourceUtil.init(context);
	}

	/** Whether the amount is a standard amount of any channel, or of the session's channel. */
	public static boolean isStandardAmount(PayActivity session, int amount, boolean anyChannel) {
		for (Map.Entry<Integer, int[]> channel : session.payConfig.standardAmounts.entrySet()) {
			// The Integer key is unboxed against payType, so == compares values here.
			if (anyChannel || channel.getKey() == session.payType) {
				for (int standard : channel.getValue()) {
					if (standard == amount) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/** The smallest standard amount of the channel above the amount, or null if there is none. */
	public static String findChargeAmount(PayActivity session, int channel, int amount) {
		int[] standards = session.payConfig.standardAmounts.get(channel);
		Integer found = null;
		// A channel with no entry is treated as having no amounts, which gives null.
		for (int standard : standards == null ? new int[0] : standards) {
			// Only amounts strictly above count: for 500 and standards 300, 500, 1000, 2000 the
			// result is "1000".
			if (standard > amount && (found == null || standard < found)) {
				found = standard;
			}
		}
		return found == null ? null : String.valueOf(found);
	}
}
