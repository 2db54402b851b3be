package com.fentenix.pay.mobile.iapppaysecservice.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The pay SDK's ints in shared preferences; every store of one app shares them. */
public final class PrefStore {
	private final SharedPreferences prefs;

	public PrefStore(Context context) {
		prefs = context.getSharedPreferences("fentenix_pay", Context.MODE_PRIVATE);
	}

	public int getInt(String key, int defaultValue) {
		return prefs.getInt(key, defaultValue);
	}

	public void putInt(String key, int value) {
		// commit writes before returning, so a reader right after sees the value, but it blocks
		// the calling thread.
		prefs.edit().putInt(key, value).commit();
	}
}
