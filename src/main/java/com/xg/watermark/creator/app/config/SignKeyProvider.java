/*
 * Reads the sign_key string resource through the MainApplication singleton, so calling it before
 * MainApplication.onCreate fails on a null instance.
 */
package com.xg.watermark.creator.app.config;

import com.image.watermark.creator.R;
import com.xg.watermark.creator.app.application.MainApplication;

public class SignKeyProvider {
	public static String getKey() {
		return MainApplication.getInstance().getString(R.string.sign_key);
	}
}
