/*
 * Keeps the running Application in a static field for code that has no Context. On start it
 * registers a HomeKeyReceiver for close-system-dialogs broadcasts.
 */
package com.xg.watermark.creator.app.application;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;

import com.xg.watermark.creator.app.receiver.HomeKeyReceiver;

public class MainApplication extends Application {

	private static MainApplication instance;

	/**
	 * Returns null until onCreate has run, so SignKeyProvider.getKey only works after the
	 * application has started.
	 */
	public static MainApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		registerReceiver(new HomeKeyReceiver(), new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
	}
}
