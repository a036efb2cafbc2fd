/*
 * Sends analytics events. Each method builds a JSON object with the event type, package name, a
 * "dot" flag, the device IMEI and the version name; the second method also adds an "extra" object.
 * The JSON string is handed to a BackgroundTask whose doInBackground passes the key from
 * SignKeyProvider, followed by that JSON, to RequestSender.send. The JSON is built on the caller's
 * thread and only the send runs in the task. Callers get no result, and a JSONException is only
 * printed, so the event is sent with whatever fields were already added.
 */
package com.xg.watermark.creator.app.utils;

import com.qxjjc.sdk.net.BackgroundTask;
import com.qxjjc.sdk.net.RequestSender;
import com.qxjjc.sdk.util.AppUtils;
import com.qxjjc.sdk.util.DeviceUtils;
import com.xg.watermark.creator.app.application.MainApplication;
import com.xg.watermark.creator.app.config.SignKeyProvider;

public class EventReporter {

    public static void reportEvent(String type) {
        // Logs the type at error level under an empty tag.
        android.util.Log.e("", type);
        org.json.JSONObject event = new org.json.JSONObject();
        try {
            event.put("type", type);
            event.put("pkg", MainApplication.getInstance().getPackageName());
            event.put("dot", true);
            event.put("imei", DeviceUtils.getImei(MainApplication.getInstance()));
            event.put("versionName", AppUtils.getVersionName(MainApplication.getInstance()));
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        new BackgroundTask() {
            @Override
            protected Object doInBackground(String[] args) {
                // args holds the single string given to execute, which is the serialized event.
                return sign(args);
            }

            protected String sign(String... args) {
                // The key is joined directly to the front of the JSON text, with no separator.
                return RequestSender.send(SignKeyProvider.getKey() + args[0]);
            }
        }.execute(event.toString());
    }

    public static void reportEventWithExtra(String type, org.json.JSONObject extra) {
        org.json.JSONObject event = new org.json.JSONObject();
        try {
            event.put("type", type);
            event.put("pkg", MainApplication.getInstance().getPackageName());
            event.put("dot", true);
            // Nested as a JSON object. With org.json, putting a null value removes the key, so a
            // null extra leaves "extra" out.
            event.put("extra", extra);
            event.put("imei", DeviceUtils.getImei(MainApplication.getInstance()));
            event.put("versionName", AppUtils.getVersionName(MainApplication.getInstance()));
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        new BackgroundTask() {
            @Override
            protected Object doInBackground(String[] args) {
                return sign(args);
            }

            protected String sign(String... args) {
                return RequestSender.send(SignKeyProvider.getKey() + args[0]);
            }
        }.execute(event.toString());
    }
}
