/*
 * Tests FontNameReader, which reads a TrueType full name from the font's name table, and
 * FontLoader, which lists fonts in /data/fonts after a Default entry. Both tests need DejaVu Sans
 * installed on the machine running them.
 */
package com.xg.watermark.creator.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;

import com.xg.watermark.creator.app.business.model.FontEntry;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FontLoaderTest {
	private static final File DEJAVU = new File("/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf");

	@Test
	public void readsTrueTypeFullNameAndClosesTheFile() throws IOException, ReflectiveOperationException {
		FontNameReader reader = new FontNameReader();
		assertEquals("DejaVu Sans", reader.readFontName(DEJAVU.getPath()));
		// The private file field is read by reflection to prove that readFontName closes its
		// RandomAccessFile.
		Field file = FontNameReader.class.getDeclaredField("file");
		file.setAccessible(true);
		assertFalse(((RandomAccessFile) file.get(reader)).getFD().valid());

		// One Mac full-name record whose string ends the name table.
		File font = File.createTempFile("last-name", ".ttf");
		// There is a 12-byte offset table with one table, then a 16-byte record pointing to offset
		// 28 with length 22. Next comes a 6-byte name header with count 1 and strings at 18, then
		// one 12-byte record with platform 1, name id 4, length 4 and offset 0, so the string ends
		// at byte 50, the end of the file.
		Files.write(font.toPath(), ByteBuffer.allocate(50).putInt(0x00010000).putShort((short) 1).put(new byte[6])
				.putInt(0x6e616d65).putInt(0).putInt(28).putInt(22).putShort((short) 0).putShort((short) 1)
				.putShort((short) 18).putShort((short) 1).put(new byte[4]).putShort((short) 4).putShort((short) 4)
				.putShort((short) 0).put("Last".getBytes()).array());
		assertEquals("Last", reader.readFontName(font.getPath()));
		font.delete();
		// A missing file and a file that is not a font both give null rather than an exception.
		assertNull(reader.readFontName("no-such-font.ttf"));
		assertNull(reader.readFontName("pom.xml"));
	}

	@Test
	public void loadsDefaultThenNamedSystemFonts() throws IOException {
		File dir = new File("/data/fonts");
		List<File> made = new ArrayList<>();
		// Records each folder that does not exist yet, so the finally block removes exactly what
		// the test made, deepest first.
		for (File missing = dir; !missing.exists(); missing = missing.getParentFile()) {
			made.add(missing);
		}
		dir.mkdirs();
		File font = new File(dir, "watermark-test.ttf");
		File notFont = new File(dir, "watermark-test.txt");
		try {
			Files.copy(DEJAVU.toPath(), font.toPath());
			Files.write(notFont.toPath(), "not a font".getBytes());
			List<FontEntry> fonts = FontLoader.loadSystemFonts();
			// The Default entry, holding Typeface.DEFAULT, comes first.
			assertEquals("Default", fonts.get(0).name);
			assertSame(Typeface.DEFAULT, fonts.get(0).typeface);
			FontEntry loaded = null;
			for (FontEntry entry : fonts) {
				// The .txt file in the same folder must not become an entry.
				assertTrue(!notFont.getPath().equals(entry.path));
				if (font.getPath().equals(entry.path)) {
					loaded = entry;
				}
			}
			// The entry's name comes from the font's name table, not from the file name.
			assertEquals("DejaVu Sans", loaded.name);
			assertNotNull(loaded.typeface);
		} finally {
			font.delete();
			notFont.delete();
			for (File folder : made) {
				folder.delete();
			}
		}
	}
}
