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
import android.view.ViewGroup;
import android.widget.TextView;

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

	/** The texts of the dialog's views, in order, and its buttons. */
	private static List<TextView> texts(TransparentDialog dialog) {
		List<TextView> texts = new ArrayList<TextView>();
		ViewGroup body = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		for (int i = 0; i < body.getChildCount() - 1; i++) {
			texts.add((TextView) body.getChildAt(i));
		}
		ViewGroup buttons = (ViewGroup) body.getChildAt(body.getChildCount() - 1);
		for (int i = 0; i < buttons.getChildCount(); i++) {
			texts.add((TextView) buttons.getChildAt(i));
		}
		return texts;
	}

	private static String shown(List<TextView> texts) {
		StringBuilder shown = new StringBuilder();
		for (TextView text : texts) {
			shown.append(text.getText()).append('|');
		}
		return shown.toString();
	}

	@Test
	public void sdkFilesAreReadFromTheAppsFilesDir() throws Exception {
		Activity activity = Robolectric.setupActivity(Activity.class);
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
		assertNotNull(loader.loadDrawable("logo"));
		assertEquals("", loader.readFileText("missing.txt"));
		assertNull(loader.loadDrawable("missing"));
	}

	@Test
	public void dialogsShowTheirTextsAndButtonsCallTheirListeners() {
		Activity activity = Robolectric.setupActivity(Activity.class);

		TransparentDialog dialog = new DialogBuilder(activity).setTitle("温馨提示").setMessage("发送短信")
				.setPositiveListener(recorder("send")).setNegativeListener(recorder("cancel")).show();
		List<TextView> texts = texts(dialog);
		assertEquals("温馨提示|发送短信|确定|取消|", shown(texts));
		texts.get(3).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());

		TransparentDialog alert = new AlertDialogBuilder(activity).setMessage("失败").hideCancel()
				.setPositiveListener(recorder("ok")).show();
		texts = texts(alert);
		assertEquals("失败|确定|", shown(texts));
		texts.get(1).performClick();

		TransparentDialog confirm = new ConfirmDialogBuilder(activity).setMessage("是否支付")
				.setPositiveListener(recorder("pay")).setNegativeListener(recorder("no")).show();
		texts(confirm).get(1).performClick();

		assertEquals("[cancel, ok, pay]", clicks.toString());
	}
}
