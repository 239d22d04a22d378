package com.dorvivia.fish.mobi.vserv.android.ads;

import android.view.View;

/**
 * This class handles the call back of Ads.
 */
public interface IAddCallback {

	/**
	 * Called when the ad was loaded successfully.
	 * 
	 * @param view
	 *            Ad object that was successfully loaded.
	 */
	public void onLoadSuccess(View view);

	/**
	 * Called when some failure occurred in loading ad.
	 */
	public void onLoadFailure();

	/**
	 * Called when no ad was found for this slot.
	 */
	public void onNoFill();
	/**
	 * Called when the ad response did not arrive in time.
	 */
	public void TimeOutOccured();
	/**
	 * Called when a progress bar should be shown while waiting.
	 */
	 public void showProgressBar();
}
