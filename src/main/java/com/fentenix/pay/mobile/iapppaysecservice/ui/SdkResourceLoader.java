/*
 * Loads text files and PNG drawables for the SDK screens from the fentenix/SDK/ folder under the
 * app's private files directory. One shared instance is created on the first getInstance call and
 * keeps the Context it was given. readFileText and loadDrawable both build their paths through
 * getSdkDirectory.
 */
package com.fentenix.pay.mobile.iapppaysecservice.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.fentenix.mpay.ifmgr.PublishMode;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.ResourceUtil;
import com.fentenix.pay.mobile.iapppaysecservice.utils.DeviceUtils;
import com.fentenix.pay.mobile.iapppaysecservice.utils.Logger;

import java.io.File;

public final class SdkResourceLoader {
	private static SdkResourceLoader instance = null;
	private Context context;

	private SdkResourceLoader(Context context) {
		this.context = context;
	}

	/**
	 * Synchronized so that only one instance is ever created, and any Context passed on later
	 * calls is ignored.
	 */
	public static synchronized SdkResourceLoader getInstance(Context context) {
		  if (instance == null) {  
		        instance = new SdkResourceLoader(context);     
		  }
		return instance;
	}

	/**
	 * Returns the folder path with a trailing separator, or an empty string if the folder is
	 * absent, in which case callers use the bare name as the path.
	 */
	private String getSdkDirectory() {
		String directorPathString = context.getFilesDir().getAbsolutePath()
				+ File.separator + "fentenix" + File.separator
				+ "SDK" + File.separator;
		File file = new File(directorPathString);
		if (!file.exists()) {
			Logger.error("!!!!图片路径不存在");
			return "";
		}

		return directorPathString;

	}

	public final String readFileText(String name) {
		StringBuilder filename = new StringBuilder(getSdkDirectory());
		filename.append(name);
		File file = new File(filename.toString());
		if (file.exists()) {
			return DeviceUtils.readFile(file);
		}
		return "";
	}

	public final Drawable loadDrawable(String name) {
		Drawable drawable = null;
		// In debug mode the image comes from ResourceUtil by its bare name. Otherwise a name such
		// as "btn" maps to .../fentenix/SDK/btn.png, and the result stays null when that file is
		// missing.
		if (PublishMode.DEBUG_MODE) {
			drawable = ResourceUtil.getInstance(context).getDrawable(name);
		} else {
			StringBuilder filename = new StringBuilder(getSdkDirectory());
			filename.append(name);
			filename.append(".png");
			File file = new File(filename.toString());
			if (file.exists()) {
				drawable = Drawable.createFromPath(filename.toString());
			}
		}
		return drawable;
	}

}
