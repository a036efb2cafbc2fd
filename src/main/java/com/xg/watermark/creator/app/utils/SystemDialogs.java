package com.xg.watermark.creator.app.utils;

import android.content.Context;

public class SystemDialogs {
	public static void closeSystemDialogs(Context context) {
	}
}
