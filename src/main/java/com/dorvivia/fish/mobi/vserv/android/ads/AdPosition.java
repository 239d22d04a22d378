package com.dorvivia.fish.mobi.vserv.android.ads;

/**
 * Position definition for this ad.
 */

public enum AdPosition {
	/**
	 * Shows the ad at the start of your activity.
	 */
	START,
	/**
	 * Shows the ad inside your activity.
	 */
	IN,
	/**
	 * Shows the ad at the end of your activity.
	 */
	END
}
