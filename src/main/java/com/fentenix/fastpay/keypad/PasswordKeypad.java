/*
 * Builds and shows a full-screen popup keypad for entering a password, with the digit labels
 * shuffled on every show. The constructor and setters only store state, and show does all the
 * work. It hides the system keyboard and builds a rounded gradient panel holding a title, a
 * non-focusable password field and four rows of buttons. It then finds the buttons again by id,
 * attaches a listener object to each and relabels the ten digit buttons with a random permutation
 * of 0 to 9. Finally it opens the popup over the anchor view or the activity's content.
 */
package com.fentenix.fastpay.keypad;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.GradientDrawable.Orientation;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentenix.android.res.R;
import com.fentenix.fastpay.util.DisplayUtil;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.drawable.ButtonDrawables;

import java.lang.reflect.Method;
import java.security.SecureRandom;
import java.util.Random;

public final class PasswordKeypad {
	/**
	 * Returns a random permutation of 0 to 9 drawn with SecureRandom. Since the array starts as
	 * all zeros, the inner loop treats 0 as already present. A drawn nonzero digit is stored only
	 * if no slot holds it yet, and any later draw of 0 is redrawn. Example: with draws 4, 4, 0, 7,
	 * slot 0 gets 4, the repeated 4 is redrawn for slot 1, the 0 ends slot 1's loop, and slot 2
	 * gets 7.
	 */
	private static int[] shuffleDigits() {
		Random rnd = new SecureRandom();
		int[] digitArray = new int[10];
		boolean digitUsed0 = true;
		boolean found = true;
		for (int count = 0; count < 10; count++) {
			boolean retry = true;
			while (retry) {
				int digit = rnd.nextInt(10);
				// the first 0 drawn leaves this slot with its initial 0
				if (digit == 0 && digitUsed0) {
					digitUsed0 = false;
					retry = false;
				}
				for (int used : digitArray) {
					if (digit == used) {
						found = true;
						break;
					} else {
						found = false;
					}
				}
				if (!found) {
					digitArray[count] = digit;
					break;
				}
			}
		}

		return digitArray;
	}

	/**
	 * Package-private, like the buttons and field below, so the listener classes of this package
	 * that show builds with this can use them.
	 */
	KeypadListener listener;

	/**
	 * digitButtonN is the button at layout position N bound to DigitListenerN. After show its
	 * label is digitArray[N] from shuffleDigits, not N.
	 */
	Button digitButton1;
	Button digitButton2;
	Button digitButton3;
	Button digitButton4;
	Button digitButton5;
	Button digitButton6;
	Button digitButton7;
	Button digitButton8;
	Button digitButton9;
	Button digitButton0;
	private Button deleteButton;
	private Button clearButton;
	private Button confirmButton;
	// Put a popupWindow on the rootview
	PopupWindow popupWindow;
	private View rootView;

	private Activity activity;
	String label;
	private View anchorView;
	private String currentText = new String();
	/**
	 * The constructor replaces 50 with 3, and show passes the value to a LengthFilter, so the
	 * field then holds at most 3 characters.
	 */
	private int maxLength = 50;
	private String hint = new String();
	EditText passwordField;
	Editable editableText;

	/**
	 * Only stores state, and no view exists until show. hint must be non-null because show calls
	 * hint.length().
	 */
	public PasswordKeypad(Activity activity, String hint) {
		this.activity = activity;
		this.hint = hint;
		maxLength = 3;
	}

	/**
	 * Read by show when placing the popup, so it must be set before show to take effect. Null
	 * falls back to the activity's content view.
	 */
	public final void setAnchorView(View v) {
		anchorView = v;
	}

	public final void setListener(KeypadListener listener) {
		this.listener = listener;
	}

	/**
	 * Each call builds a new view tree and PopupWindow and overwrites the button, field and popup
	 * fields. currentText must be non-null, since its length is read below.
	 */
	public final void show(String currentText) {
		this.currentText = currentText;
		// 隐藏输入法
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// getCurrentFocus returns null when nothing has focus, and then there is no window token
		// to hide the keyboard from.
		View view = activity.getCurrentFocus();
		if (view != null) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}

		// 主体
		LinearLayout body = new LinearLayout(activity);

		// Pins the panel to the bottom of the full-screen RelativeLayout, with 24-pixel side and
		// bottom margins.
		RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		rllp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		rllp.setMargins(24, 0, 24, 24);

		// 背景
		ViewGroup.LayoutParams llp = new ViewGroup.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		body.setPadding(10, 10, 10, 10);
		body.setLayoutParams(rllp);
		body.setOrientation(LinearLayout.VERTICAL);
		int[] colors = { Color.parseColor("#91979c"),
				Color.parseColor("#697076"), Color.parseColor("#2d343c") };
		float arc = DisplayUtil.dipToPx(6.0f, activity);
		GradientDrawable gd = new GradientDrawable(Orientation.TOP_BOTTOM,
				colors);
		gd.setShape(GradientDrawable.RECTANGLE);
		gd.setStroke(DisplayUtil.dipToPx(1.0f, activity),
				Color.parseColor("#212a37"));
		gd.setCornerRadius(arc);
		body.setBackgroundDrawable(gd);
		// 顶部描述
		TextView title = new TextView(activity);
		title.setText("一键支付安全键盘");
		title.setTextSize(20);
		title.setTextColor(Color.parseColor("#d4dce3"));
		title.setPadding(5, 5, 3, 3);
		LinearLayout.LayoutParams titleLP = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		body.addView(title, titleLP);

		// 输入框
		EditText et = new EditText(activity);
		et.setHint("请输入密码");
		et.setId(R.id.mobile_input_keypad_pwdEdt);
		et.setSingleLine(true);
		et.setTextSize(16);
		et.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
				| InputType.TYPE_CLASS_TEXT);
		LinearLayout.LayoutParams etLP = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		body.addView(et, etLP);

		// layout
		LinearLayout L1 = new LinearLayout(activity);
		ViewGroup.LayoutParams rowLP = new ViewGroup.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		L1.setLayoutParams(llp);
		L1.setOrientation(LinearLayout.HORIZONTAL);

		LinearLayout L2 = new LinearLayout(activity);
		L2.setLayoutParams(llp);
		L2.setOrientation(LinearLayout.HORIZONTAL);

		LinearLayout L3 = new LinearLayout(activity);
		L3.setLayoutParams(llp);
		L3.setOrientation(LinearLayout.HORIZONTAL);

		LinearLayout L4 = new LinearLayout(activity);
		L4.setLayoutParams(llp);
		L4.setOrientation(LinearLayout.HORIZONTAL);

		// digits
		Button btnDigit0 = new Button(activity);
		// The buttons use R.style constants as view ids, and the findViewById calls below use the
		// same constants. Each setId and lookup pair must stay in step or the lookup returns null.
		btnDigit0.setId(R.style.prompt_dialog);
		btnDigit0.setText("0");
		btnDigit0.setTextSize(20);
		btnDigit0.setBackgroundDrawable(ButtonDrawables.digitBackground(activity));
		// Width 0 with weight 1 splits a row evenly, and this one params object is shared by all
		// ten digit buttons.
		LinearLayout.LayoutParams btnDigitLP = new LinearLayout.LayoutParams(0,
				LayoutParams.WRAP_CONTENT);
		btnDigitLP.weight = 1;
		btnDigitLP.setMargins(3, 3, 3, 3);
		L1.addView(btnDigit0, btnDigitLP);

		Button btnDigit1 = new Button(activity);
		btnDigit1.setId(R.style.SapiTheme);
		btnDigit1.setText("1");
		btnDigit1.setTextSize(20);
		btnDigit1.setBackgroundDrawable(ButtonDrawables.digitBackground(activity));
		L1.addView(btnDigit1, btnDigitLP);

		Button btnDigit2 = new Button(activity);
		btnDigit2.setId(R.style.AppBaseTheme);
		btnDigit2.setText("2");
		btnDigit2.setTextSize(20);
		btnDigit2.setBackgroundDrawable(ButtonDrawables.digitBackground(activity));
		L1.addView(btnDigit2, btnDigitLP);

		Button btnDigit3 = new Button(activity);
		btnDigit3.setId(R.style.DialogTheme);
		btnDigit3.setText("3");
		btnDigit3.setTextSize(20);
		btnDigit3.setBackgroundDrawable(ButtonDrawables.digitBackground(activity));
		L1.addView(btnDigit3, btnDigitLP);

		Button btnDigit4 = new Button(activity);
		btnDigit4.setId(R.style.translucent);
		btnDigit4.setText("4");
		btnDigit4.setTextSize(20);
		btnDigit4.setBackgroundDrawable(ButtonDrawables.digitBackground(activity));

		Button btnDigit5 = new Button(activity);
		btnDigit5.setId(R.style.hintTheme);
		btnDigit5.setText("5");
		btnDigit5.setTextSize(20);
		btnDigit5.setBackgroundDrawable(ButtonDrawables.digitBackground(activity));

		Button btnDigit6 = new Button(activity);
		btnDigit6.setId(R.style.order_price_style);
		btnDigit6.setText("6");
		btnDigit6.setTextSize(20);
		btnDigit6.setBackgroundDrawable(ButtonDrawables.digitBackground(activity));

		Button btnDigit7 = new Button(activity);
		btnDigit7.setId(R.style.icon_common_style);
		btnDigit7.setText("7");
		btnDigit7.setTextSize(20);
		btnDigit7.setBackgroundDrawable(ButtonDrawables.digitBackground(activity));

		L2.addView(btnDigit4, btnDigitLP);
		L2.addView(btnDigit5, btnDigitLP);
		L2.addView(btnDigit6, btnDigitLP);
		L2.addView(btnDigit7, btnDigitLP);

		Button btnDigit8 = new Button(activity);
		btnDigit8.setId(R.style.edit_common_style);
		btnDigit8.setText("8");
		btnDigit8.setTextSize(20);
		btnDigit8.setBackgroundDrawable(ButtonDrawables.digitBackground(activity));

		Button btnDigit9 = new Button(activity);
		btnDigit9.setId(R.style.line_common_style);
		btnDigit9.setText("9");
		btnDigit9.setTextSize(20);
		btnDigit9.setBackgroundDrawable(ButtonDrawables.digitBackground(activity));

		Button btnDigitDel = new Button(activity);
		btnDigitDel.setId(R.style.fentenix_prompt_dialog);
		btnDigitDel.setText("删除");
		btnDigitDel.setTextSize(20);
		btnDigitDel.setBackgroundDrawable(ButtonDrawables.functionBackground(activity));

		L3.addView(btnDigit8, btnDigitLP);
		L3.addView(btnDigit9, btnDigitLP);

		LinearLayout.LayoutParams btnSpLP = new LinearLayout.LayoutParams(0,
				LayoutParams.WRAP_CONTENT);
		// Weight 2 makes a function button as wide as two digit buttons. Row three sums 1 + 1 + 2
		// and row four 2 + 2, matching the 4 of rows one and two, so the columns line up.
		btnSpLP.weight = 2;
		btnSpLP.setMargins(3, 3, 3, 3);
		L3.addView(btnDigitDel, btnSpLP);

		Button btnClear = new Button(activity);
		btnClear.setId(R.style.upomp_bypay_MyDialog);
		btnClear.setText("清空");
		btnClear.setTextSize(20);
		btnClear.setBackgroundDrawable(ButtonDrawables.functionBackground(activity));
		Button btnConfirm = new Button(activity);
		btnConfirm.setId(R.id.mobile_input_keypad_confirmBtn);
		btnConfirm.setText("确定");
		btnConfirm.setTextSize(20);
		btnConfirm.setBackgroundDrawable(ButtonDrawables.functionBackground(activity));

		// Build the root.
		L4.addView(btnClear, btnSpLP);
		L4.addView(btnConfirm, btnSpLP);

		body.addView(L1, rowLP);
		body.addView(L2, rowLP);
		body.addView(L3, rowLP);
		body.addView(L4, rowLP);

		// background
		RelativeLayout relativeLayout = new RelativeLayout(activity);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		relativeLayout.setBackgroundDrawable(ButtonDrawables.popupBackground());
		relativeLayout.addView(body);

		rootView = relativeLayout;
		passwordField = (EditText) rootView
				.findViewById(R.id.mobile_input_keypad_pwdEdt);
		// The field cannot take focus, so the user cannot type into it directly.
		passwordField.setFocusable(false);

		// init text
		if (currentText.length() > 0) {
			passwordField.setText(currentText);
			passwordField.setSelection(currentText.length());
		}
		// set max length
		passwordField.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
		// 通过反射禁止EditText获得焦点时弹出系统软键盘
		Class<EditText> cls = EditText.class;
		Method setShowSoftInputOnFocus;

		Class[] classTypes = new Class[1];
		classTypes[0] = boolean.class;

		// getMethod throws where the platform lacks this method. The catch swallows that, and the
		// field then relies on being non-focusable alone.
		try {
			setShowSoftInputOnFocus = cls.getMethod(
					"setShowSoftInputOnFocus", classTypes);
			setShowSoftInputOnFocus.setAccessible(true);
			setShowSoftInputOnFocus.invoke(passwordField, false);
		} catch (Exception e) {
			// 方法不可用时忽略
		}
		// get editable text
		editableText = passwordField.getEditableText();

		// A non-empty hint replaces the default hint set on the field above.
		if (hint.length() != 0) {
			passwordField.setHint(hint);
		}

		// view
		digitButton0 = (Button) rootView
				.findViewById(R.style.prompt_dialog);
		digitButton1 = (Button) rootView
				.findViewById(R.style.SapiTheme);
		digitButton2 = (Button) rootView
				.findViewById(R.style.AppBaseTheme);
		digitButton3 = (Button) rootView
				.findViewById(R.style.DialogTheme);
		digitButton4 = (Button) rootView
				.findViewById(R.style.translucent);
		digitButton5 = (Button) rootView
				.findViewById(R.style.hintTheme);
		digitButton6 = (Button) rootView
				.findViewById(R.style.order_price_style);
		digitButton7 = (Button) rootView
				.findViewById(R.style.icon_common_style);
		digitButton8 = (Button) rootView
				.findViewById(R.style.edit_common_style);
		digitButton9 = (Button) rootView
				.findViewById(R.style.line_common_style);

		deleteButton = (Button) rootView
				.findViewById(R.style.fentenix_prompt_dialog);
		clearButton = (Button) rootView
				.findViewById(R.style.upomp_bypay_MyDialog);
		confirmButton = (Button) rootView
				.findViewById(R.id.mobile_input_keypad_confirmBtn);

		// add listener
		digitButton0.setOnClickListener(new DigitListener0(this));
		digitButton1.setOnClickListener(new DigitListener1(this));
		digitButton2.setOnClickListener(new DigitListener2(this));
		digitButton3.setOnClickListener(new DigitListener3(this));
		digitButton4.setOnClickListener(new DigitListener4(this));
		digitButton5.setOnClickListener(new DigitListener5(this));
		digitButton6.setOnClickListener(new DigitListener6(this));
		digitButton7.setOnClickListener(new DigitListener7(this));
		digitButton8.setOnClickListener(new DigitListener8(this));
		digitButton9.setOnClickListener(new DigitListener9(this));

		deleteButton.setOnClickListener(new DeleteListener(this));
		clearButton.setOnClickListener(new ClearListener(this));
		confirmButton.setOnClickListener(new ConfirmListener(this));

		// shuffle digits
		int[] digitArray = shuffleDigits();

		digitButton0.setText(String.valueOf(digitArray[0]));
		digitButton1.setText(String.valueOf(digitArray[1]));
		digitButton2.setText(String.valueOf(digitArray[2]));
		digitButton3.setText(String.valueOf(digitArray[3]));
		digitButton4.setText(String.valueOf(digitArray[4]));
		digitButton5.setText(String.valueOf(digitArray[5]));
		digitButton6.setText(String.valueOf(digitArray[6]));
		digitButton7.setText(String.valueOf(digitArray[7]));
		digitButton8.setText(String.valueOf(digitArray[8]));
		digitButton9.setText(String.valueOf(digitArray[9]));

		// set params
		Display d = activity.getWindowManager().getDefaultDisplay();
		popupWindow = new PopupWindow(rootView, d.getWidth(), d.getHeight(),
				true);
		popupWindow.setBackgroundDrawable(ButtonDrawables.popupBackground());
		// With an anchor, the panel is offset 120 pixels right of and 120 up from the bottom-left
		// corner. Without one, it sits at the bottom-left of the first child of the activity's
		// content view, which must exist.
		if (anchorView != null) {
			popupWindow.showAtLocation(anchorView, Gravity.BOTTOM
					| Gravity.LEFT, 120, 120);
		} else {
			popupWindow.showAtLocation(
					((ViewGroup) activity.findViewById(android.R.id.content))
							.getChildAt(0), Gravity.BOTTOM | Gravity.LEFT, 0, 0);
		}

		popupWindow.update();

	}
}
