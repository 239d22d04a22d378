/*
 * Saves a Bitmap to a file in the given format.
 */
package com.dorvivia.game.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SnapUtil {

	/**
	 * Writes bmp to file at full quality, making the parent directories.
	 */
	public static void saveBitmap(Bitmap bmp, Bitmap.CompressFormat fmt, File file) throws IOException {
		// A file with no parent path makes getParentFile return null, which throws
		// NullPointerException.
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		try {
			bmp.compress(fmt, 100, out);
		} finally {
			out.close();
		}
	}
}
