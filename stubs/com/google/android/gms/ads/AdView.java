package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the Google Mobile Ads banner view (an ad service, not rebuilt here). It is a plain
 * View, so a layout can hold it and findViewById can return it; it loads and shows no ad.
 */
public class AdView extends View {
	public AdView(Context context) {
		super(context);
	}

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdSize(AdSize adSize) {
	}

	/**
	 * Loads nothing; the real AdView requests and shows an ad.
	 */
	public void loadAd(AdRequest request) {
	}
}
