/* Stand-in for the bank-card pay plug-in (billing service): it takes the order and ends unpaid. */
package com.unionpay.upomp.bypay.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class SplashActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i("UPOMP", "order " + getIntent().getStringExtra("xml"));
		setResult(RESULT_CANCELED);
		finish();
	}
}
