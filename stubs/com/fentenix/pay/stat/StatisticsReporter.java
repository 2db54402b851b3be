/* Stand-in for the pay SDK's statistics service: it counts each event code and logs it. */
package com.fentenix.pay.stat;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class StatisticsReporter {
	private static StatisticsReporter instance;
	private final Map<Integer, Integer> counts = new HashMap<Integer, Integer>();

	public static synchronized StatisticsReporter getInstance(Context context) {
		if (instance == null) {
			instance = new StatisticsReporter();
		}
		return instance;
	}

	public synchronized void report(int code) {
		Integer count = counts.get(code);
		counts.put(code, count == null ? 1 : count + 1);
		Log.i("StatisticsReporter", "event " + code + " count " + counts.get(code));
	}
}
