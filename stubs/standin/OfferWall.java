package standin;

import android.app.Activity;

/**
 * Stand-in for the offer wall that the free-coin button opens (an ad service, not rebuilt here).
 * It shows nothing, credits nothing and only counts the requests.
 */
public final class OfferWall {
	private static int _shown;

	private OfferWall() {
	}

	public static synchronized void show(Activity activity) {
		_shown++;
	}

	public static synchronized int getShownCount() {
		return _shown;
	}
}
