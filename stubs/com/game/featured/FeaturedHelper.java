package com.game.featured;

/**
 * Stand-in for the featured-games promotion dialog (a promotion service, not rebuilt here). It
 * shows nothing and only counts the requests, so a run can tell that one was made.
 */
public class FeaturedHelper {
	private static final FeaturedHelper INSTANCE = new FeaturedHelper();
	private int _shown;

	public static FeaturedHelper getInstance() {
		return INSTANCE;
	}

	public synchronized void showFeaturedDialogAtUIThread(int style) {
		_shown++;
	}

	public synchronized int getShownCount() {
		return _shown;
	}
}
