/*
 * Listens for the system broadcast that asks dialogs to close. When its "reason" extra is the home
 * key, the recent-apps key or the assist gesture, it sends the same close-dialogs broadcast again
 * through SystemDialogs; other reasons and actions are ignored.
 */
package com.xg.watermark.creator.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.xg.watermark.creator.app.utils.SystemDialogs;

public class HomeKeyReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (TextUtils.equals(action, Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
			// TextUtils.equals accepts null, so a missing extra matches none of the reasons.
			String reason = intent.getStringExtra("reason");
			if (TextUtils.equals(reason, "homekey")) {
				SystemDialogs.closeSystemDialogs(context);

			} else if (TextUtils.equals(reason, "recentapps")) {

				SystemDialogs.closeSystemDialogs(context);

			} else if (TextUtils.equals(reason, "assist")) {

				SystemDialogs.closeSystemDialogs(context);

			}
		}
	}
}
