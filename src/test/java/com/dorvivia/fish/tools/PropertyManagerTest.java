/*
 * Runs PropertyManager tools against real fish from FishFactory: tool 1 as bait and tool 2 as a
 * light bomb. getToolId reports the tool acting on a fish, with -1 for none. JUnit makes a new
 * instance for each test, so the fields and the _fish list start fresh every time.
 */
package com.dorvivia.fish.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorvivia.fish.GameContext;
import com.dorvivia.fish.fishes.Fish;
import com.dorvivia.fish.fishes.FishFactory;
import com.dorvivia.fish.fishes.FishTest;
import com.dorvivia.fish.fishes.IndexArray;
import com.dorvivia.game.utils.MathUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PropertyManagerTest {
	private final GameContext _c = FishTest.newContext();
	private final FishFactory _fac = new FishFactory(_c);
	private final PropertyManager _mgr = new PropertyManager(_c);
	private final IndexArray _fish = new IndexArray(4);

	/**
	 * A fish of the kind at (x, y), heading along +x.
	 */
	private Fish fish(int kind, float x, float y) {
		Fish f = _fac.createFish(kind);
		f.setPosition(x, y);
		_fish.add(f);
		return f;
	}

	/**
	 * Each step first lets the manager apply its tools, then moves every fish, so an effect shows
	 * in that same step's move.
	 */
	private void run(int updates) {
		for (int n = 0; n < updates; n++) {
			_mgr.update(_c, null, _fish);
			for (int i = 0; i < _fish.size(); i++) {
				_fish.get(i).update(_c);
			}
		}
	}

	/**
	 * Both swim away from the bait; only the ordinary kind turns back to it.
	 */
	@Test
	public void baitPullsABaitableKindAndLeavesABigFish() {
		// Both start 20 to the right of the bait and head further away along +x.
		Fish small = fish(0, 20, 0), big = fish(10, 20, 0);
		_mgr.create(1, 0, 0);
		run(150);
		assertEquals(1, small.getToolId());
		assertEquals(-1, big.getToolId());
		// Only a fish that was pulled back can end within 100 of the bait after 150 steps; the big
		// kind keeps going past 150.
		assertTrue(MathUtil.distance(0, 0, small._x, small._y) < 100);
		assertTrue(MathUtil.distance(0, 0, big._x, big._y) > 150);
	}

	@Test
	public void aLightBombStunsTheFishInItsReach() {
		Fish near = fish(3, 0, 50), far = fish(3, 300, 0);
		_mgr.create(2, 0, 0);
		// The flash may need a few steps to reach the near fish. The loop stops as soon as that
		// fish is stunned, with 10 steps at most.
		for (int n = 0; n < 10 && near.getToolId() != 2; n++) {
			run(1);
		}
		// A fish that swims into reach while the flash lasts is stunned too.
		Fish late = fish(3, 0, -50);
		run(1);
		assertEquals(2, near.getToolId());
		assertEquals(2, late.getToolId());
		// 300 away is out of reach, so that fish stays untouched.
		assertEquals(-1, far.getToolId());
		float nx = near._x, fx = far._x;
		run(20);
		// Over 20 steps a stunned fish covers less than 30% of the distance that a free fish of
		// the same kind swims.
		assertTrue(near._x - nx < (far._x - fx) * 0.3f);
	}
}
