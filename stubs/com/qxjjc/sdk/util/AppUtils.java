// Stand-in for a third-party SDK that no registry serves: reads the package's version name.
package com.qxjjc.sdk.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtils {
	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
