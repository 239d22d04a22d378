/*
 * Net subclass that reports every fish its collision test hits to a Helper. onObtain() in the
 * constructor readies it to fly as soon as it is built.
 */
package com.dorvivia.fish.view;

import com.dorvivia.fish.GameContext;
import com.dorvivia.fish.fishes.Fish;
import com.dorvivia.fish.help.Helper;
import com.dorvivia.fish.layer.NetEffects;
import com.dorvivia.game2d.collision.narrowphase.Gjk;

public class MockNet extends Net {
	private Helper _observer;

	public MockNet(GameContext context, NetDrawable nd, NetEffects effects,
			Helper observer) {
		super(context, nd, effects);
		_observer = observer;
		onObtain();
	}

	@Override
	public void recycle() {
		onRecycle();
	}

	@Override
	public boolean detectTouch(Gjk _gjk, Fish f) {
		// The Helper is called before the result is returned, once per call that hits.
		boolean istouch = super.detectTouch(_gjk, f);
		if (istouch) {
			_observer.noticeFishCatch(this, f);
		}
		return istouch;
	}
}
