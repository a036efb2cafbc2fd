/*
 * Checks that VideoUtils.openVideo starts a video ACTION_VIEW with a FileProvider content URI and
 * only the read-grant flag, and that getScreenWidth reports pixels.
 */
package com.xg.watermark.creator.app.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class VideoUtilsTest {

	@Test
	@Config(qualifiers = "w400dp-h700dp-xhdpi")
	public void opensVideoThroughFileProviderAndMeasuresScreen() throws ReflectiveOperationException {
		// FileProvider caches its roots across tests, while each test gets new folders, so the
		// cache is cleared first.
		UriUtilsTest.forgetFileProviderRoots();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		VideoUtils.openVideo(activity, new File(activity.getCacheDir(), "clip.mp4").getPath());
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("video/*", intent.getType());
		assertEquals("content://com.image.watermark.creator/cache/clip.mp4", intent.getData().toString());
		// The flags are compared as a whole, so no other flag may be set.
		assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, intent.getFlags());
		// A width of 400dp at xhdpi, a density of 2, gives 800 pixels.
		assertEquals(800, (int) VideoUtils.getScreenWidth(activity));
	}
}
