package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

/**
 * Stand-in for Google Analytics v3's EasyTracker (an analytics service, not rebuilt here): it
 * records and sends nothing.
 */
public class EasyTracker {
	private static final EasyTracker INSTANCE = new EasyTracker();

	public static EasyTracker getInstance(Context context) {
		return INSTANCE;
	}

	public void activityStart(Activity activity) {
	}

	public void activityStop(Activity activity) {
	}

	/**
	 * Drops the event; Google Analytics queues it for dispatch.
	 */
	public void send(Map<String, String> event) {
	}
}
