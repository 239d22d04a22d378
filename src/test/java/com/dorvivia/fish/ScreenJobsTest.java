/*
 * Drives the whole running game on a landscape 800 by 480 screen with the inherited screen
 * helpers, playing the bonus screens, the shop, a task, the diary and the screenshot panel as a
 * player would. Each step taps or drags in screen, world or panel coordinates and then runs
 * frames. Assertions read adapter state through field, which looks members up by name, so renaming
 * one of those members breaks these tests. toGame, or startAfterTutorial and toCover, must run
 * first, because the helpers use the screen, _game and _coins they leave behind.
 */
package com.dorvivia.fish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import com.dorvivia.fish.adapter.AdapterConstants;
import com.dorvivia.fish.adapter.BonusSeaMaiden;
import com.dorvivia.fish.adapter.BonusShark;
import com.dorvivia.fish.adapter.GameAdapter;
import com.dorvivia.fish.adapter.ShopAdapter;
import com.dorvivia.fish.behavior.Behaviors;
import com.dorvivia.fish.diary.Data;
import com.dorvivia.fish.diary.DataProvider;
import com.dorvivia.fish.fishes.Fish;
import com.dorvivia.fish.fishes.FishFactory;
import com.dorvivia.fish.fishes.FishGroup;
import com.dorvivia.fish.task.FishTask;
import com.dorvivia.fish.view.ShotMask;
import com.dorvivia.fish.view.Turntable;
import com.dorvivia.game.PrefferHelper;
import com.dorvivia.game.cache.ArrayCacheable;
import com.dorvivia.game.drawable.AbstractDrawable;
import com.dorvivia.game.font.frame.PlainText;
import com.dorvivia.store.CoinsCounter;
import com.dorvivia.store.LocalStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ScreenJobsTest extends GameRun {
	/**
	 * Set by toGame. bombNew and the bonus tests reach the live game adapter through it.
	 */
	private GameAdapter _game;
	private CoinsCounter _coins;

	private void toGame() {
		startAfterTutorial();
		toCover();
		tapField(screen(), "_startbt");
		// Fails early if Start led anywhere but the game.
		assertEquals(AdapterConstants.GAME_ADAPTER, screen()._id);
		_game = context().getController().getGame();
		_coins = context().getCoinsCounter();
	}

	private void tapField(Object owner, String name) {
		tapOn((AbstractDrawable) field(owner, name));
	}

	/** Taps the point (x, y) of the current screen's panel, in the coordinates of its background bg. */
	private void tapIn(String bg, float x, float y) {
		AbstractDrawable b = (AbstractDrawable) field(screen(), bg);
		// The panel-local point is converted to world coordinates before the tap, so the tap lands
		// wherever the panel sits on screen.
		tapWorld(b.toWorldX(x), b.toWorldY(y));
	}

	/** Taps the centre of a drawable placed on the panel's background bg. */
	private void tapIn(String bg, Object d) {
		AbstractDrawable a = (AbstractDrawable) d;
		// The drawable's centre, as toWorldX_p and toWorldY_p report it, is taken as a point on bg
		// and mapped once more through bg.
		tapIn(bg, a.toWorldX_p(.5f), a.toWorldY_p(.5f));
	}

	private static String text(Object t) {
		return ((PlainText) t).getParsedStyle()._text;
	}

	/** The file under external storage is a PNG image. */
	private static void assertPng(String path) throws IOException {
		byte[] b = Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), path).toPath());
		// A PNG file begins with one byte and then the ASCII letters PNG, so bytes 1 to 3 identify
		// it without reading the image.
		assertEquals("PNG", new String(b, 1, 3, "US-ASCII"));
	}

	/** The last started activity is the chooser wrapping a send of the image. */
	private void assertChooser() {
		// The shadow records started activities. The chooser's EXTRA_INTENT holds the wrapped send
		// intent.
		Intent chooser = shadowOf(_activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
	}

	/**
	 * Puts a fish of the kind in the game, spawned as its scene spawns it and moved into sight,
	 * and drags a bomb from the tool bar onto it: the blast catches it.
	 */
	@SuppressWarnings("unchecked")
	private void bombNew(int kind) {
		// This is the game's live fish cache, so after genFish the new fish is its last element.
		ArrayCacheable<Fish> fishes = (ArrayCacheable<Fish>) field(_game, "_fishes");
		((Behaviors) field(_game, "_behaviors")).genFish(context(), (FishFactory) field(_game, "_fac"), kind,
				fishes, (ArrayCacheable<FishGroup>) field(_game, "_groups"));
		// World (0, 0) is where the drag below ends: screen (400, 240) is the middle of the 800 by
		// 480 screen.
		fishes.get(fishes.size() - 1).setPosition(0, 0);
		// The drag starts at (320, 40), on the first tool of the bar, the bomb.
		drag(320, 40, 400, 240);
		// Runs at most 60 frames and stops as soon as the screen is no longer the game, so a bonus
		// screen is checked from its first frames.
		for (int i = 0; i < 60 && screen() == _game; i++)
			frames(1);
	}

	/** Frames run at a fixed step, so a tap 105 frames in stops the wheel on area 4. */
	@Test
	public void theSharkWheelPaysTheAreaItStopsOn() {
		toGame();
		bombNew(10);
		assertEquals(AdapterConstants.GAME_BONUS_SHARK, screen()._id);
		int before = _coins.getRealCoins();
		// The tap comes after exactly 105 frames, and 90 more let the wheel stop and pay before
		// the check.
		frames(105);
		tap(400, 240);
		frames(90);
		Turntable wheel = (Turntable) field(screen(), "_table");
		// The pay is checked against the area gerArea reports, so the stopping area and the
		// REWARDS table are tested together.
		assertEquals(before + BonusShark.REWARDS[wheel.gerArea()], _coins.getRealCoins());
		frames(120);
		// After 120 more frames the bonus screen has handed control back to the game.
		assertEquals(AdapterConstants.GAME_ADAPTER, screen()._id);
	}

	/** (-93, 73) is the centre of box 0, the top-left one; it is tapped during the show, then twice. */
	@Test
	public void theSeaMaidenPaysTheChosenBoxOnce() {
		toGame();
		bombNew(11);
		assertEquals(AdapterConstants.GAME_BONUS_SEAMAIDEN, screen()._id);
		int before = _coins.getRealCoins();
		// This first tap comes while the boxes are still being shown and must pay nothing. The 150
		// frames then end the show.
		tapWorld(-93, 73);
		frames(150);
		// The second and third taps hit the same box, and together they may pay only once.
		tapWorld(-93, 73);
		tapWorld(-93, 73);
		// _ends decides the prize: 0 gives BIG_COINS, anything else NORMAL_COINS.
		int ends = (Integer) field(screen(), "_ends");
		assertEquals(before + (ends == 0 ? BonusSeaMaiden.BIG_COINS : BonusSeaMaiden.NORMAL_COINS),
				_coins.getRealCoins());
		frames(70);
		assertEquals(AdapterConstants.GAME_ADAPTER, screen()._id);
	}

	/**
	 * A player with 400 coins and 30 shells. The gun cells and the tools tab sit at fixed points of
	 * the shop: gun 1 at (145, 301), the coin limit at (73, 229), the tools tab at (200, 380).
	 */
	@Test
	public void theShopSpendsCoinsAndShellsAndItsChargeStaysUnpaid() {
		startAfterTutorial();
		toCover();
		_coins = context().getCoinsCounter();
		// The expected sums below assume 400 coins after this top-up.
		_coins.countCoins(200);
		_coins.countShells(30);
		LocalStore store = context().getLocalStore();
		tapField(screen(), "_store");
		assertEquals(AdapterConstants.SHOP_ADAPTER, screen()._id);
		Object tabs = field(screen(), "_shopView");
		// Upgrades gun 0's power and then its speed, selects gun 1 by its cell and unlocks it.
		tapIn("_bg", field(field(tabs, "_gunDes"), "_powerBt"));
		tapIn("_bg", field(field(tabs, "_gunDes"), "_speedBt"));
		tapIn("_bg", 145, 301);
		tapIn("_bg", field(field(tabs, "_gunUnlock"), "_unLockBt"));
		assertEquals(1, store.getGuns()[0].getPowerLevel());
		assertEquals(1, store.getGuns()[0].getSpeedLevel());
		assertTrue(store.getGuns()[1]._avaiable);
		// 65 are left: 20 for power, 15 for speed and 300 to unlock gun 1, in tap order.
		assertEquals(400 - 20 - 15 - 300, _coins.getRealCoins());
		tapIn("_bg", field(screen(), "_close"));
		assertEquals(AdapterConstants.GAME_ADAPTER, screen()._id);

		// The shop is reopened from the game's own button. The _shopView read on the first visit
		// is used again, so this relies on the shop keeping that object.
		tapField(field(context().getController().getGame(), "_ui"), "_shopButton");
		assertEquals(AdapterConstants.SHOP_ADAPTER, screen()._id);
		// Opens the tools tab, buys tool 0, selects the coin limit and raises it.
		tapIn("_bg", 200, 380);
		tapIn("_bg", field(field(tabs, "_toolPanel"), "_purchase"));
		tapIn("_bg", 73, 229);
		tapIn("_bg", field(field(tabs, "_coinsPanel"), "_increase"));
		assertEquals(3, store.getTool(0).getCount());
		assertEquals(300, store.getCoinLimit().getLimit());
		// Shells: 5 for the tool and 20 for the higher coin limit leave 5 of the 30.
		assertEquals(30 - 5 - 20, _coins.getShowShells());
		tapIn("_bg", field(field(tabs, "_fellows"), "_chargeCoins"));
		// Opening the charge label keeps the player in the shop.
		assertTrue(((ShopAdapter) screen()).isInShop());
		tapIn("_bg", ((Object[]) field(field(screen(), "_chargeLabel"), "_chargeButtons"))[0]);
		// The charge is not completed. The toast says so, and the 65 coins and 5 shells checked
		// next are unchanged.
		assertEquals("The purchase was not completed.", ShadowToast.getTextOfLatestToast());
		assertEquals(65, _coins.getRealCoins());
		assertEquals(5, _coins.getShowShells());
	}

	/** A returning player has caught 59 of the 60 fish of kind 4 that the first task asks for a shell. */
	@Test
	public void aFinishedTaskPaysItsReward() {
		PrefferHelper.putPrefferStr(RuntimeEnvironment.getApplication(), "$SAVED_TASK", "0,1,false,0,59,60,4");
		toGame();
		tapField(field(_game, "_ui"), "_taskButton");
		assertEquals(AdapterConstants.TASK_ADAPTER, screen()._id);
		Object target = ((Object[]) field(field(screen(), "_task"), "_target"))[0];
		// The saved progress, 59 of 60, is what the first target shows.
		assertEquals("59 / 60", text(field(target, "_progress")));
		FishTask task = (FishTask) field(screen(), "_task");
		tapIn("_background", field(screen(), "_okBt"));
		assertEquals(AdapterConstants.GAME_ADAPTER, screen()._id);
		// The game judges the task once and clears its flag till a target changes.
		frames(1);
		assertFalse(task.isDirty());
		// One more catch of kind 4 completes the target, and the reward is one shell.
		bombNew(4);
		assertEquals(1, _coins.getShowShells());
	}

	/** A player who caught a fish of kind 3 yesterday and two of kind 5 today. */
	@Test
	public void theDiaryShowsEachDaysCatchesAndSharesIt() throws Exception {
		DataProvider days = new DataProvider(RuntimeEnvironment.getApplication());
		Data day = days.loadToday();
		// Today's date text is captured before reset changes this same object.
		String today = day.getData();
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_YEAR, -1);
		// Calendar.MONTH counts from 0, hence the +1. The day's end moves back by 86400000 ms, one
		// day.
		day.reset(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
				day._dayEnds - 86400000L);
		String yesterday = day.getData();
		DataProvider.count(day, 3);
		days.save(day);
		// Today is loaded fresh after yesterday's record is saved, and kind 5 is counted twice on
		// it.
		day = days.loadToday();
		DataProvider.count(day, 5);
		DataProvider.count(day, 5);
		days.save(day);

		startAfterTutorial();
		toCover();
		tapField(screen(), "_diary");
		Object diary = screen();
		assertEquals(AdapterConstants.DIARY_ADAPTER, screen()._id);
		// counts is indexed by fish kind. The render keeps the same array, so later reads show
		// whichever day is on screen after each tap.
		Object[] counts = (Object[]) field(field(diary, "_render"), "_counts");
		assertEquals(today, text(field(diary, "_date")));
		// Today: two of kind 5, none of kind 3.
		assertEquals("2 0", text(counts[5]) + " " + text(counts[3]));
		tapField(diary, "_previousDay");
		assertEquals(yesterday, text(field(diary, "_date")));
		// Yesterday: none of kind 5, one of kind 3.
		assertEquals("0 1", text(counts[5]) + " " + text(counts[3]));
		tapField(diary, "_nextDay");
		assertEquals(today, text(field(diary, "_date")));
		// The diary is left two days back. Reopened from the cover, it must show today again after
		// one frame.
		tapField(diary, "_previousDay");
		tapField(diary, "_previousDay");
		tapField(diary, "_closeBt");
		toCover();
		tapField(screen(), "_diary");
		frames(1);
		assertEquals(today, text(field(diary, "_date")));
		tapField(diary, "_shareButton");
		// Sharing first writes the diary image under external storage and then opens the chooser.
		assertPng("/droid/fish_sharediary.png");
		assertChooser();
		tapField(diary, "_closeBt");
		assertEquals(AdapterConstants.COVER_ADAPTER, screen()._id);
	}

	@Test
	public void theShotButtonFlashesAndItsPanelSavesAndShares() throws Exception {
		toGame();
		tapField(field(_game, "_ui"), "_screenShot");
		// Right after the tap the flash is still running and the game is still on screen. 20
		// frames later the share panel is up.
		assertFalse(((ShotMask) field(_game, "_shotMask")).isFinish());
		assertEquals(AdapterConstants.GAME_ADAPTER, screen()._id);
		frames(20);
		assertEquals(AdapterConstants.SHARE_ADAPTER, screen()._id);
		tapIn("_background", field(screen(), "_btSave"));
		// Saving writes fish_snap.png and goes straight back to the game.
		assertPng("/droid/fish_snap.png");
		assertEquals(AdapterConstants.GAME_ADAPTER, screen()._id);
		// A second shot reaches the panel again, this time to test sharing.
		tapField(field(_game, "_ui"), "_screenShot");
		frames(20);
		tapIn("_background", field(screen(), "_btShare"));
		assertChooser();
	}
}
