/*
 * Builds and loads AdMob banners. showAdInLayout creates a banner view and centers it inside a
 * given layout, while the public loadAd finds an existing banner in the Activity by id. Both paths
 * end in the private loadAd, which sends the request.
 */
package com.dorvivia.fish;

import android.app.Activity;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.HashSet;
import java.util.Set;

public class AdController {

	/** Ad unit ID */

	public static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	/**
	 * Filled with one keyword in the static block below.
	 */
	public static final Set<String> KEYWORDS = new HashSet<String>();

	private static final long serialVersionUID = 1L;

	public static final AdController INSTANCE = new AdController();

	static {
		KEYWORDS.add("sport");
	}

	/**
	 * Adds a centered banner to the given layout and loads it.
	 */
	private void showAdInLayout(Activity activity, LinearLayout ad_area) {
		AdView adView = new AdView(activity);
		adView.setAdUnitId(AD_UNIT_ID);
		adView.setAdSize(AdSize.BANNER);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		ad_area.setGravity(Gravity.CENTER_HORIZONTAL);
		ad_area.addView(adView, params);
		loadAd(adView);
	}

	public static void loadAd(Activity activity) {
		// 得到Banner广告条View
		final AdView adView = (AdView) activity.findViewById(R.id.ad_area);
		loadAd(adView);
	}

	private static void loadAd(AdView adView) {
		// A fresh request is built for each load and carries no extra targeting.
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}
}
