/*
 * Converts between files and URIs. getUriForFile returns a FileProvider URI on Android N and
 * later, using the package name as authority, and a file URI before that. getPathFromIntent turns
 * the data URI of a picked file back into a file path: on KitKat and later it handles media and
 * download document URIs, plain content URIs and file URIs; earlier it queries the content
 * resolver directly. Each lookup ends in queryDataColumn, which returns null when there is no row
 * or no data column.
 */
package com.xg.watermark.creator.app.utils;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

public class UriUtils {

	public static Uri getUriForFile(Context context, String file) {
		Uri uri;

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			// Needs a FileProvider whose authority equals the package name. A path outside its
			// configured roots makes getUriForFile throw IllegalArgumentException.
			uri = FileProvider.getUriForFile(context, context.getPackageName(),
					new File(file));
		} else {
			uri = Uri.fromFile(new File(file));
		}

		return uri;
	}

	public static String getPathFromIntent(Context context, Intent intent) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			return getDocumentPath(context, intent);
		} else {
			return getLegacyPath(context, intent);
		}
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	private static String getDocumentPath(Context context, Intent intent) {
		Uri uri = intent.getData();
		String path = null;
		if (DocumentsContract.isDocumentUri(context, uri)) {

			// Media document ids have the form "type:id". Example: "image:42" gives the selection
			// "_id=42", which is always run against the external images table.
			String docId = DocumentsContract.getDocumentId(uri);
			if ("com.android.providers.media.documents".equals(uri
					.getAuthority())) {
				String id = docId.split(":")[1];
				Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				String selection = MediaStore.Images.Media._ID + "=" + id;
				path = queryDataColumn(context, contentUri, selection);
			} else if ("com.android.providers.downloads.documents".equals(uri
					.getAuthority())) {
				// The document id is parsed as a number; a non-numeric id throws
				// NumberFormatException.
				Uri contentUri = ContentUris.withAppendedId(
						Uri.parse("content://downloads/public_downloads"),
						Long.valueOf(docId));
				path = queryDataColumn(context, contentUri, null);
			}
		} else if ("content".equalsIgnoreCase(uri.getScheme())) {
			// A content URI that is not a document URI is queried directly.
			path = queryDataColumn(context, uri, null);
		} else if ("file".equalsIgnoreCase(uri.getScheme())) {
			// A file URI's path is returned without any lookup.
			path = uri.getPath();
		}

		return path;
	}

	private static String getLegacyPath(Context context, Intent intent) {
		return queryDataColumn(context, intent.getData(), null);
	}

	private static String queryDataColumn(Context context, Uri contentUri,
			String selection) {
		String path = null;
		ContentResolver contentResolver = context.getContentResolver();
		Cursor cursor = contentResolver.query(contentUri, null, selection, null,
				null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				// getColumnIndex returns -1 when the result has no data column, which leaves the
				// path null.
				int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
				if (columnIndex >= 0) {
					path = cursor.getString(columnIndex);
				}
			}
			// Closed whether or not a row was found.
			cursor.close();
		}
		return path;
	}
}
