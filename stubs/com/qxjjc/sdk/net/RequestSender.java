// Stand-in for a third-party SDK that no registry serves: the report server can't be had,
// so what would be sent to it is written to the Android log instead; no reply comes back.
package com.qxjjc.sdk.net;

import android.util.Log;

public class RequestSender {
	public static String send(String body) {
		Log.i("RequestSender", body);
		return null;
	}
}
