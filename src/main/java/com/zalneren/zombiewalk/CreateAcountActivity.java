/*
 * One account form serves five modes, chosen by the "workingWay" intent extra: creating an
 * account, binding one, and changing a password from three places. onCreate reads the mode first,
 * wires the buttons and the checkbox, and then retitles and relabels the form to match. On submit,
 * selfLogin validates the fields, forwards them to ZombieWalkActivity.CreateAccount or
 * ChangeAccountPassword, and closes the screen.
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

public class CreateAcountActivity extends Activity {

	private Button buttonLogin;
	private ImageButton buttonClose;
	private AcountActivityWorking workingWay;
	private CheckBox checkShowPassword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_account);

		// valueOf needs the extra to match a constant name exactly, such as "BindAccount". A
		// missing or unknown value throws here, so every caller must set it.
		workingWay = AcountActivityWorking.valueOf(getIntent()
				.getStringExtra("workingWay"));

		buttonLogin = (Button) findViewById(R.id.buttonLogin);
		buttonLogin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				selfLogin();
			}
		});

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

		// The box masks or unmasks the password and repeat fields together, so both always show
		// the same way.
		checkShowPassword = (CheckBox) findViewById(R.id.checkPassword);
		checkShowPassword
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean bShow) {
						EditText editPassword = (EditText) findViewById(R.id.editPassword);
						EditText editRepeat = (EditText) findViewById(R.id.editRepeatPwd);
						if (bShow) {
							editPassword
									.setTransformationMethod(HideReturnsTransformationMethod
											.getInstance());
							editRepeat
									.setTransformationMethod(HideReturnsTransformationMethod
											.getInstance());
						} else {
							editPassword
									.setTransformationMethod(PasswordTransformationMethod
											.getInstance());
							editRepeat
									.setTransformationMethod(PasswordTransformationMethod
											.getInstance());
						}

					}
				});

		// In ChangePassword mode the first field holds the old password rather than a username,
		// which is why its hint changes.
		EditText editUsername = (EditText) findViewById(R.id.editUsername);
		if (workingWay == AcountActivityWorking.ChangePassword) {
			editUsername.setHint("旧密码");
		}

		TextView textTitle = (TextView) findViewById(R.id.textTitle);
		if (workingWay == AcountActivityWorking.CreateAccount) {
			textTitle.setText("注册账号");
			buttonLogin.setText("注    册");
		} else if (workingWay == AcountActivityWorking.BindAccount) {
			textTitle.setText("绑定账号");
			buttonLogin.setText("绑    定");
		} else if (workingWay == AcountActivityWorking.ChangePassword) {
			textTitle.setText("修改密码");
			buttonLogin.setText("确    定");
		} else if (workingWay == AcountActivityWorking.ChangePasswordOutGame
				|| workingWay == AcountActivityWorking.ChangePasswordInGame) {
			String sAccount = getIntent().getStringExtra("Account");
			editUsername.setText(sAccount);
			editUsername.setEnabled(false);
			textTitle.setText("修改密码");
			buttonLogin.setText("确    定");
		}
	}

	private void selfLogin() {
		EditText editUsername = (EditText) findViewById(R.id.editUsername);
		EditText editPassword = (EditText) findViewById(R.id.editPassword);
		EditText editRepeat = (EditText) findViewById(R.id.editRepeatPwd);
		String sUsername = editUsername.getText().toString();
		String sPassword = editPassword.getText().toString();
		String sRepeat = editRepeat.getText().toString();
		// Only length is checked here: 1 to 16 characters for the first field, 6 to 16 for the password.
		if (editUsername.length() <= 0 || editUsername.length() > 16
				|| editPassword.length() < 6 || editPassword.length() > 16) {
			ZombieWalkActivity.Alert("请保持账号/密码长度在6到16个字之间", "账  号", this);
			return;
		}
		// This is an exact string comparison, so "abc123" and "abc123 " do not match and the form
		// stays open.
		if (!sPassword.equals(sRepeat)) {
			ZombieWalkActivity.Alert("两次密码不一致，请重新输入", "账  号", this);
			return;
		}
		if (workingWay == AcountActivityWorking.CreateAccount) {
			ZombieWalkActivity.CreateAccount(sUsername,
					sPassword);
		} else if (workingWay == AcountActivityWorking.BindAccount) {
			// Binding reuses the password-change call with 1 as the third argument and 0 as the
			// fourth.
			ZombieWalkActivity.ChangeAccountPassword(sUsername,
					sPassword, 1, 0);
		} else {
			// Only in ChangePassword does the first field hold the old password, so there a new
			// password equal to the old one is rejected.
			if (workingWay == AcountActivityWorking.ChangePassword && sUsername.equals(sPassword)) {
				ZombieWalkActivity.Alert("密码未改变，请重新输入", "账  号", this);
				return;
			}
			// The fourth argument is 1 only for ChangePasswordOutGame. ChangePassword and
			// ChangePasswordInGame both send 0.
			ZombieWalkActivity.ChangeAccountPassword(sUsername,
					sPassword, 0, 
					workingWay == AcountActivityWorking.ChangePasswordOutGame ? 1 : 0);
		}
		// Reached only after a call has been made, because every validation failure returns
		// earlier and leaves the form open.
		finish();
	}

	/**
	 * The modes travel as name strings in the intent extra, so renaming a constant breaks any
	 * caller that still sends the old name.
	 */
	public enum AcountActivityWorking {
		CreateAccount, /* 创建账号 */
		BindAccount, /* 绑定账号 */
		ChangePassword, /* 当前修改密码内容 */
		ChangePasswordOutGame, /* 在登录界面的修改密码 */
		ChangePasswordInGame, /* 在驻留界面的修改密码 */
	}
}
