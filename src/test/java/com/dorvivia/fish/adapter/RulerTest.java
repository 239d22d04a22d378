/*
 * Checks the catch odds Ruler gives by judging fresh fish placed under one opened net. A very
 * strong net is tried on kind 0 fish, then a weak one on kind 11. The bounds of at least 18 of 20
 * and at most 3 of 20 keep the random outcome from failing often.
 */
package com.dorvivia.fish.adapter;

import static org.junit.Assert.assertTrue;

import com.dorvivia.fish.GameContext;
import com.dorvivia.fish.fishes.Fish;
import com.dorvivia.fish.fishes.FishFactory;
import com.dorvivia.fish.fishes.FishTest;
import com.dorvivia.fish.layer.NetEffects;
import com.dorvivia.fish.view.Net;
import com.dorvivia.fish.view.NetDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RulerTest {
	/**
	 * The fish under the open net touches it; the result is 1 when Ruler judges it caught.
	 */
	private static int judge(GameContext c, Ruler ruler, Net net, Fish f) {
		// The fish is centred on the net, and both the box test and the GJK test must see them
		// touching, so a miss can only come from Ruler.
		f.setPosition(net._x, net._y);
		assertTrue(f.testAABB(net) && net.detectTouch(c._gjk, f));
		ruler.clear();
		ruler.addFish(f);
		return ruler.judge(1, net);
	}

	/**
	 * Both are chances: a power-1000 net misses a 3 hp fish one time in 1300, and a power-1 net
	 * holds a 100 hp fish one time in 100.
	 */
	@Test
	public void aStrongNetCatchesAndRulerRefusesAFishTooTough() {
		GameContext c = FishTest.newContext();
		FishFactory fac = new FishFactory(c);
		Net net = new Net(c, new NetDrawable(c), new NetEffects(c));
		net.onObtain();
		net.setup(100, 0, 50, 1000);
		net.setupPath(0, -200, 0, 0);
		// The net travels from (0, -200) to (0, 0) and is updated until it becomes active, before
		// any judging.
		while (!net.isActive()) {
			net.update(c);
		}
		Ruler ruler = new Ruler(c);
		int caught = 0, held = 0;
		for (int i = 0; i < 20; i++) {
			caught += judge(c, ruler, net, fac.createFish(0));
		}
		// Only the last argument, the power, changes. The net stays open where it is.
		net.setup(100, 0, 50, 1);
		for (int i = 0; i < 20; i++) {
			held += judge(c, ruler, net, fac.createFish(11));
		}
		assertTrue(caught >= 18);
		assertTrue(held <= 3);
	}
}
