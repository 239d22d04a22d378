package com.dorvivia.fish.mobi.vserv.android.ads;

/**
 * Class to define the orientation of a view.
 */
public enum AdOrientation {
	/**
	 * Normal view.
	 */
	PORTRAIT,
	/**
	 * The view is rotated horizontally.
	 */
	LANDSCAPE
}
