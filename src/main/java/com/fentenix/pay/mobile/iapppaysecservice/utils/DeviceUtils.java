/*
 * Two separate helpers: reading a whole file as text, and hiding the soft keyboard for the focused
 * view.
 */
package com.fentenix.pay.mobile.iapppaysecservice.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class DeviceUtils {

	/** The whole file as UTF-8 text, or "" when it cannot be read. */
	public static String readFile(File file) {
		try {
			InputStream in = new FileInputStream(file);
			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				// Reads 4096-byte chunks until -1: a 10000-byte file takes three reads plus the
				// end-of-stream one.
				for (int n; (n = in.read(buffer)) != -1;) {
					out.write(buffer, 0, n);
				}
				// Decoding only after all bytes are in keeps multibyte characters split across
				// chunks intact.
				return out.toString("UTF-8");
			} finally {
				// Runs even when a read fails; a failing close also lands in the catch and yields
				// "".
				in.close();
			}
		} catch (IOException e) {
			Logger.error("read " + file + ": " + e);
			return "";
		}
	}

	public static void hideSoftInput(Activity activity) {
		View view = activity.getCurrentFocus();
		// Without a focused view there is no window token to pass, so nothing is hidden.
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}
}
