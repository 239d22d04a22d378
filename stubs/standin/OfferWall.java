package standin;

import android.app.Activity;

/**
 * Stand-in for the offer wall that the free-coin button opens (an ad service, not rebuilt here).
 * It shows nothing and credits nothing.
 */
public final class OfferWall {
	private OfferWall() {
	}

	public static void show(Activity activity) {
	}
}
