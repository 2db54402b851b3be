/* Stand-in for the bank-card pay plug-in (billing service): its start-up. */
package com.unionpay.upomp.bypay.util;

import android.util.Log;

public final class UPOMP {

	public static void init() {
		Log.i("UPOMP", "init for " + Utils.packageName);
	}
}
