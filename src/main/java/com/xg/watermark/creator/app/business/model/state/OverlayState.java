/*
 * Process-wide static fields, with no locking, read and written by BitmapUtils and DateFormatter:
 * the base and overlay bitmaps, the overlay alpha and the last formatted date.
 */
package com.xg.watermark.creator.app.business.model.state;

import android.graphics.Bitmap;

public class OverlayState {
	public static Bitmap baseBitmap;
	public static Bitmap overlayBitmap;
	public static int overlayAlpha;
	public static String formattedDate;
}
