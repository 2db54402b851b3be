/* Stand-in for the TalkingData game analytics service: it logs each session event. */
package com.tendcloud.tenddata;

import android.app.Activity;
import android.util.Log;

public class TalkingDataGA {

	public static void onResume(Activity activity) {
		Log.i("TalkingDataGA", "onResume " + activity.getClass().getName());
	}

	public static void onPause(Activity activity) {
		Log.i("TalkingDataGA", "onPause " + activity.getClass().getName());
	}
}
