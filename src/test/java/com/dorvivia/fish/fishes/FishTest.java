/*
 * Spawns fish through Behaviors and FishFactory on a GameContext made by newContext, which other
 * test classes reuse. Each update of a spawned fish must move it along its _degree heading until
 * it reaches the view. A group whose fish stay far off screen for long enough is dropped.
 */
package com.dorvivia.fish.fishes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;

import com.dorvivia.fish.GLTextures480;
import com.dorvivia.fish.GameActivity;
import com.dorvivia.fish.GameConstant;
import com.dorvivia.fish.GameContext;
import com.dorvivia.fish.behavior.Behaviors;
import com.dorvivia.fish.target.Target;
import com.dorvivia.game.GameSettings;
import com.dorvivia.game.cache.ArrayCacheable;
import com.dorvivia.game.utils.MathUtil;
import com.dorvivia.game.view.Camera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FishTest {
	/**
	 * A game context on an 800 x 480 world, each update a stride of 0.99.
	 */
	public static GameContext newContext() {
		// These are static fields, so every test that calls newContext shares the 800 x 480 size.
		GameSettings.screenWidth = GameConstant.screenWidth = 800;
		GameSettings.screenHeight = GameConstant.screenHeight = 480;
		// The activity is built but never created, so none of its lifecycle callbacks run.
		GameActivity a = Robolectric.buildActivity(GameActivity.class).get();
		GLTextures480 t = new GLTextures480(a.getResources());
		t.prepareLoading();
		GameContext c = new GameContext(a, new Handler(Looper.getMainLooper()), t, new Camera());
		// One fixed frame time gives every later update the same stride, which keeps the step
		// limits below repeatable.
		c.updateTime(33);
		return c;
	}

	/**
	 * Kinds 0, 3, 5, 6, 7, 10 and 11 spawn as small, angler, turtle, octopus, acaleph, shark and
	 * sea maiden.
	 */
	@Test
	public void aSpawnedFishOfEachBehaviourEntersAndSwimsAlongItsTarget() {
		GameContext c = newContext();
		FishFactory fac = new FishFactory(c);
		Behaviors b = new Behaviors();
		for (int kind : new int[] { 0, 3, 5, 6, 7, 10, 11 }) {
			// Eight fish slots and one group slot. Kinds that spawn in a group fill that slot; the
			// others leave groups empty, which the size check below allows for.
			ArrayCacheable<Fish> fish = new IndexArray(8);
			ArrayCacheable<FishGroup> groups = new ArrayCacheable<FishGroup>(new FishGroup[1]);
			b.genFish(c, fac, kind, fish, groups);
			Fish f = fish.get(0);
			assertEquals(kind, f.getConfig()._id);
			boolean entered = false;
			for (int i = 0; i < 300 && !entered; i++) {
				// The target is refreshed before every move, and a fish must never be left on
				// Target.NULL.
				b.updateFishTarget(c, f);
				assertNotSame(Target.NULL, f.getTarget());
				float x = f._x, y = f._y;
				f.update(c);
				float d = MathUtil.distance(x, y, f._x, f._y);
				assertTrue(d > 0);
				// The step must follow the heading: dx = cos(_degree)·d and dy = sin(_degree)·d,
				// within 1e-3, so position and heading cannot drift apart.
				assertEquals(MathUtil.cosdegree(f._degree) * d, f._x - x, 1e-3f);
				assertEquals(MathUtil.sindegree(f._degree) * d, f._y - y, 1e-3f);
				// The loop stops at the first update on which the fish meets the view, and 300
				// updates is the limit.
				entered = c.intersect(f);
				// As in the game, a group steers its head after the fish have moved.
				if (groups.size() > 0) {
					groups.get(0).alineFish(c, c._gjk, b);
				}
			}
			assertTrue("kind " + kind + " enters", entered);
		}
	}

	@Test
	public void aFishOutOfSightTooLongIsDroppedFromItsGroup() {
		GameContext c = newContext();
		FishFactory fac = new FishFactory(c);
		Behaviors b = new Behaviors();
		ArrayCacheable<Fish> fish = new IndexArray(8);
		ArrayCacheable<FishGroup> groups = new ArrayCacheable<FishGroup>(new FishGroup[1]);
		b.genFish(c, fac, 0, fish, groups);
		FishGroup g = groups.get(0);
		for (int i = 0; i < fish.size(); i++) {
			// x = -2000 lies far left of the 800-wide screen, so no fish of the group can come
			// into sight during the run.
			fish.get(i).setPosition(-2000, 0);
		}
		for (int n = 0; n < 210; n++) {
			for (int i = 0; i < fish.size(); i++) {
				fish.get(i).update(c);
			}
			// 150 strides out of sight are not too long yet
			if (n == 150) {
				// At 150 updates the group still keeps its fish, so alineFish reports nothing to
				// drop.
				assertFalse(g.alineFish(c, c._gjk, b));
			}
		}
		assertFalse(fish.get(0).isActive());
		// After 210 updates the lead fish is inactive, and alineFish returns true with the group
		// marked for removal.
		assertTrue(g.alineFish(c, c._gjk, b));
		assertTrue(g.shouldRemove());
	}
}
