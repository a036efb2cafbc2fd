/*
 * Static bitmap helpers. One decodes an image file scaled down to about 200 pixels on its shorter
 * side. The other builds a transparent ARGB canvas the size of OverlayState.baseBitmap and draws
 * the shared overlay bitmap on it with the shared alpha.
 */
package com.xg.watermark.creator.app.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.xg.watermark.creator.app.business.model.state.OverlayState;

/**
 * 加载位图.
 *
 */
public class BitmapUtils {

	public static Bitmap decodeSampledFile(String origFile) {
		// 首先解码图像大小
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// This first pass fills outWidth and outHeight without allocating any pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(origFile, options);
		// 计算inSampleSize
		int SIZE = 200;

		int min = Math.min(options.outHeight, options.outWidth);
		int sample = 1;
		if (min > SIZE) {
			// Integer division gives the subsampling factor. Example: a 4000x3000 image has min
			// 3000, so sample is 15. An image whose shorter side is 200 or less keeps sample 1.
			sample = min / SIZE;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		// RGB_565 uses half the memory of ARGB_8888 but drops alpha. inMutable lets callers draw
		// on the returned bitmap.
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inMutable = true;
		// 解码位图与inSampleSize设置
		return BitmapFactory.decodeFile(origFile, options);
	}

	public static Bitmap composeOverlayBitmap() {
		// Requires OverlayState.baseBitmap to be set. Only its size is used, not its pixels.
		Bitmap result = Bitmap.createBitmap(OverlayState.baseBitmap.getWidth(),
				OverlayState.baseBitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		canvas.drawColor(Color.TRANSPARENT);
		if (OverlayState.overlayBitmap != null) {
			Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
			p.setDither(true);
			p.setAlpha(OverlayState.overlayAlpha);
			// Drawn unscaled at the origin, so any part of the overlay beyond the base size is
			// clipped.
			canvas.drawBitmap(OverlayState.overlayBitmap, 0, 0, p);
		}
		canvas.save(Canvas.ALL_SAVE_FLAG);
		canvas.restore();
		return result;
	}
}
