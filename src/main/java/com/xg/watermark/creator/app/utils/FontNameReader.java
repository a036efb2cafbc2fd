/*
 * Checks the header tag at the start of the file and walks the table directory to find the "name"
 * table. It loads that table whole and returns the first full-font-name record for platform 1. All
 * numbers are read big-endian. A missing file, an I/O error or a font without such a record gives
 * null. The file handle is a field, so one instance must not read two files at once.
 */
package com.xg.watermark.creator.app.utils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Reads the font name from the "name" table of a TrueType font file.
 */
public class FontNameReader {

	private RandomAccessFile file = null;

	FontNameReader() {
	}

	/**
	 * Reads a big-endian 16-bit value from the buffer; bytes 0x01, 0x02 give 258.
	 */
	private int readUnsignedShortAt(byte[] buf, int i) {
		return ((buf[i] & 0xff) << 8) | (buf[i + 1] & 0xff);
	}

	private void readFully(byte[] buf) throws IOException {
		// A short read throws, and readFontName turns that into null.
		if (file.read(buf) != buf.length) {
			throw new IOException();
		}
	}

	private int readUnsignedByte() throws IOException {
		// At end of file read returns -1, which the mask turns into 255. Reads past the end
		// therefore yield 0xFF bytes rather than an exception.
		return file.read() & 0xff;
	}

	private int readInt() throws IOException {
		return (readUnsignedByte() << 24) | (readUnsignedByte() << 16)
				| (readUnsignedByte() << 8) | readUnsignedByte();
	}

	private int readUnsignedShort() throws IOException {
		return (readUnsignedByte() << 8) | readUnsignedByte();
	}

	public String readFontName(String filename) {
		try {
			file = new RandomAccessFile(filename, "r");
			int tag = readInt();
			// A file whose first four bytes match neither accepted tag is not treated as a font.
			if (tag != 0x74727565 && tag != 0x00010000) {
				return null;
			}
			int numTables = readUnsignedShort();
			// Skips the three 16-bit header fields after the table count, so the stream reaches
			// the first table record.
			readUnsignedShort();
			readUnsignedShort();
			readUnsignedShort();

			for (int i = 0; i < numTables; i++) {
				// Each 16-byte record holds a tag, a checksum (skipped), an offset and a length.
				int tableTag = readInt();
				readInt();
				int offset = readInt();
				int len = readInt();
				if (tableTag == 0x6e616d65) {
					byte[] buf = new byte[len];
					file.seek(offset);
					readFully(buf);
					// The name table header holds format at 0, record count at 2 and string
					// storage offset at 4. Records start at byte 6 and are 12 bytes each.
					int count = readUnsignedShortAt(buf, 2);
					int stringDataOffset = readUnsignedShortAt(buf, 4);
					for (int index = 0; index < count; index++) {
						// Example: record 2 starts at 2*12+6 = 30. Its platform is at s, name id
						// at s+6, length at s+8 and string offset at s+10.
						int s = index * 12 + 6;
						int platformId = readUnsignedShortAt(buf, s);
						int nameId = readUnsignedShortAt(buf,
								s + 6);
						// Name id 4 is the full font name.
						if (nameId == 4 && platformId == 1) {
							int strLen = readUnsignedShortAt(buf, s + 8);
							int strStart = stringDataOffset
									+ readUnsignedShortAt(buf, s + 10);
							// Only a string that lies entirely inside the loaded table is
							// returned; its bytes are decoded with the platform default charset.
							if (strStart >= 0
									&& strStart + strLen <= buf.length)
								return new String(buf, strStart, strLen);
						}
					}
				}
			}
			return null;
		} catch (FileNotFoundException e) {
			return null;
		} catch (IOException e) {
			return null;
		} finally {
			// Runs on every exit path, including the early null returns.
			if (file != null) {
				try {
					file.close();
				} catch (IOException e) {
				}
			}
		}
	}
}
