/*
 * Scans the known Android font folders and keeps each file whose name FontNameReader can read. For
 * each one it appends a FontEntry with name, path and typeface to the shared static list, then
 * puts a "Default" entry using Typeface.DEFAULT first.
 */
package com.xg.watermark.creator.app.utils;

import android.graphics.Typeface;
import android.text.TextUtils;

import com.xg.watermark.creator.app.business.model.FontEntry;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 字体加载
 *
 */
public class FontLoader {


	/**
	 * loadSystemFonts adds to this list without clearing it, so entries from earlier calls remain.
	 */
	public static List<FontEntry> fonts = new ArrayList<FontEntry>();

	// 加载系统的安卓 字体
	public static List<FontEntry> loadSystemFonts() {
		// A folder that is missing, or whose listing returns null, is skipped.
		String[] dirNames = new String[]{"/system/fonts", "/system/font", "/data/fonts"};
		FontNameReader reader = new FontNameReader();
		for (String dirName : dirNames) {
			File dir = new File(dirName);
			if (dir.exists()) {
				File[] files = dir.listFiles();
				if (files != null) {
					for (File file : files) {
						String name = reader.readFontName(file.getAbsolutePath());
						// Files with no readable name, including non-TrueType files, are left out.
						if (!TextUtils.isEmpty(name)) {
							FontEntry fontEntry = new FontEntry();
							fontEntry.name = name;
							fontEntry.path = file.getAbsolutePath();
							fontEntry.typeface = Typeface.createFromFile(fontEntry.path);
							fonts.add(fontEntry);
						}
					}
				}
			}
		}

		FontEntry defFont = new FontEntry();
		defFont.name = "Default";
		defFont.typeface = Typeface.DEFAULT;
		// Inserted at index 0 so the default comes first; it has no path.
		fonts.add(0, defFont);
		return fonts;
	}
}
