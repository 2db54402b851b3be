/* Stand-in for the bank-card pay plug-in (billing service): the caller's package. */
package com.unionpay.upomp.bypay.util;

public final class Utils {
	static String packageName;

	public static void setPackageName(String name) {
		packageName = name;
	}
}
