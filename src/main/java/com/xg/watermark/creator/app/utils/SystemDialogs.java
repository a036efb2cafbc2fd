/*
 * Broadcasts ACTION_CLOSE_SYSTEM_DIALOGS from the given context to ask open system dialogs to
 * close.
 */
package com.xg.watermark.creator.app.utils;

import android.content.Context;
import android.content.Intent;

public class SystemDialogs {
	public static void closeSystemDialogs(Context context) {
		context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
	}
}
