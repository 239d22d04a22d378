/*
 * Checks LocalStore and CoinsCounter together. Tools are bought with shells up to their storage.
 * Coins come back over time below a limit. Store and coins are written and read with ArchiveUtil.
 * A GameContext's GunController picks up gun upgrades and unlocks.
 */
package com.dorvivia.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dorvivia.fish.GameContext;
import com.dorvivia.fish.archive.ArchiveUtil;
import com.dorvivia.fish.fishes.FishTest;
import com.dorvivia.fish.layer.NetEffects;
import com.dorvivia.fish.ui.GunController;
import com.dorvivia.fish.view.Net;
import com.dorvivia.fish.view.NetDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocalStoreTest {
	/**
	 * A bomb costs 5 shells; two are owned at first and twenty fit.
	 */
	@Test
	public void aToolIsBoughtForItsShellsUntilTheStorageIsFull() {
		LocalStore store = new LocalStore(null);
		CoinsCounter coins = new CoinsCounter();
		int[] counts = new int[3];
		// With no shells the purchase fails.
		assertFalse(store.buyTool(0, coins));
		coins.countShells(200);
		// The loop ends when buyTool first fails. From the two bombs owned at the start, 18 buys
		// of 5 shells reach 20.
		while (store.buyTool(0, coins)) {
		}
		store.getToolCount(counts);
		assertEquals(20, counts[0]);
		assertEquals(200 - 18 * 5, coins.getShowShells());
		assertFalse(store.getTool(0).canIncrease(1));
		// Buying bombs leaves tool 1 at its own starting count.
		assertEquals(2, counts[1]);
	}

	/**
	 * One coin every 10 s below the limit of 200, counted while the game was closed too.
	 */
	@Test
	public void regenerationAddsCoinsAsTimePassesAndStopsAtTheLimit() {
		CoinsCounter coins = new CoinsCounter();
		long t = 1000000;
		// The counter starts at the limit of 200, so spending 10 leaves 190.
		assertTrue(coins.costCoins(10));
		// The first touch starts the clock, and 10 s remain until the next coin.
		coins.touch(t);
		assertEquals(10, coins.getTimeLeft());
		coins.touch(t + 9999);
		assertEquals(190, coins.getRealCoins());
		// 35 s give three coins, 193, and 5 s until the fourth.
		coins.touch(t + 35000);
		assertEquals(193, coins.getRealCoins());
		assertEquals(5, coins.getTimeLeft());
		// An hour would give far more, but the coins stop at 200 and the wait is 0.
		coins.touch(t + 3600000);
		assertEquals(200, coins.getRealCoins());
		assertEquals(0, coins.getTimeLeft());
		coins.refleshLimit(300);
		// After the raise to 300 the clock starts again from this touch, so the hour already
		// passed earns nothing and only the next 10 s add one coin.
		coins.touch(t + 3600000);
		coins.touch(t + 3610000);
		assertEquals(201, coins.getRealCoins());
	}

	@Test
	public void storeAndCoinsSurviveASaveAndLoad() {
		Context c = RuntimeEnvironment.getApplication();
		LocalStore store = new LocalStore(null);
		CoinsCounter coins = new CoinsCounter();
		coins.countCoins(5000);
		coins.countShells(100);
		// Unlock gun 3, raise its speed by one level and raise the coin limit to 300.
		assertTrue(store.unlockGun(3, coins));
		assertTrue(store.upgradeSpeed(3, coins));
		assertTrue(store.raiseCoinLimit(coins));
		ArchiveUtil.saveData(store, c, "store.data");
		ArchiveUtil.saveData(coins, c, "coins.data");

		LocalStore loaded = new LocalStore(null);
		CoinsCounter lcoins = new CoinsCounter();
		ArchiveUtil.loadData(loaded, c, "store.data");
		ArchiveUtil.loadData(lcoins, c, "coins.data");
		assertTrue(loaded.getGuns()[3]._avaiable);
		assertEquals(1, loaded.getGuns()[3].getSpeedLevel());
		assertEquals(300, loaded.getCoinLimit().getLimit());
		assertEquals(coins.getRealCoins(), lcoins.getRealCoins());
		// The 20 shells spent on these purchases stay spent after loading.
		assertEquals(80, lcoins.getShowShells());

		// No file yet: the defaults stay, with gun 0 available.
		LocalStore fresh = new LocalStore(null);
		// A missing file leaves the defaults in place without an exception.
		ArchiveUtil.loadData(fresh, c, "none.data");
		assertTrue(fresh.getGuns()[0]._avaiable);
		assertFalse(fresh.getGuns()[1]._avaiable);
	}

	/**
	 * GunController keeps the configs it bound: an upgrade shows in the next net, an unlock once
	 * the guns are bound again.
	 */
	@Test
	public void anUpgradeAndAnUnlockChangeTheGunsOfTheGame() {
		GameContext c = FishTest.newContext();
		LocalStore store = c.getLocalStore();
		CoinsCounter coins = c.getCoinsCounter();
		GunController gun = new GunController(c, null);
		Net net = new Net(c, new NetDrawable(c), new NetEffects(c));
		// The net is set up before the first shot so that its power can be read.
		net.onObtain();
		gun.shootAt(0, 100, net, 1);
		float power = net.getPower();
		// Spending every coin makes the next upgrade fail.
		assertTrue(coins.costCoins(coins.getRealCoins()));
		assertFalse(store.upgradePower(0, coins));
		coins.countCoins(10000);
		assertTrue(store.upgradePower(0, coins));
		gun.shootAt(0, 100, net, 1);
		// The upgrade shows at once, 5% above the first power.
		assertEquals(power * 1.05f, net.getPower(), 1e-4f);

		gun.setPrefferGun(1);
		// Gun 1 is still locked, so the preference stays on gun 0.
		assertEquals(0, gun.getPrefferGun());
		assertTrue(store.unlockGun(1, coins));
		// Binding the guns again picks up the unlock, so gun 1 can then be chosen.
		gun.refleshGunConfig(store);
		gun.setPrefferGun(1);
		assertEquals(1, gun.getPrefferGun());
	}
}
