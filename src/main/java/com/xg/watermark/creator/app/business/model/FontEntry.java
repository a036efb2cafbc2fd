/*
 * Plain holder pairing a font's display name and file path with its loaded Typeface.
 */
package com.xg.watermark.creator.app.business.model;

import android.graphics.Typeface;

public class FontEntry {
	public String name;
	public String path;
	public Typeface typeface;
}
