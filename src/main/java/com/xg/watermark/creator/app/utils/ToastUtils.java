/*
 * Shows toasts through one shared Toast built from the application context. A new message replaces
 * the text of the current toast instead of queuing behind it.
 */
package com.xg.watermark.creator.app.utils;

import android.widget.Toast;

import com.xg.watermark.creator.app.application.MainApplication;

/**
 * toast.
 *
 */
public class ToastUtils {

    private static Toast toast = null;
    public static void showToastRes(int resId) {
	String content = MainApplication.getInstance().getString(resId);
	showToast(content, Toast.LENGTH_SHORT);
    }

    public static void showToast(CharSequence content, int duration) {
	if (toast == null) {
	    toast = Toast.makeText(MainApplication.getInstance(), content, duration);
	} else {
	    // The reused toast keeps the duration from the first call; later duration arguments are
	    // ignored.
	    toast.setText(content);
	}
	toast.show();
    }
}
