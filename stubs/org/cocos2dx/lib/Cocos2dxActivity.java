/*
 * Stand-in for the Cocos2d-x engine's activity: a plain Activity whose content view stands where
 * the engine's GL view would be.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class Cocos2dxActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView engineView = new TextView(this);
		engineView.setText("Cocos2d-x engine view");
		setContentView(engineView);
	}
}
