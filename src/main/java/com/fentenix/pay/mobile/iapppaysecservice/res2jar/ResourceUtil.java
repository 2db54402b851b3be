/*
 * Ids come from Resources.getIdentifier in the package of the context last given to init, which
 * keeps the application context rather than any Activity passed in.
 */
package com.fentenix.pay.mobile.iapppaysecservice.res2jar;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * The app's resources by name: strings (formatted with their arguments), ids and drawables.
 * init must run before the static lookups.
 */
public final class ResourceUtil {
	private static Context context;
	private static ResourceUtil instance;

	public static void init(Context ctx) {
		context = ctx.getApplicationContext();
	}

	/**
	 * Each call reinitialises the shared context; the one instance is created lazily and serves
	 * getDrawable, the only instance method.
	 */
	public static synchronized ResourceUtil getInstance(Context ctx) {
		init(ctx);
		if (instance == null) {
			instance = new ResourceUtil();
		}
		return instance;
	}

	public static String getString(String name, Object... args) {
		return context.getString(getIdentifier(name, "string"), args);
	}

	public static int getId(String name) {
		return getIdentifier(name, "id");
	}

	public Drawable getDrawable(String name) {
		return context.getResources().getDrawable(getIdentifier(name, "drawable"));
	}

	private static int getIdentifier(String name, String type) {
		// An unknown name yields 0, which the later Context and Resources lookups reject with
		// Resources.NotFoundException.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
