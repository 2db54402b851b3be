/*
 * Checks, under Robolectric, what the game does at launch and on pause. The launcher intent
 * resolves to MainActivity, which keeps the screen on, shows the engine's content view, registers
 * itself as ZombieWalkActivity.sActivity and initialises the pay SDK. On resume and pause it
 * reports to analytics. The NativeOutput rule captures stdout, so the tests can see which native
 * calls the game printed.
 */
package com.zalneren.zombiewalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.WindowManager;
import android.widget.TextView;

import com.zalneren.zombiewalk.xf.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameStartTest {
	@Rule
	public NativeOutput nativeOutput = new NativeOutput();

	@Test
	public void launcherStartsMainActivityWithEngineViewAndPaySdk() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.zalneren.zombiewalk.xf");
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

		// setup() runs create, start and resume, so the window flag, the content view and the SDK
		// calls are all in place before the assertions below run.
		Activity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		TextView engineView = (TextView) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("Cocos2d-x engine view", engineView.getText().toString());
		assertEquals(activity, ZombieWalkActivity.sActivity);
		// The order of the SDKApi log entries is checked: init must be logged before
		// preGettingData.
		assertEquals("init YOUR_FENTENIX_APP_ID orientation 0", ShadowLog.getLogsForTag("SDKApi").get(0).msg);
		assertEquals("preGettingData YOUR_FENTENIX_APP_ID", ShadowLog.getLogsForTag("SDKApi").get(1).msg);
	}

	@Test
	public void resumeAndPauseReportToAnalyticsWhenTheEngineEnablesIt() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		controller.pause();

		assertTrue(nativeOutput.text().contains("EnableDataGather()"));
		// Exactly two entries are expected: the resume from setup() and the explicit pause.
		// EnableDataGather() on stdout shows the engine switched analytics on.
		assertEquals(2, ShadowLog.getLogsForTag("TalkingDataGA").size());
		assertTrue(ShadowLog.getLogsForTag("TalkingDataGA").get(0).msg.startsWith("onResume"));
		assertTrue(ShadowLog.getLogsForTag("TalkingDataGA").get(1).msg.startsWith("onPause"));
	}
}
