/*
 * Each call builds a new Drawable, so no instance is shared between views. The two key backgrounds
 * pair a pressed and a normal colour in a StateListDrawable of rounded shapes; the other two are
 * flat colours.
 */
package com.fentenix.pay.mobile.iapppaysecservice.res2jar.drawable;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import com.fentenix.fastpay.util.DisplayUtil;

/** The pay SDK's button and popup backgrounds, made in code; a pressed key is darker. */
public final class ButtonDrawables {

	public static Drawable digitBackground(Context context) {
		return pressable(context, "#ffffff", "#aab4be");
	}

	public static Drawable functionBackground(Context context) {
		return pressable(context, "#d4dce3", "#7d8a96");
	}

	/** The dimmed backdrop behind a popup. */
	public static Drawable popupBackground() {
		return new ColorDrawable(Color.parseColor("#80000000"));
	}

	/** A button that is not chosen. */
	public static Drawable normalButton() {
		return new ColorDrawable(Color.parseColor("#eeeeee"));
	}

	private static Drawable pressable(Context context, String normal, String pressed) {
		StateListDrawable states = new StateListDrawable();
		// The pressed state must be added before the empty state set, which matches every state;
		// in the other order the pressed shape would never be picked.
		states.addState(new int[] { android.R.attr.state_pressed }, rounded(context, pressed));
		states.addState(new int[0], rounded(context, normal));
		return states;
	}

	private static Drawable rounded(Context context, String color) {
		GradientDrawable shape = new GradientDrawable();
		shape.setColor(Color.parseColor(color));
		// The radius is converted from dip: at density 2.0 it is 4 * 2.0 + 0.5 = 8.5, cut to 8
		// pixels.
		shape.setCornerRadius(DisplayUtil.dipToPx(4.0f, context));
		return shape;
	}
}
