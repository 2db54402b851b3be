/*
 * The setters only record values and return the builder for chaining. Nothing is built until show,
 * which makes a new dialog and new views on each call, so one builder can show several dialogs
 * with the same settings.
 */
package com.fentenix.pay.mobile.iapppaysecservice.ui;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds a pay dialog in code and shows it through TransparentDialog: an optional title, the
 * message, then a positive and a negative button, or the positive one alone after hideCancel.
 * A button closes the dialog, then calls its listener if one is set.
 */
public class DialogBuilder {
	private final Activity activity;
	private String title;
	private String message;
	private DialogClickListener positiveListener;
	private DialogClickListener negativeListener;
	/**
	 * Starts true, so a dialog gets two buttons unless hideCancel is called; nothing sets it back
	 * to true.
	 */
	private boolean cancelShown = true;

	public DialogBuilder(Activity activity) {
		this.activity = activity;
	}

	public DialogBuilder setTitle(String title) {
		this.title = title;
		return this;
	}

	public DialogBuilder setMessage(String message) {
		this.message = message;
		return this;
	}

	public DialogBuilder setPositiveListener(DialogClickListener listener) {
		positiveListener = listener;
		return this;
	}

	public DialogBuilder setNegativeListener(DialogClickListener listener) {
		negativeListener = listener;
		return this;
	}

	public DialogBuilder hideCancel() {
		cancelShown = false;
		return this;
	}

	public TransparentDialog show() {
		TransparentDialog dialog = new TransparentDialog(activity);
		LinearLayout body = new LinearLayout(activity);
		body.setOrientation(LinearLayout.VERTICAL);
		body.setBackgroundColor(Color.WHITE);
		// Padding is 24 raw pixels, not converted from dip, so it looks smaller on denser screens.
		body.setPadding(24, 24, 24, 24);
		// Only the title is skipped when null; a null message still gets a TextView, shown empty.
		if (title != null) {
			addText(body, title, 20);
		}
		addText(body, message, 16);
		LinearLayout buttons = new LinearLayout(activity);
		// The button labels are fixed here; the listener setters change only what a click does.
		addButton(buttons, "确定", positiveListener, dialog);
		if (cancelShown) {
			addButton(buttons, "取消", negativeListener, dialog);
		}
		body.addView(buttons);
		dialog.setDialogView(body);
		dialog.show();
		return dialog;
	}

	private void addText(LinearLayout body, String text, int size) {
		TextView view = new TextView(activity);
		view.setText(text);
		view.setTextSize(size);
		view.setTextColor(Color.BLACK);
		body.addView(view);
	}

	private void addButton(LinearLayout buttons, String text, final DialogClickListener listener,
			final TransparentDialog dialog) {
		Button button = new Button(activity);
		button.setText(text);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismissing before the listener runs means a listener that opens another dialog
				// does so with this one already closed.
				dialog.dismiss();
				if (listener != null) {
					listener.onDlgClick(v);
				}
			}
		});
		// Width 0 with weight 1 splits the row evenly: two buttons each take half, a lone positive
		// button takes all.
		buttons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
	}
}
