/*
 * Robolectric tests of application start. They check that the singleton is kept and the home-key
 * receiver is registered, then check how that receiver answers close-system-dialogs broadcasts
 * depending on their reason extra. The helper counts the broadcasts the receiver sends in reply to
 * one it is given.
 */
package com.xg.watermark.creator.app.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Looper;

import com.xg.watermark.creator.app.receiver.HomeKeyReceiver;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {
	/**
	 * The cast relies on the manifest naming MainApplication, which Robolectric creates and starts
	 * before each test, so onCreate has already run.
	 */
	private final MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();

	@Test
	public void startKeepsInstanceAndRegistersHomeKeyReceiver() {
		assertSame(app, MainApplication.getInstance());
		List<BroadcastReceiver> receivers = shadowOf(app).getReceiversForIntent(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
		assertEquals(1, receivers.size());
		assertTrue(receivers.get(0) instanceof HomeKeyReceiver);
	}

	@Test
	public void homeRecentsAndAssistCloseSystemDialogs() {
		for (String reason : new String[] {"homekey", "recentapps", "assist"}) {
			// Each of homekey, recentapps and assist makes the receiver send exactly one more
			// close-system-dialogs broadcast, and any other reason makes it send none.
			assertEquals(reason, 1, closesAfter(reason));
		}
		assertEquals(0, closesAfter("other"));
	}

	private int closesAfter(String reason) {
		shadowOf(app).clearBroadcastIntents();
		app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", reason));
		// Idling the main looper delivers the queued broadcast and runs whatever the receiver
		// sends in turn.
		shadowOf(Looper.getMainLooper()).idle();
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		// Every recorded intent must carry the same action, so the receiver may send nothing else.
		assertTrue(sent.stream().allMatch(i -> Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(i.getAction())));
		// The broadcast sent just above is recorded too, so one is subtracted: two recorded
		// intents mean the receiver sent one.
		return sent.size() - 1;
	}
}
