/*
 * Tests the account screens that ZombieWalkActivity's static methods open from the game's
 * MainActivity. Each show method makes the game start a screen, and openedScreen takes the next
 * intent the game started and builds that activity with Robolectric. Tests fill the fields and
 * press the login button. They then check either the call text that NativeOutput captured, such as
 * LoginAuth or CreateAccount, or the alert message, and whether the screen finished.
 */
package com.zalneren.zombiewalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.TextView;

import com.zalneren.zombiewalk.xf.MainActivity;
import com.zalneren.zombiewalk.xf.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
	/**
	 * The tests search this rule's text() for the calls a screen made, such as LoginAuth(...).
	 */
	@Rule
	public NativeOutput nativeOutput = new NativeOutput();

	private MainActivity game;

	@Before
	public void startGame() {
		// The screens are started through this activity, so it must exist before the static show
		// methods run.
		game = Robolectric.setupActivity(MainActivity.class);
	}

	/** The screen that the game asked for, started from the intent it sent. */
	private Activity openedScreen() {
		Intent intent = shadowOf(game).getNextStartedActivity();
		// The screen is built from the intent the game sent, so its extras reach onCreate as they
		// would in the app.
		return Robolectric.buildActivity(screenClass(intent), intent).setup().get();
	}

	private static Class<? extends Activity> screenClass(Intent intent) {
		try {
			// The class is looked up by name from the intent's component, and an unknown name
			// fails the test.
			return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	private static void fill(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	private static String latestAlert() {
		// Reads the message of the newest alert dialog Robolectric saw.
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void loginHandsUsernameAndPasswordToTheGameAndCloses() {
		ZombieWalkActivity.ShowLoginDialog(0, 0, 0);
		Activity login = openedScreen();
		fill(login, R.id.editUsername, "zombie01");
		fill(login, R.id.editPassword, "secret66");

		login.findViewById(R.id.buttonLogin).performClick();

		// The call carries 1, the username, the password and null, and pressing login also
		// finishes the screen.
		assertTrue(nativeOutput.text().contains("LoginAuth(1, \"zombie01\", \"secret66\", null)"));
		assertTrue(login.isFinishing());
	}

	@Test
	public void loginRefusesEmptyAndOverlongFields() {
		ZombieWalkActivity.ShowLoginDialog(0, 0, 0);
		Activity login = openedScreen();
		// An empty username triggers the length alert, and a 17-character password triggers it
		// again, so the bounds of 6 and 16 are both checked.
		fill(login, R.id.editPassword, "secret1");
		login.findViewById(R.id.buttonLogin).performClick();
		assertEquals("请保持账号/密码长度在6到16个字之间", latestAlert());

		fill(login, R.id.editUsername, "player1");
		fill(login, R.id.editPassword, "12345678901234567");
		// The reset makes the second check read the alert from this press, not the first one.
		ShadowAlertDialog.reset();
		login.findViewById(R.id.buttonLogin).performClick();
		assertEquals("请保持账号/密码长度在6到16个字之间", latestAlert());

		assertFalse(login.isFinishing());
		assertFalse(nativeOutput.text().contains("LoginAuth"));
	}

	@Test
	public void checkBoxShowsAndMasksThePassword() {
		ZombieWalkActivity.ShowLoginDialog(0, 0, 0);
		Activity login = openedScreen();
		EditText password = (EditText) login.findViewById(R.id.editPassword);

		// Each click on the check box flips the password between shown and masked.
		login.findViewById(R.id.checkPassword).performClick();
		assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
		login.findViewById(R.id.checkPassword).performClick();
		assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
	}

	@Test
	public void createBindAndChangePasswordReachTheGame() {
		// Create: the entry is handed over as CreateAccount with username and password once the
		// repeated password matches.
		ZombieWalkActivity.ShowCreateAccountDialog(0);
		Activity create = openedScreen();
		assertEquals("注册账号", ((TextView) create.findViewById(R.id.textTitle)).getText().toString());
		fill(create, R.id.editUsername, "player1");
		fill(create, R.id.editPassword, "secret1");
		fill(create, R.id.editRepeatPwd, "secret1");
		create.findViewById(R.id.buttonLogin).performClick();
		assertTrue(nativeOutput.text().contains("CreateAccount(\"player1\", \"secret1\")"));
		assertTrue(create.isFinishing());

		// With 1 as the second argument the screen takes a new username and password, reported as
		// ChangeAccountPassword with 1 and 0.
		ZombieWalkActivity.ShowChangePasswordDialog(0, 1, 0, "player1");
		Activity bind = openedScreen();
		fill(bind, R.id.editUsername, "player2");
		fill(bind, R.id.editPassword, "secret2");
		fill(bind, R.id.editRepeatPwd, "secret2");
		bind.findViewById(R.id.buttonLogin).performClick();
		assertTrue(nativeOutput.text().contains("ChangeAccountPassword(\"player2\", \"secret2\", 1, 0)"));

		// With 0 the screen changes the password: the first field is the old password, hinted 旧密码,
		// and its text goes first in the call.
		ZombieWalkActivity.ShowChangePasswordDialog(0, 0, 0, "player1");
		Activity change = openedScreen();
		assertEquals("修改密码", ((TextView) change.findViewById(R.id.textTitle)).getText().toString());
		assertEquals("旧密码", ((EditText) change.findViewById(R.id.editUsername)).getHint().toString());
		fill(change, R.id.editUsername, "secret1");
		fill(change, R.id.editPassword, "secret3");
		fill(change, R.id.editRepeatPwd, "secret3");
		change.findViewById(R.id.buttonLogin).performClick();
		assertTrue(nativeOutput.text().contains("ChangeAccountPassword(\"secret1\", \"secret3\", 0, 0)"));
		assertTrue(change.isFinishing());
	}

	@Test
	public void changePasswordRefusesAnUnchangedPasswordAndADifferentRepeat() {
		// The same old and new password gives the 密码未改变 alert, and a repeat that differs from the
		// new password gives the 两次密码不一致 alert; neither finishes the screen or reaches the game.
		ZombieWalkActivity.ShowChangePasswordDialog(0, 0, 0, "player1");
		Activity change = openedScreen();
		fill(change, R.id.editUsername, "secret1");
		fill(change, R.id.editPassword, "secret1");
		fill(change, R.id.editRepeatPwd, "secret1");
		change.findViewById(R.id.buttonLogin).performClick();
		assertEquals("密码未改变，请重新输入", latestAlert());

		fill(change, R.id.editPassword, "secret3");
		fill(change, R.id.editRepeatPwd, "secret4");
		change.findViewById(R.id.buttonLogin).performClick();
		assertEquals("两次密码不一致，请重新输入", latestAlert());

		assertFalse(change.isFinishing());
		assertFalse(nativeOutput.text().contains("ChangeAccountPassword"));
	}

	@Test
	public void returnClosesEachScreen() {
		// Both screens are requested first and then opened in the order they were started;
		// textReturn finishes each one.
		ZombieWalkActivity.ShowLoginDialog(0, 0, 0);
		ZombieWalkActivity.ShowCreateAccountDialog(0);
		for (int i = 0; i < 2; i++) {
			Activity screen = openedScreen();
			screen.findViewById(R.id.textReturn).performClick();
			assertTrue(screen.isFinishing());
		}
	}

	@Test
	public void alertShowsMessageAndTitleAndClosesOnItsButton() {
		// Alert shows an AlertDialog with the given message and title on the given activity, and
		// its positive button closes it once the looper runs.
		ZombieWalkActivity.Alert("网络错误", "提示", game);

		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("网络错误", shadowOf(alert).getMessage().toString());
		assertEquals("提示", shadowOf(alert).getTitle().toString());
		alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(alert.isShowing());
	}
}
