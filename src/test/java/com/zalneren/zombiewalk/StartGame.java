/*
 * Launches whatever activity the launcher intent names, then prints whether it keeps the screen on
 * and dumps its view tree to stdout. Setting ShadowLog.stream to System.out makes Robolectric echo
 * every Log call alongside that dump.
 */
package com.zalneren.zombiewalk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the game under Robolectric as the launcher does and prints what its screen shows, with
 * the log and the native stand-in's calls: mvn -B -q test -Dtest=StartGame
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

	@Test
	public void start() throws Exception {
		ShadowLog.stream = System.out;
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The class is looked up by the name in the launcher intent, so this keeps working even if
		// the manifest names a different launcher activity.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity game = Robolectric.buildActivity(launcher, launch).setup().get();

		System.out.println("Screen of " + game.getClass().getName() + ", kept on: "
				+ ((game.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0));
		print(game.findViewById(android.R.id.content), "  ");
	}

	/**
	 * Walks the tree depth-first, one line per view, with each TextView's text in quotes. A
	 * ViewGroup's children follow it indented two more spaces: for example, content prints at two
	 * spaces and its TextView child at four.
	 */
	private static void print(View view, String indent) {
		System.out.println(indent + view.getClass().getSimpleName()
				+ (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : ""));
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
