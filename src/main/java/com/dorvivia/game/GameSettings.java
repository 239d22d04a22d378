/*
 * Static settings shared across the game: the world size, the display's metrics and the check on
 * archive versions.
 */
package com.dorvivia.game;

import android.util.DisplayMetrics;

public class GameSettings {
	/**
	 * The world size: height 480, width by the display's aspect. Set before the adapters are made.
	 */
	public static float screenWidth = 800, screenHeight = 480;
	/**
	 * Static and not assigned here, so it stays null until something sets it.
	 */
	public static DisplayMetrics _displayMetrics;

	/**
	 * Nonzero archive versions that can still be read. Only the current format, 0, was ever
	 * written, so none is.
	 */
	public static boolean isValidVersion(int version) {
		return false;
	}
}
