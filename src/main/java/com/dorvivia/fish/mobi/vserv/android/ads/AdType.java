package com.dorvivia.fish.mobi.vserv.android.ads;

/**
 * AdType to be displayed
 */

public enum AdType
{
	/**
	 * Displays full screen ads
	 */
	INTERSTITIAL,
	
	/**
	 * Displays overlay ads.
	 */
	OVERLAY
}
