package com.fentenix.pay.mobile.iapppaysecservice.utils;

import java.util.Locale;

public final class AmountFormatter {

	/** An amount in fen as yuan with two decimals, followed by the unit: 600 gives "6.00元". */
	public static String format(int fen, String unit) {
		// Locale.US keeps the decimal point a dot; -150 fen gives "-1.50".
		return String.format(Locale.US, "%.2f", fen / 100.0) + unit;
	}

	/** A yuan amount given as text, with two decimals. */
	public static String formatMoney(String yuan) {
		// Throws NumberFormatException for text that is not a number.
		return String.format(Locale.US, "%.2f", Double.parseDouble(yuan));
	}
}
