/*
 * Robolectric tests with native graphics of BitmapUtils. They cover sampled decoding of a JPEG
 * file, and composing the overlay from OverlayState onto a canvas the size of the base bitmap.
 */
package com.xg.watermark.creator.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.xg.watermark.creator.app.business.model.state.OverlayState;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapUtilsTest {

	@Test
	public void decodesMutableRgb565SampledByShorterSide() throws IOException {
		// An 800 by 400 image comes back halved to 400 by 200, while a 100 by 100 image comes back
		// at full size.
		assertSampled(800, 400, 2);
		assertSampled(100, 100, 1);
	}

	@Test
	public void composesOverlayAtItsAlphaOnBaseSize() {
		// OverlayState is static and shared by every test in the process, so the test sets each
		// field it relies on first.
		OverlayState.baseBitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.RGB_565);
		OverlayState.overlayBitmap = null;
		// With no overlay, the result is a fully transparent bitmap of the base size.
		assertEquals(Color.TRANSPARENT, BitmapUtils.composeOverlayBitmap().getPixel(0, 0));

		// A 2 by 2 red overlay at alpha 128 is drawn unscaled at the origin, so pixel (1,1) is
		// half-transparent red while (3,2), outside it, stays transparent.
		OverlayState.overlayBitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
		OverlayState.overlayBitmap.eraseColor(Color.RED);
		OverlayState.overlayAlpha = 128;
		Bitmap result = BitmapUtils.composeOverlayBitmap();
		assertEquals(4, result.getWidth());
		assertEquals(3, result.getHeight());
		// The result is ARGB_8888 even though the base is RGB_565, which keeps the overlay's
		// transparency.
		assertEquals(Bitmap.Config.ARGB_8888, result.getConfig());
		assertEquals(Color.argb(128, 255, 0, 0), result.getPixel(1, 1));
		assertEquals(Color.TRANSPARENT, result.getPixel(3, 2));
	}

	private static void assertSampled(int width, int height, int sample) throws IOException {
		File file = File.createTempFile("image", ".jpg");
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		Bitmap bitmap = BitmapUtils.decodeSampledFile(file.getPath());
		assertEquals(width / sample, bitmap.getWidth());
		assertEquals(height / sample, bitmap.getHeight());
		assertEquals(Bitmap.Config.RGB_565, bitmap.getConfig());
		assertTrue(bitmap.isMutable());
		// The temp file is deleted only when every assertion above has passed.
		file.delete();
	}
}
