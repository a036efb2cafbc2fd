/*
 * Checks that ToastUtils keeps a single Toast and reuses it with the new text instead of making a
 * new one for each call.
 */
package com.xg.watermark.creator.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToastUtilsTest {

	@Test
	public void showsOneToastReusedWithTheNewText() {
		ToastUtils.showToastRes(android.R.string.ok);
		Toast toast = ShadowToast.getLatestToast();
		// A resource id is resolved to its text: Android's ok string reads OK.
		assertEquals("OK", ShadowToast.getTextOfLatestToast());

		ToastUtils.showToast("Saved", Toast.LENGTH_LONG);
		assertSame(toast, ShadowToast.getLatestToast());
		assertEquals("Saved", ShadowToast.getTextOfLatestToast());
	}
}
