/*
 * Checks each pattern form that DateFormatter.formatDate accepts, and that formatDefaultDate
 * stores its result in OverlayState.
 */
package com.xg.watermark.creator.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.xg.watermark.creator.app.business.model.state.OverlayState;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.function.Function;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DateFormatterTest {

	@Test
	public void formatsEachPatternKind() {
		// The pattern None yields an empty string rather than a date.
		assertEquals("", DateFormatter.formatDate("None"));
		// systema;d;t gives a date-time instance with the two styles, systemd;s gives a date
		// instance, and systemt;s;p gives a date instance, a space and then p as a
		// SimpleDateFormat pattern. Any other text is used as a SimpleDateFormat pattern.
		assertNow("systema;1;2", date -> DateFormat.getDateTimeInstance(1, 2).format(date));
		assertNow("systemd;3", date -> DateFormat.getDateInstance(3).format(date));
		assertNow("systemt;0;HH:mm", date -> DateFormat.getDateInstance(0).format(date)
				+ " " + new SimpleDateFormat("HH:mm").format(date));
		assertNow("yyyy/MM/dd HH:mm", date -> new SimpleDateFormat("yyyy/MM/dd HH:mm").format(date));

		String formatted = DateFormatter.formatDefaultDate();
		assertSame(formatted, OverlayState.formattedDate);
		// The default is a four-digit year, month and day joined by dots, then a space and hours,
		// minutes and seconds joined by colons.
		assertTrue(formatted, formatted.matches("\\d{4}\\.\\d\\d\\.\\d\\d \\d\\d:\\d\\d:\\d\\d"));
	}

	private static void assertNow(String pattern, Function<Date, String> expected) {
		Date before = new Date();
		String formatted = DateFormatter.formatDate(pattern);
		// The clock may tick between the call and the check, so the time taken before or after the
		// call is accepted.
		assertTrue(formatted, formatted.equals(expected.apply(before)) || formatted.equals(expected.apply(new Date())));
	}
}
