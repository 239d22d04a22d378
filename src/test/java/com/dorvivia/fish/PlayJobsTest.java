/*
 * Plays the game through GameRun and checks the rules of play against the balances: a shot's price
 * per gun, the laser, the tools, coin regeneration and the free-coin tips, and what a restart
 * keeps. Each test starts as a returning player and enters the game from the cover. Helpers pick a
 * target by reflection over the game's fish cache, fire at world points and drag tools out of
 * their slots. Balances are read from the CoinsCounter and LocalStore the context holds, which
 * start at 200 coins and two of each tool.
 */
package com.dorvivia.fish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorvivia.fish.adapter.AdapterConstants;
import com.dorvivia.fish.adapter.GameAdapter;
import com.dorvivia.fish.adapter.OfferWallTip;
import com.dorvivia.fish.behavior.Behaviors;
import com.dorvivia.fish.fishes.Fish;
import com.dorvivia.fish.task.FishTask;
import com.dorvivia.fish.ui.GunController;
import com.dorvivia.fish.view.NetEffect;
import com.dorvivia.game.cache.ArrayCacheable;
import com.dorvivia.game.drawable.AbstractDrawable;
import com.dorvivia.store.CoinsCounter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import standin.GLStandIn;

/**
 * The jobs of play: shooting, the gun buttons, the laser, the tools, free coins, and saved play.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class PlayJobsTest extends GameRun {
	private GameAdapter _game;
	private CoinsCounter _coins;

	/** From the cover's Start button into the game, the tutorial already seen. */
	private void toGame() {
		toCover();
		tapOn((AbstractDrawable) field(screen(), "_startbt"));
		assertEquals(AdapterConstants.GAME_ADAPTER, screen()._id);
		_game = context().getController().getGame();
		_coins = context().getCoinsCounter();
	}

	/**
	 * An ordinary fish well inside the sea (of the given kind, or any with -1), in the thickest
	 * shoal, with no shark or sea maiden near enough for a net or tool there to catch (caught,
	 * they would open their bonus screens). Waits for one to come: a kind can stay away for 1500
	 * frames.
	 */
	@SuppressWarnings("unchecked")
	private Fish fish(int kind) {
		// Up to 300 scans, ten frames apart, so about 3000 frames before giving up.
		for (int wait = 0; wait < 300; wait++, frames(10)) {
			ArrayList<Fish> all = new ArrayList<Fish>();
			// Copied into a list so the pairwise loops below can walk it twice.
			Iterator<Fish> it = ((ArrayCacheable<Fish>) field(_game, "_fishes")).iterator();
			while (it.hasNext())
				all.add(it.next());
			Fish best = null;
			int most = 0;
			for (Fish f : all) {
				int id = f.getConfig()._id, near = 1;
				for (Fish g : all) {
					double d = Math.hypot(g._x - f._x, g._y - f._y);
					// A shark or sea maiden within its size plus 150 sets -99 to rule f out;
					// otherwise each fish within 80, f itself included, adds one. A bonus f rules
					// itself out.
					near = bonus(g) && d < g.getAABBMax() + 150 ? -99 : d < 80 ? near + 1 : near;
				}
				// Of the fish passing the kind and bounds tests, the one with the most neighbours
				// wins; ties keep the first found.
				if (near > most && f.isActive() && id < 9 && (kind < 0 || id == kind)
						&& Math.abs(f._x) < 300 && f._y > -140 && f._y < 140) {
					best = f;
					most = near;
				}
			}
			if (best != null)
				return best;
		}
		return null;
	}

	private static boolean bonus(Fish g) {
		int b = g.getConfig()._behaviorId;
		return b == Behaviors.BEHAVIOR_SHARK || b == Behaviors.BEHAVIOR_SEAMAIDEN;
	}

	/** Shoots at fish until play pays experience (and the diary counts a fish of kind, if given). */
	private int shootUntilCatch(int kind) {
		int shots = 0;
		int[] today = (int[]) field(field(context(), "_today"), "_counts");
		// Stops after 60 shots, or once there is experience and, with a kind given, today's count
		// for that kind is above 0.
		for (; shots < 60 && (context().getExperience() == 0 || kind >= 0 && today[kind] == 0); shots++) {
			Fish f = fish(kind);
			tapWorld(f._x, f._y);
			frames(20);
		}
		return shots;
	}

	private void dragTool(int tool, float x, float y) {
		// Starts on the tool's slot at screen (320 + 80 × tool, 40) and ends at the world point
		// converted as tapWorld does: tool 1 to world (0, -150) drags from (400, 40) to (400,
		// 390).
		drag(320 + 80 * tool, 40, x + 400, 240 - y);
	}

	private GunController gun() {
		return (GunController) field(field(_game, "_touch"), "_gun");
	}

	private int[] tools() {
		int[] counts = new int[3];
		context().getLocalStore().getToolCount(counts);
		return counts;
	}

	@Test
	public void aShotCostsTheGunsCoinsAndItsCatchPaysCoinsAndExperience() {
		startAfterTutorial();
		toGame();
		tapWorld(0, -100);
		// Gun 0 takes its one coin as the shot fires.
		assertEquals(199, _coins.getRealCoins());
		Object effects = field(field(_game, "_touch"), "_netEffects");
		ArrayCacheable<?> opened = (ArrayCacheable<?>) field(effects, "_neteffs");
		// Up to 60 frames for the net to open.
		for (int i = 0; i < 60 && opened.size() == 0; i++)
			frames(1);
		assertEquals(1, opened.size());
		GLStandIn.of(_gl).newFrame();
		((NetEffect) opened.get(0)).drawing(_gl);
		// The opened net draws in a single call.
		assertEquals(1, GLStandIn.of(_gl).getDrawCalls());
		frames(100);
		assertEquals(0, opened.size());
		// The first shot above counts too.
		int shots = 1 + shootUntilCatch(-1);
		frames(150);
		long pay = context().getExperience();
		assertTrue(pay > 0);
		// The assertion takes the catch to pay as many coins as experience.
		assertEquals(200 - shots + pay, _coins.getRealCoins());
	}

	@Test
	public void theGunButtonsChangeTheGunAndTheCoinsAShotCosts() {
		startAfterTutorial();
		// Gun 1 bought in the shop, as the shop's unlock does it.
		context().getCoinsCounter().countCoins(300);
		// The 300 added first pay gun 1's unlock price of 1 × 1 × 300, so the balance is back at
		// 200.
		context().getLocalStore().unlockGun(1, context().getCoinsCounter());
		toGame();
		Object ui = field(_game, "_ui");
		tapOn((AbstractDrawable) field(ui, "_powerUpBt"));
		frames(30);
		assertEquals(1, gun().getGunIndex());
		tapWorld(0, -100);
		// Gun 1 costs two coins: 200 to 198.
		assertEquals(198, _coins.getRealCoins());
		tapOn((AbstractDrawable) field(ui, "_poserDownBt"));
		frames(30);
		assertEquals(0, gun().getGunIndex());
		tapWorld(0, -100);
		// Gun 0 again, one coin.
		assertEquals(197, _coins.getRealCoins());
		// Left again wraps round to the last gun.
		tapOn((AbstractDrawable) field(ui, "_poserDownBt"));
		frames(30);
		assertEquals(1, gun().getGunIndex());
		// The bar fills while gun 1 hides for gun 0: gun 0 is the one back after the laser.
		tapOn((AbstractDrawable) field(ui, "_powerUpBt"));
		// 3000 coins' worth fills the bar outright; the laser test reaches full with 2999 and one
		// shot.
		context().getGameData().costCoin(3000);
		frames(90);
		tapWorld(0, -100);
		frames(150);
		assertTrue(gun().isActive());
		// The controller's current gun is the very object in slot 0.
		assertEquals(((Object[]) field(gun(), "_guns"))[0], field(gun(), "_current"));
	}

	@Test
	public void aFullPowerBarShowsTheLaserWhoseBeamCatchesTheFishForNoCoins() {
		startAfterTutorial();
		toGame();
		frames(150);
		// The bar fills as shots spend coins: one coin short of full.
		context().getGameData().costCoin(2999);
		tapWorld(0, -100);
		assertFalse(gun().isLaserReady());
		frames(90);
		assertTrue(gun().isLaserReady());
		assertEquals(0, context().getGameData().getPowerPercent(), 0.01f);
		Fish f = fish(-1);
		int coins = _coins.getRealCoins();
		long exp = context().getExperience();
		tapWorld(f._x, f._y);
		frames(2);
		assertTrue(gun().isLaserActive());
		assertFalse(f.isActive());
		assertTrue(context().getExperience() > exp);
		// The beam's catch costs nothing.
		assertEquals(coins, _coins.getRealCoins());
	}

	@Test
	public void toolsDraggedIntoTheSeaAreUsedUpAndActOnTheFishInReach() {
		startAfterTutorial();
		toGame();
		frames(150);
		Fish f = fish(-1);
		float x = f._x, y = f._y;
		dragTool(1, x, y);
		frames(2);
		// The bait count drops from 2 to 1.
		assertArrayEquals(new int[] { 2, 1, 2 }, tools());
		assertEquals(1, f._toolId);
		// The bomb where the bait gathers the fish catches them.
		dragTool(0, x, y);
		frames(30);
		// The bomb count drops from 2 to 1.
		assertArrayEquals(new int[] { 1, 1, 2 }, tools());
		assertTrue(context().getExperience() > 0);
		// The bait lures on till its time runs out.
		frames(210);
		f = fish(-1);
		dragTool(2, f._x, f._y);
		frames(15);
		assertArrayEquals(new int[] { 1, 1, 1 }, tools());
		assertEquals(2, f._toolId);
		// A press on a used-up slot belongs to the bar: it fires no net.
		dragTool(1, 0, -150);
		// Screen (400, 40) is tool 1's slot, now empty.
		tap(400, 40);
		frames(2);
		assertArrayEquals(new int[] { 1, 0, 1 }, tools());
		// No net was fired.
		assertEquals(0, ((ArrayCacheable<?>) field(field(_game, "_touch"), "_netarray")).size());
	}

	private static void assertArrayEquals(int[] want, int[] got) {
		// Compares the printed forms, so a failure shows both arrays.
		assertEquals(Arrays.toString(want), Arrays.toString(got));
	}

	@Test
	public void freeCoinTipsShowOnceEachAcrossRestartsAndCoinsRegenerateUpToTheLimit()
			throws InterruptedException {
		startAfterTutorial();
		toGame();
		FreeCoinsChecker tips = context().getFreeCoinsChecker();
		// One shot leaves a coin to regenerate; the counter shows the seconds left, and stops at
		// the limit. Regeneration follows the wall clock.
		tapWorld(0, -100);
		frames(1);
		assertEquals(199, _coins.getRealCoins());
		// A new wait shows the full 10 s.
		assertEquals(10, _coins.getTimeLeft());
		int left = 10;
		// Real time must pass, as touch follows the wall clock; the loop gives up after 15 s.
		for (long end = System.currentTimeMillis() + 15000; _coins.getRealCoins() < 200
				&& System.currentTimeMillis() < end;) {
			// left keeps the countdown read before the frame that brought the coin.
			left = _coins.getTimeLeft();
			frames(1);
			Thread.sleep(20);
		}
		assertTrue(left > 0 && left < 5);
		assertEquals(200, _coins.getRealCoins());
		frames(10);
		assertEquals(0, _coins.getTimeLeft());
		// Coins run low (spent down to 40 as shots spend them): the tip shows, swallows taps, and a
		// tap after its wait closes it.
		_coins.costCoins(160);
		frames(1);
		assertTrue((Boolean) field(tips, "_showing"));
		tapWorld(0, -100);
		// The swallowed tap spent nothing.
		assertEquals(40, _coins.getRealCoins());
		frames(40);
		tapWorld(0, -100);
		assertFalse((Boolean) field(tips, "_showing"));
		// A shot that finds no coins shows it once more.
		_coins.costCoins(40);
		tapWorld(0, -100);
		assertTrue((Boolean) field(tips, "_showing"));
		frames(40);
		tapWorld(0, -100);
		assertFalse((Boolean) field(tips, "_showing"));
		// Both tips seen: after a restart none is shown, and the offer wall takes their place.
		restart();
		toGame();
		tapWorld(0, -100);
		assertTrue(((OfferWallTip) field(_game, "_offerWall")).isVisiable());
	}

	@Test
	public void coinsStoreLevelTasksAndDiarySurviveARestart() {
		startAfterTutorial();
		toGame();
		frames(100);
		shootUntilCatch(4);
		Fish f = fish(-1);
		dragTool(0, f._x, f._y);
		frames(150);
		// Experience as catches add it, enough for level 2.
		context().getGameData().incExp(600);
		frames(1);
		Object tasks = field(context().getController(), "_taskAdapter");
		FishTask task = (FishTask) field(tasks, "_task");
		// Progress on the first task target, read now to compare after the restart.
		int progress = (Integer) field(task.getTargets()[0], "_current");
		int coins = _coins.getRealCoins();
		long exp = context().getExperience();
		int[] today = ((int[]) field(field(context(), "_today"), "_counts")).clone();
		assertTrue(progress > 0);
		// The activity's pause saves.
		restart();
		toCover();
		assertEquals(coins, context().getCoinsCounter().getRealCoins());
		// Only the bomb was used, so the tools read one, two, two.
		assertArrayEquals(new int[] { 1, 2, 2 }, tools());
		assertEquals(exp, context().getExperience());
		assertEquals(2, context().getGameData().getExpLevel());
		task = (FishTask) field(field(context().getController(), "_taskAdapter"), "_task");
		assertEquals(progress, field(task.getTargets()[0], "_current"));
		// Today's per-kind catch counts, compared as printed arrays.
		assertArrayEquals(today, (int[]) field(field(context(), "_today"), "_counts"));
	}
}
