package com.fentenix.fastpay.util;

import android.content.Context;

public final class DisplayUtil {

	/** Rounds a length in density-independent pixels to the nearest pixel count. */
	public static int dipToPx(float dip, Context context) {
		// Adding 0.5 before truncating rounds: 3 dip at density 1.5 gives 4.5 + 0.5 = 5 px.
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
