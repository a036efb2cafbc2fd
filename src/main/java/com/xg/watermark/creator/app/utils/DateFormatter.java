/*
 * Turns a pattern string into the current time as text. "None" gives an empty string. Patterns
 * starting "systema", "systemd" or "systemt" are semicolon-separated lists whose numeric fields
 * pick DateFormat styles; anything else is used as a SimpleDateFormat pattern. formatDefaultDate
 * also stores its result in OverlayState.formattedDate.
 */
package com.xg.watermark.creator.app.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import com.xg.watermark.creator.app.business.model.state.OverlayState;

public class DateFormatter {

	public static String defaultPattern = "yyyy.MM.dd HH:mm:ss";

	public static String formatDefaultDate() {
		OverlayState.formattedDate = formatDate(defaultPattern);
		return OverlayState.formattedDate;
	}

	public static String formatDate(String pattern) {
		Date date = new Date();

		if (pattern.equalsIgnoreCase("None")) {
			return "";
		} else if (pattern.startsWith("systema")) {
			// Example: "systema;1;3" selects date style LONG and time style SHORT. A missing field
			// throws ArrayIndexOutOfBoundsException, and a non-numeric field throws
			// NumberFormatException.
			String[] args = pattern.split(";");
			DateFormat df = DateFormat.getDateTimeInstance(Integer.parseInt(args[1]), Integer.parseInt(args[2]));
			return df.format(date);
		} else if (pattern.startsWith("systemd")) {
			String[] args = pattern.split(";");
			DateFormat df = DateFormat.getDateInstance(Integer.parseInt(args[1]));
			return df.format(date);
		} else if (pattern.startsWith("systemt")) {
			String[] args = pattern.split(";");
			DateFormat df = DateFormat.getDateInstance(Integer.parseInt(args[1]));
			// Here args[2] is a SimpleDateFormat pattern whose output is joined to the styled date
			// with one space.
			SimpleDateFormat df2 = new SimpleDateFormat(args[2]);
			return df.format(date) + " " + df2.format(date);
		} else {
			SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
			return dateFormat.format(date);
		}
	}
}
