package com.zalneren.zombiewalk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.zalneren.zombiewalk.xf.R;

/**
 * Forum page: shows the "Url" extra in a web view until the close button is pressed.
 */
public class UserCenterActivity extends Activity {

	private Button buttonClose;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_center);

		WebView webView = (WebView) findViewById(R.id.webView01);
		// The page comes only from the "Url" extra of the starting intent.
		webView.loadUrl(getIntent().getStringExtra("Url"));

		buttonClose = (Button) findViewById(R.id.buttonClose);
		buttonClose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Closing just finishes this screen; no result is set for the caller.
				finish();
			}
		});
	}

}
