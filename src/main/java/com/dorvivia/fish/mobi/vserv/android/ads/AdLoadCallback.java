package com.dorvivia.fish.mobi.vserv.android.ads;

/**
 * This class handles the call back of Ads.
 */
public interface AdLoadCallback {

	/**
	 * Called when the ad was loaded successfully.
	 * 
	 * @param ad
	 *            Ad object that was successfully loaded.
	 */
	public void onLoadSuccess(VservAd ad);

	/**
	 * Called when some failure occurred in loading ad.
	 */
	public void onLoadFailure();

	/**
	 * Called when no ad was found for this slot.
	 */
	public void onNoFill();
}
