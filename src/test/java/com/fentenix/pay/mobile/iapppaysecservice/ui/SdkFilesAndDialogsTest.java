/*
 * Tests the SDK's file loader and dialog builders. The first test writes a text file and a PNG
 * into the SDK folder under the app's files directory and reads them through SdkResourceLoader,
 * along with names that do not exist. The second shows a two-button dialog and a one-button alert,
 * reads them with ShownDialog and records which listener each press reached.
 */
package com.fentenix.pay.mobile.iapppaysecservice.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SdkFilesAndDialogsTest {
	private final List<String> clicks = new ArrayList<String>();

	private DialogClickListener recorder(final String name) {
		return new DialogClickListener() {
			@Override
			public void onDlgClick(View view) {
				clicks.add(name);
			}
		};
	}

	@Test
	public void sdkFilesAreReadFromTheAppsFilesDir() throws Exception {
		Activity activity = Robolectric.setupActivity(Activity.class);
		// The loader reads from this folder inside the app's files directory.
		File sdk = new File(activity.getFilesDir(), "fentenix/SDK");
		sdk.mkdirs();
		FileOutputStream notice = new FileOutputStream(new File(sdk, "notice.txt"));
		notice.write("充值公告\n第二行".getBytes("UTF-8"));
		notice.close();
		FileOutputStream logo = new FileOutputStream(new File(sdk, "logo.png"));
		Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, logo);
		logo.close();

		SdkResourceLoader loader = SdkResourceLoader.getInstance(activity);
		assertEquals("充值公告\n第二行", loader.readFileText("notice.txt"));
		// loadDrawable takes the name without the .png extension; a missing text file yields an
		// empty string and a missing image yields null.
		assertNotNull(loader.loadDrawable("logo"));
		assertEquals("", loader.readFileText("missing.txt"));
		assertNull(loader.loadDrawable("missing"));
	}

	@Test
	public void dialogsShowTheirTextsAndButtonsCallTheirListeners() {
		Activity activity = Robolectric.setupActivity(Activity.class);

		ShownDialog dialog = new ShownDialog(new DialogBuilder(activity).setTitle("温馨提示").setMessage("发送短信")
				.setPositiveListener(recorder("send")).setNegativeListener(recorder("cancel")).show());
		// ShownDialog lists title and message, then the buttons; pressing 取消 calls the negative
		// listener, and once the looper runs the dialog is closed.
		assertEquals("温馨提示|发送短信|确定|取消|", dialog.text());
		dialog.press("取消");
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.dialog.isShowing());

		// hideCancel leaves only the 确定 button.
		ShownDialog alert = new ShownDialog(new AlertDialogBuilder(activity).setMessage("失败").hideCancel()
				.setPositiveListener(recorder("ok")).show());
		assertEquals("失败|确定|", alert.text());
		alert.press("确定");

		// The listeners fired in press order, and the send listener never ran, so each button
		// reached only its own listener.
		assertEquals("[cancel, ok]", clicks.toString());
	}
}
