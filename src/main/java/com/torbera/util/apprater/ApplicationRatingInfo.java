/*
 * Reads this app's version code, version name and label from PackageManager into a small value
 * object; AppRater uses the package-private version fields to detect updates.
 */
package com.torbera.util.apprater;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class ApplicationRatingInfo {

	int versionCode;
	String versionName;
	private String appLabel;

	private ApplicationRatingInfo() {
	}

	public static ApplicationRatingInfo fromContext(Context context) {

		ApplicationInfo ai = null;
		PackageInfo pi = null;
		PackageManager packageManager = context.getPackageManager();
		try {
			ai = packageManager.getApplicationInfo(context.getApplicationInfo().packageName, 0);
			pi = packageManager.getPackageInfo(context.getApplicationInfo().packageName, 0);
		} catch (final PackageManager.NameNotFoundException e) {
		}

		ApplicationRatingInfo info = new ApplicationRatingInfo();

		info.appLabel = packageManager.getApplicationLabel(ai).toString();
		info.versionCode = pi.versionCode;
		info.versionName = pi.versionName;

		return info;
	}
}
