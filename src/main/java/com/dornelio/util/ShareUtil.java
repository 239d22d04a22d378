/*
 * Builds one ACTION_SEND intent with the PNG at absoluteImagePath as its stream and a text of
 * PublisherType.CURRENT's share prefix plus this package name. It then posts the chooser's start
 * to the activity's UI thread.
 */
package com.dornelio.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Shares an image file through the system's chooser. It may be called from any thread; the
 * chooser is started on the UI thread.
 */
public class ShareUtil {
	public static void share(final Activity activity, String absoluteImagePath) {
		final Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("image/png");
		send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(absoluteImagePath)));
		// The text links to the game's page in the current store.
		send.putExtra(Intent.EXTRA_TEXT, PublisherType.CURRENT.getSharePrefix() + activity.getPackageName());
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.startActivity(Intent.createChooser(send, null));
			}
		});
	}
}
