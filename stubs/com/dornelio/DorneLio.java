package com.dornelio;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.dornelio.util.PublisherType;

/**
 * Stand-in for the publisher's more-games catalog (a promotion service, not rebuilt here). It
 * opens the catalog page that PublisherType names with an ACTION_VIEW intent on the UI thread.
 */
public class DorneLio {
	public static void showCatalog(final Activity activity, boolean prompt) {
		final String url = prompt ? PublisherType.CURRENT.getPromptUrl() : PublisherType.CURRENT.getMoreUrl();
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			}
		});
	}
}
