package com.dornelio.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the publisher's install-referrer receiver (an analytics service, not rebuilt
 * here). It keeps the last referrer it was handed and sends it nowhere.
 */
public class InstallReferrerReceiver extends BroadcastReceiver {
	private static String _lastReferrer;

	@Override
	public void onReceive(Context context, Intent intent) {
		_lastReferrer = intent.getStringExtra("referrer");
	}

	public static String getLastReferrer() {
		return _lastReferrer;
	}
}
