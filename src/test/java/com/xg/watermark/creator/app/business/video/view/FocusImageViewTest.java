/*
 * Robolectric tests of FocusImageView, a focus marker placed at a tapped point. The view shows its
 * focus image with an animation, swaps to a succeed or failed image and hides itself after a
 * delay. Each view sits in a 40 by 40 frame so its margins can be checked, and images are matched
 * by the resource id they were created from.
 */
package com.xg.watermark.creator.app.business.video.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Point;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.image.watermark.creator.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FocusImageViewTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final Point point = new Point(100, 60);

	@Test
	public void inflatedViewShowsFocusThenSucceedOrFailedAndHides() {
		FocusImageView view = inFrame(new FocusImageView(context, Robolectric.buildAttributeSet()
				.addAttribute(R.attr.focusFailedImg, "@android:drawable/ic_delete")
				.addAttribute(R.attr.focusImg, "@android:drawable/ic_menu_camera")
				.addAttribute(R.attr.focusSucceedImg, "@android:drawable/checkbox_on_background")
				.build()));

		view.showAt(point);
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
		// The view is centred on the point: 100 minus half the width of 40 gives leftMargin 80,
		// and 60 minus 20 gives topMargin 40.
		assertEquals(80, params.leftMargin);
		assertEquals(40, params.topMargin);
		assertEquals(View.VISIBLE, view.getVisibility());
		assertImage(android.R.drawable.ic_menu_camera, view);
		assertNotNull(view.getAnimation());
		// With no result reported, the focus image hides itself after 3500 ms.
		assertHiddenAfter(3500, view);

		view.showAt(point);
		view.showSucceed();
		assertImage(android.R.drawable.checkbox_on_background, view);
		// Reporting success or failure shortens the wait to hiding to 1000 ms.
		assertHiddenAfter(1000, view);

		view.showAt(point);
		view.showFailed();
		assertImage(android.R.drawable.ic_delete, view);
		assertHiddenAfter(1000, view);

		view.setVisibility(View.VISIBLE);
		// hideAnimatedAt leaves the view GONE at once, without the looper being idled.
		view.hideAnimatedAt(point);
		assertEquals(View.GONE, view.getVisibility());
	}

	@Test
	public void viewMadeInCodeStartsHiddenAndTakesSetImages() {
		FocusImageView view = inFrame(new FocusImageView(context));
		// A view built in code starts GONE and has no images until the setters below are called.
		assertEquals(View.GONE, view.getVisibility());
		view.setFocusImg(android.R.drawable.ic_menu_camera);
		view.setFocusSucceedImg(android.R.drawable.checkbox_on_background);
		view.showAt(point);
		assertImage(android.R.drawable.ic_menu_camera, view);
		view.showSucceed();
		assertImage(android.R.drawable.checkbox_on_background, view);
	}

	private FocusImageView inFrame(FocusImageView view) {
		// The FrameLayout parent makes getLayoutParams return FrameLayout.LayoutParams, which the
		// margin checks cast to.
		new FrameLayout(context).addView(view, new FrameLayout.LayoutParams(40, 40));
		view.layout(0, 0, 40, 40);
		return view;
	}

	private static void assertImage(int resId, FocusImageView view) {
		assertEquals(resId, shadowOf(view.getDrawable()).getCreatedFromResId());
	}

	private static void assertHiddenAfter(long millis, FocusImageView view) {
		// Idling one millisecond short of the delay shows the view is still visible, and one more
		// millisecond shows it hidden, so the delay is pinned exactly.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis - 1));
		assertEquals(View.VISIBLE, view.getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		assertEquals(View.GONE, view.getVisibility());
	}
}
