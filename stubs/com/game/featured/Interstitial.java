package com.game.featured;

/**
 * Stand-in for the full-screen interstitial ad (an ad service, not rebuilt here). It shows
 * nothing and only counts the requests.
 */
public class Interstitial {
	private static int _shown;

	public static synchronized boolean showInterstitial() {
		_shown++;
		return false;
	}

	public static synchronized int getShownCount() {
		return _shown;
	}
}
