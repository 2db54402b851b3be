package com.zalneren.zombiewalk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zalneren.zombiewalk.xf.R;

/**
 * Text input screen: shows the "str" extra for editing; confirming hands the text back to
 * ZombieWalkActivity.InputOver with the "info" extra, cancelling only closes.
 */
public class InputActivity extends Activity {

	private Button buttonOk;
	private Button buttonCancel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_input);

		final EditText editText = (EditText) findViewById(R.id.editText1);
		// A missing "str" extra gives null, which shows an empty field.
		editText.setText(getIntent().getStringExtra("str"));

		buttonOk = (Button) findViewById(R.id.button1);
		buttonOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// info is read from the intent at click time and is 0 when it is absent.
				ZombieWalkActivity.InputOver(getIntent().getIntExtra("info", 0),
						editText.getText().toString());
				// The screen closes only after the text has been handed back.
				finish();
			}
		});

		buttonCancel = (Button) findViewById(R.id.button2);
		buttonCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

}
