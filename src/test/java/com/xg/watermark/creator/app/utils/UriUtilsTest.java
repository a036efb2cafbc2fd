/*
 * Robolectric tests of UriUtils, which turns file paths into FileProvider content URIs and turns a
 * picked item's URI back into a file path. Test providers under the media, downloads and names
 * authorities answer every query with one row holding the URI path and selection. Each expected
 * path therefore shows which query UriUtils ran.
 */
package com.xg.watermark.creator.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UriUtilsTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void filesGetFileProviderUris() throws ReflectiveOperationException {
		forgetFileProviderRoots();
		// Paths under the files folder map to the files root, and paths under external storage map
		// to the external root, both under the app's authority.
		assertEquals("content://com.image.watermark.creator/files/a.png",
				UriUtils.getUriForFile(context, new File(context.getFilesDir(), "a.png").getPath()).toString());
		assertEquals("content://com.image.watermark.creator/external/b.png",
				UriUtils.getUriForFile(context, new File(Environment.getExternalStorageDirectory(), "b.png").getPath()).toString());
	}

	@Test
	public void pickedItemsResolveToTheirPaths() {
		Robolectric.setupContentProvider(DataProvider.class, "media");
		Robolectric.setupContentProvider(DataProvider.class, "downloads");
		Robolectric.setupContentProvider(DataProvider.class, "names");
		// A resolve entry for PROVIDER_INTERFACE with this authority makes DocumentsContract treat
		// URIs from it as document URIs.
		addDocumentsProvider("com.android.providers.media.documents");
		addDocumentsProvider("com.android.providers.downloads.documents");

		// A file URI gives its own path back unchanged.
		assertEquals("/sdcard/a.jpg", path(Uri.parse("file:///sdcard/a.jpg")));
		// A plain content URI is queried as it is, with no selection, so the row prints null.
		assertEquals("/external/images/media/5 null", path(Uri.parse("content://media/external/images/media/5")));
		// The media document id image:42 is split: image selects the external images table and 42
		// goes into the selection _id=42.
		assertEquals("/external/images/media _id=42",
				path(DocumentsContract.buildDocumentUri("com.android.providers.media.documents", "image:42")));
		// The downloads document id 7 is appended to the public_downloads path and queried with no
		// selection.
		assertEquals("/public_downloads/7 null",
				path(DocumentsContract.buildDocumentUri("com.android.providers.downloads.documents", "7")));
		// A row without a _data column yields null.
		assertNull(path(Uri.parse("content://names/1")));
	}

	/** FileProvider keeps the roots it found first, while Robolectric gives each test new folders. */
	static void forgetFileProviderRoots() throws ReflectiveOperationException {
		// FileProvider's private static cache is reached by reflection, so renaming that field
		// breaks these tests.
		Field cache = FileProvider.class.getDeclaredField("sCache");
		cache.setAccessible(true);
		((Map<?, ?>) cache.get(null)).clear();
	}

	private String path(Uri uri) {
		return UriUtils.getPathFromIntent(context, new Intent().setData(uri));
	}

	private void addDocumentsProvider(String authority) {
		ResolveInfo info = new ResolveInfo();
		info.providerInfo = new ProviderInfo();
		info.providerInfo.authority = authority;
		shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(DocumentsContract.PROVIDER_INTERFACE), info);
	}

	/** Stands in for Android's media and downloads providers: a row's _data tells what was asked for; "names" has no _data. */
	public static class DataProvider extends ContentProvider {
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Only the names authority calls its column _display_name, which proves that UriUtils
			// reads only _data.
			MatrixCursor cursor = new MatrixCursor(new String[] {"names".equals(uri.getAuthority()) ? "_display_name" : "_data"});
			// Putting the path and the selection together shows which query was run, and a null
			// selection prints as null.
			cursor.addRow(new Object[] {uri.getPath() + " " + selection});
			return cursor;
		}

		@Override
		public boolean onCreate() {
			// Returning true reports the provider as loaded, so queries reach it.
			return true;
		}

		/**
		 * The remaining operations are not used by UriUtils here and return neutral values.
		 */
		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
