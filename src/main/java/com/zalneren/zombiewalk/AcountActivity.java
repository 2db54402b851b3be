/*
 * Shows a login form with username and password fields, a show-password checkbox and two controls
 * that close it. The login button checks field lengths, hands the credentials to
 * ZombieWalkActivity.LoginAuth and closes the screen. If a length is out of range, it shows an
 * alert and the form stays open.
 */
package com.zalneren.zombiewalk;

import android.app.Activity;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zalneren.zombiewalk.xf.R;

public class AcountActivity extends Activity {

	private Button buttonLogin;
	private ImageButton buttonClose;
	private CheckBox checkShowPassword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_acount);

		buttonLogin = (Button) findViewById(R.id.buttonLogin);
		buttonLogin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				selfLogin();
			}
		});

		// The close button and the return text may be absent from the layout, so each listener is
		// attached only when its view exists.
		buttonClose = (ImageButton) findViewById(R.id.buttonClose);
		if (buttonClose != null) {
			buttonClose.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}

		final TextView textReturen = (TextView) findViewById(R.id.textReturn);
		if (textReturen != null) {
			textReturen.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}

		// Checking the box shows the password as plain text, and unchecking masks it again.
		checkShowPassword = (CheckBox) findViewById(R.id.checkPassword);
		checkShowPassword
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean bShow) {
						EditText editPassword = (EditText) findViewById(R.id.editPassword);
						if (bShow) {
							editPassword
									.setTransformationMethod(HideReturnsTransformationMethod
											.getInstance());
						} else {
							editPassword
									.setTransformationMethod(PasswordTransformationMethod
											.getInstance());
						}
					}
				});
	}

	/**
	 * For example, user "bob" with password "abc123" passes (3 and 6 characters) and is sent with
	 * 1 as the first argument and null as the last. The password "abc12" would be rejected with an
	 * alert.
	 */
	private void selfLogin() {
		EditText editUsername = (EditText) findViewById(R.id.editUsername);
		EditText editPassword = (EditText) findViewById(R.id.editPassword);
		String sUsername = editUsername.getText().toString();
		String sPassword = editPassword.getText().toString();
		// The username takes 1 to 16 characters and the password 6 to 16.
		if (editUsername.length() <= 0 || editUsername.length() > 16
				|| editPassword.length() < 6 || editPassword.length() > 16) {
			ZombieWalkActivity.Alert("请保持账号/密码长度在6到16个字之间", "账  号", this);
			return;
		}
		// finish() runs right after, without waiting for a result.
		ZombieWalkActivity.LoginAuth(1, sUsername,
				sPassword, null);
		finish();
	}

}
