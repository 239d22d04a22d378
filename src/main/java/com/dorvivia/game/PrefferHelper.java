/*
 * Static reads and writes of booleans, ints and strings in one private preferences file; each
 * write is committed synchronously before the call returns.
 */
package com.dorvivia.game;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The game's preferences, each written at once.
 */
public class PrefferHelper {

	private static SharedPreferences get(Context ctx) {
		// Every helper goes through this, so all keys share the file "preffer". Reading a key with
		// a getter of another type than it was written with throws ClassCastException.
		return ctx.getSharedPreferences("preffer", Context.MODE_PRIVATE);
	}

	public static boolean getPreffer(Context ctx, String key, boolean def) {
		return get(ctx).getBoolean(key, def);
	}

	public static int getPreffer(Context ctx, String key, int def) {
		return get(ctx).getInt(key, def);
	}

	public static void putPreffer(Context ctx, String key, boolean v) {
		get(ctx).edit().putBoolean(key, v).commit();
	}

	public static void putPreffer(Context ctx, String key, int v) {
		get(ctx).edit().putInt(key, v).commit();
	}

	/**
	 * A null value removes the key.
	 */
	public static void putPrefferStr(Context ctx, String key, String v) {
		get(ctx).edit().putString(key, v).commit();
	}

	/**
	 * Null when the key is missing.
	 */
	public static String getPrefferStr(Context ctx, String key) {
		return get(ctx).getString(key, null);
	}
}
