/*
 * Copies an asset image to a fixed folder on external storage, names it after the app's package
 * with a .jpg suffix, and returns its absolute path, or null when an IO step fails. The folder
 * also gets an empty .nomedia file. The static _isChecked flag lets later calls in the same
 * process return an existing file without comparing sizes.
 */
package com.dornelio.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ShareFileUtil
{
	private static final String FILE_FOLDER = "droid/promptImgs/";
	private static final String FILE_NOMEDIA = ".nomedia";
	private static boolean _isChecked;

	private static void prepareDirectory() throws IOException
	{
		File directory = new File(Environment.getExternalStorageDirectory(), FILE_FOLDER);
		prepareNoMediaDirectory(directory);
	}

	/**
	 * Makes the directory if it is absent, or deletes a plain file of that name and makes it; the
	 * results of mkdirs, delete and createNewFile are not checked.
	 */
	public static void prepareNoMediaDirectory(File directory) throws IOException
	{
		if (!directory.exists())
			directory.mkdirs();
		else if (directory.isFile())
		{
			directory.delete();
			directory.mkdirs();
		}

		File nomedia = new File(directory, FILE_NOMEDIA);

		if (!nomedia.exists())
			nomedia.createNewFile();
	}

	public static String getShareFileFromAsset(Context context, String fileInAsset)
	{
		try
		{
			File imgFileToShare = new File(Environment.getExternalStorageDirectory(), FILE_FOLDER
					+ context.getPackageName() + ".jpg");

			// Once a pass has set the flag, an existing file is returned without opening the
			// asset.
			if (_isChecked && imgFileToShare.exists())
				return imgFileToShare.getAbsolutePath();

			_isChecked = true;

			AssetManager am = context.getResources().getAssets();
			InputStream imgInputStream = am.open(fileInAsset);

			// Reuse the existing copy only if its size matches the asset
			if (imgFileToShare.exists())
			{
				// Both sizes come from available(); equal counts keep the copy, and any difference
				// deletes it so it is written again below.
				int pngSize = imgInputStream.available();
				InputStream fis = new FileInputStream(imgFileToShare);
				int sdPngSize = fis.available();
				closeQuietly(fis);
				if (pngSize != sdPngSize)
					imgFileToShare.delete();
				else
				{
					closeQuietly(imgInputStream);
					return imgFileToShare.getAbsolutePath();
				}
			}

			if (!imgFileToShare.exists())
			{
				// The folder is made only when a copy is about to be written.
				prepareDirectory();

				int BUFFER_SIZE = 4096;

				byte[] block = new byte[BUFFER_SIZE];
				try (BufferedInputStream in = new BufferedInputStream(imgInputStream, 8 * 1024);
						BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(imgFileToShare), 8 * 1024))
				{
					while (true)
					{
						// Copies in 4096-byte blocks until read returns -1 at the end of the
						// stream.
						int bytesRead = in.read(block);
						if (bytesRead == -1)
							break;

						out.write(block, 0, bytesRead);
					}

					// Both streams close even when reading or writing fails.
					out.flush();
				}
			}
			return imgFileToShare.getAbsolutePath();
		}
		catch (IOException e)
		{
			// The next call checks the size again, so a copy cut short is made anew.
			_isChecked = false;
			e.printStackTrace();
		}
		// Reached only after an IOException.
		return null;
	}

	/**
	 * Closes the stream and ignores any IOException thrown by close.
	 */
	private static void closeQuietly(final Closeable closeable)
	{
		try
		{
			closeable.close();
		}
		catch (final IOException ioe)
		{
			// ignore
		}
	}
}
