package com.fentenix.pay.mobile.iapppaysecservice.utils;

import android.widget.EditText;

public final class TextFieldReader {

	/** The field's text without leading and trailing blanks. */
	public static String read(EditText field) {
		// trim drops every character up to space, including tabs and newlines.
		return field.getText().toString().trim();
	}
}
