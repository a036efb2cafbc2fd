package com.xg.watermark.creator.app.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

public class VideoUtils {
	public static Integer getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static void openVideo(Context context, String videoPath) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				// setFlags replaces all flags, so on this branch FLAG_ACTIVITY_NEW_TASK is not
				// set. A start from a non-Activity context then fails, and the exception is caught
				// below.
				intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				// The file is shared as a FileProvider URI with read permission granted, because
				// file URIs cannot be passed to other apps from N on.
				Uri uri = FileProvider.getUriForFile(context, context.getPackageName(),
						new File(videoPath));

				intent.setDataAndType(uri, "video/*");
			} else {
				intent.setDataAndType(Uri.fromFile(new File(videoPath)), "video/*");
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			context.startActivity(intent);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Shared flag that this class neither reads nor writes.
	 */
	public static boolean playing = false;
}
