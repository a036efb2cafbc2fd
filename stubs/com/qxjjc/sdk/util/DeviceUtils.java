// Stand-in for a third-party SDK that no registry serves: asks the platform's TelephonyManager for the device id.
package com.qxjjc.sdk.util;

import android.content.Context;
import android.telephony.TelephonyManager;

public class DeviceUtils {
	public static String getImei(Context context) {
		try {
			return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		} catch (SecurityException e) {
			return null;
		}
	}
}
