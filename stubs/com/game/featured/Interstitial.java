package com.game.featured;

/**
 * Stand-in for the full-screen interstitial ad (an ad service, not rebuilt here). It shows
 * nothing.
 */
public class Interstitial {
	public static boolean showInterstitial() {
		return false;
	}
}
