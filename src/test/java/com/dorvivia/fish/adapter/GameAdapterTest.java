/*
 * Exercises the game adapter and its bonus screens without an activity. A bare context and an
 * AdapterController are built, loaded and switched to the game, and frames are advanced by calling
 * update on whichever adapter is current. Coins, experience and levels are read from the context
 * and its CoinsCounter. Calling start again rebuilds everything from what was saved, which the
 * save test relies on.
 */
package com.dorvivia.fish.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.dorvivia.fish.FreeCoinsChecker;
import com.dorvivia.fish.GameContext;
import com.dorvivia.fish.fishes.Fish;
import com.dorvivia.fish.fishes.FishFactory;
import com.dorvivia.fish.fishes.FishTest;
import com.dorvivia.store.CoinsCounter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameAdapterTest {
	private GameContext _c;
	private AdapterController _ctl;
	private GameAdapter _game;
	private CoinsCounter _coins;

	/**
	 * A loaded context and controller with the game started (the tutorial already seen).
	 */
	private void start() {
		_c = FishTest.newContext();
		_ctl = new AdapterController(_c);
		_c.load();
		_ctl.restoreAdapters();
		_game = _ctl.getGame();
		_coins = _c.getCoinsCounter();
		// Marks the tutorial as seen, so the cover's click below leads to the game and not to
		// help.
		_c.finishShowHelp();
		_ctl.handleUserClick(AdapterConstants.COVER_ADAPTER, 4);
		assertSame(_game, _ctl.getCurrentAdapter());
	}

	private void frames(int n) {
		for (int i = 0; i < n; i++) {
			// The current adapter is read every frame, so the loop follows a bonus screen handing
			// control back to the game.
			_ctl.getCurrentAdapter().update(_c);
		}
	}

	private static MotionEvent touch(int action, float x, float y) {
		// Down time and event time are 0 and there is no meta state. Callers also pass the same x
		// and y to onTouch.
		return MotionEvent.obtain(0, 0, action, x, y, 0);
	}

	@Test
	public void aShotCostsTheGunsCoinsAndWithoutCoinsIsRefusedWithTheFreeCoinTip() {
		start();
		int before = _coins.getRealCoins();
		_game.onTouch(0, 0, touch(MotionEvent.ACTION_DOWN, 0, 0));
		frames(1);
		// The shot is paid on the next update: one coin with the default gun.
		assertEquals(before - 1, _coins.getRealCoins());
		assertEquals(1, _c.getCoinsUsed());

		// Coins run out: the low-coins tip shows first and is closed after its wait.
		FreeCoinsChecker tips = _c.getFreeCoinsChecker();
		// Spends every coin left, so the next shot has nothing to pay with.
		_coins.costCoins(_coins.getRealCoins());
		frames(41);
		assertTrue(tips.onTouch(touch(MotionEvent.ACTION_UP, 0, 0)));
		_game.onTouch(0, 0, touch(MotionEvent.ACTION_DOWN, 0, 0));
		frames(1);
		// The refused shot costs nothing and is not counted as coins used.
		assertEquals(0, _coins.getRealCoins());
		assertEquals(1, _c.getCoinsUsed());
		// The refused shot brought the tip up again: it swallows the next touch.
		assertTrue(tips.onTouch(touch(MotionEvent.ACTION_DOWN, 0, 0)));
	}

	@Test
	public void aCatchPaysItsScoreAndExperienceAndEnoughExperienceLevelsUp() {
		start();
		FishFactory fac = new FishFactory(_c);
		int before = _coins.getRealCoins();
		int score = fac.getConfig(0)._score;
		Fish fish = fac.createFish(0);
		_game.fishCatched(fish);
		assertFalse(fish.isActive());
		frames(150);
		assertEquals(before + score, _coins.getRealCoins());
		// Experience grows by the same score as the coins.
		assertEquals(score, _c.getExperience());
		assertEquals(1, _game.getLevel());

		// After the first catch, experience equals score. Adding 500 − 2·score and then the second
		// catch's score brings it to exactly 500, which the asserts show is enough for level 2.
		_c.getGameData().incExp(500 - score * 2);
		_game.fishCatched(fac.createFish(0));
		frames(300);
		assertEquals(2, _game.getLevel());
		// Reaching level 2 paid 3 shells.
		assertEquals(3, _coins.getShowShells());
	}

	@Test
	public void theWheelPaysTheAreaItStopsOnOnceAndReturnsToTheGame() {
		start();
		_ctl.showBonusShark();
		BonusShark shark = (BonusShark) _ctl.getCurrentAdapter();
		int before = _coins.getRealCoins();
		shark.turnStop(3);
		// A second stop in the same turn pays nothing: the total is still before plus REWARDS[3].
		shark.turnStop(5);
		assertEquals(before + BonusShark.REWARDS[3], _coins.getRealCoins());
		frames(150);
		assertSame(_game, _ctl.getCurrentAdapter());

		// The same shark adapter is shown again, so the old reference stops the new turn and pays
		// once more.
		_ctl.showBonusShark();
		before = _coins.getRealCoins();
		shark.turnStop(4);
		assertEquals(before + BonusShark.REWARDS[4], _coins.getRealCoins());
	}

	@Test
	public void aChosenBoxPaysOnceAfterTheShuffle() {
		start();
		_ctl.showBonusSeaMaiden();
		BonusSeaMaiden maiden = (BonusSeaMaiden) _ctl.getCurrentAdapter();
		int before = _coins.getRealCoins();
		// Box 0, the top-left one of the centred grid.
		MotionEvent up = touch(MotionEvent.ACTION_UP, -100, 66);
		maiden.onTouch(-100, 66, up);
		// A touch before the shuffle ends pays nothing.
		assertEquals(before, _coins.getRealCoins());
		frames(150);
		maiden.onTouch(-100, 66, up);
		int gained = _coins.getRealCoins() - before;
		// Box 0 may hold either prize, so both amounts are accepted.
		assertTrue(gained == BonusSeaMaiden.BIG_COINS || gained == BonusSeaMaiden.NORMAL_COINS);
		maiden.onTouch(-100, 66, up);
		assertEquals(before + gained, _coins.getRealCoins());
		frames(100);
		assertSame(_game, _ctl.getCurrentAdapter());
	}

	@Test
	public void theGunLevelAndLastUpgradeSurviveSaveAndLoad() {
		start();
		_coins.countCoins(100000);
		_c.getLocalStore().unlockGun(1, _coins);
		_c.getLocalStore().unlockGun(2, _coins);
		_game.onResume();
		_game.setPrefferGun(2);
		// 1200 experience is enough for level 2 after one frame, as the reload then shows.
		_c.getGameData().incExp(1200);
		frames(1);
		_c.onGunPowerUpgrade(2);
		_c.save();

		// A new context and controller load what save wrote.
		start();
		assertEquals(2, _game.getLevel());
		assertEquals(2, _c.getUpgradeGun());
		assertEquals(2, _c.getUpgradeLevel());
		frames(200);
		assertEquals(0, _coins.getShowShells());
		_game.onTouch(0, 0, touch(MotionEvent.ACTION_DOWN, 0, 0));
		int before = _coins.getRealCoins();
		frames(1);
		// A shot with the restored, upgraded gun 2 costs 3 coins.
		assertEquals(before - 3, _coins.getRealCoins());
	}
}
