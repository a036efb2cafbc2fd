/*
 * Checks that EventReporter builds a signed JSON body for each event and hands it to
 * RequestSender.send, which writes it to the log under the tag RequestSender. The body is the sign
 * key followed directly by JSON with type, an optional extra, the package, a dot flag, the device
 * id and the version name.
 */
package com.xg.watermark.creator.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.telephony.TelephonyManager;

import com.image.watermark.creator.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class EventReporterTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void sendsSignedEventsOnTheBackgroundTask() throws JSONException {
		// The permission and a fixed device id let DeviceUtils.getImei return a known value
		// instead of null.
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId("35693803564380");
		// Runs AsyncTask work on the calling thread, so both reports are logged before the
		// assertions read them.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

		EventReporter.reportEvent("open");
		EventReporter.reportEventWithExtra("save", new JSONObject().put("count", 2));

		List<ShadowLog.LogItem> sent = ShadowLog.getLogsForTag("RequestSender");
		assertEquals(2, sent.size());
		// Log order follows call order, so open comes before save.
		JSONObject open = signed(sent.get(0).msg);
		JSONObject save = signed(sent.get(1).msg);
		assertEquals("open", open.getString("type"));
		// reportEvent leaves the extra key out entirely rather than sending it empty.
		assertFalse(open.has("extra"));
		assertEquals("save", save.getString("type"));
		assertEquals(2, save.getJSONObject("extra").getInt("count"));
		for (JSONObject event : new JSONObject[] {open, save}) {
			assertEquals("com.image.watermark.creator", event.getString("pkg"));
			assertTrue(event.getBoolean("dot"));
			assertEquals("35693803564380", event.getString("imei"));
			// The version name is read from package info through AppUtils.getVersionName.
			assertEquals("1.0", event.getString("versionName"));
		}
	}

	private JSONObject signed(String body) throws JSONException {
		String key = app.getString(R.string.sign_key);
		// The key is followed directly by the JSON with no separator, so cutting off key.length()
		// characters leaves the JSON.
		assertTrue(body, body.startsWith(key));
		return new JSONObject(body.substring(key.length()));
	}
}
