/*
 * Plays the start-up jobs on the running game, using the inherited start, restart, toCover, tap
 * and frame helpers on an 800 by 480 landscape screen. Each test begins from start or
 * startAfterTutorial and reads screen state by member name. Preferences and files written in one
 * step are read back after restart, or checked on disk, to show that they persist.
 */
package com.dorvivia.fish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dornelio.receiver.InstallReferrerReceiver;
import com.dornelio.util.PublisherType;
import com.dorvivia.fish.adapter.AdapterConstants;
import com.dorvivia.game.PrefferHelper;
import com.dorvivia.game.drawable.AbstractDrawable;
import com.game.featured.FeaturedHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

/**
 * The start jobs played on the running game: the cover's intro and sound toggle, Start, the
 * tutorial, pause by the back key, more games, the banner and the install-referrer receiver.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class StartJobsTest extends GameRun {
	/**
	 * These are the four files the menu button must write. The pause test deletes them first, so
	 * finding them proves a fresh save.
	 */
	private static final String[] SAVED = { "store.data", "coins.data", "ui.data", "diary.data" };

	/** A drawable of the current screen. */
	private AbstractDrawable part(String name) {
		return (AbstractDrawable) field(screen(), name);
	}

	/** Taps a pause button: they are drawn turned by _degree about (_btoffsetx, _btoffsety). */
	private void tapPause(String name) {
		Object pause = screen();
		AbstractDrawable b = part(name);
		// This is the button's centre in the pause panel's own coordinates, before rotation.
		float x = b.toWorldX_p(.5f), y = b.toWorldY_p(.5f);
		double a = Math.toRadians((Float) field(pause, "_degree"));
		// The centre is rotated by _degree with the usual 2D rotation, x·cos − y·sin and x·sin +
		// y·cos, and then shifted by the offsets into world coordinates. At _degree 0 this is just
		// the centre plus the offsets.
		tapWorld((Float) field(pause, "_btoffsetx") + (float) (x * Math.cos(a) - y * Math.sin(a)),
				(Float) field(pause, "_btoffsety") + (float) (x * Math.sin(a) + y * Math.cos(a)));
	}

	/** Runs to the cover and presses Start. */
	private void startFromCover() {
		toCover();
		tapOn(part("_startbt"));
	}

	private void startGame() {
		startAfterTutorial();
		startFromCover();
		assertEquals(AdapterConstants.GAME_ADAPTER, screen()._id);
	}

	/** Job 1 (Play checks the hand-over from loading): the intro's states, taps taken after them. */
	@Test
	public void theCoverIntroRunsItsStatesInOrderAndTakesTapsOnlyAfterThem() {
		start();
		String seen = "";
		// Each state is recorded only when it differs from the last one, so seen lists the
		// distinct steps in order.
		for (int i = 0; i < 150; i++) {
			frames(1);
			// The cover is labelled by its _status, and any other screen by its id.
			String s = screen()._id == AdapterConstants.COVER_ADAPTER ? "cover" + field(screen(), "_status")
					: "screen" + screen()._id;
			if (!seen.endsWith(s))
				seen += " " + s;
			// Start pressed while the anchor falls is not taken.
			if (s.equals("cover1"))
				tapOn(part("_startbt"));
		}
		// The screen with id 3 comes first, then cover statuses 0 to 3. A Start tap that was taken
		// would have added another screen.
		assertEquals(" screen3 cover0 cover1 cover2 cover3", seen);
	}

	/** Job 2. */
	@Test
	public void theCoverSoundToggleSavesThePreferenceAndShowsItAfterARestart() {
		start();
		toCover();
		// Sound is on for a new player.
		assertTrue(context().getSoundPreffer());
		tapOn(part("_sound"));
		assertFalse(context().getSoundPreffer());
		restart();
		toCover();
		// After the restart, the toggle's own _on flag reflects the saved preference.
		assertFalse((Boolean) field(part("_sound"), "_on"));
		tapOn(part("_sound"));
		assertTrue(context().getSoundPreffer());
	}

	/** Job 3. */
	@Test
	public void startOpensTheTutorialOnTheFirstRunAndTheGameOnceItWasFinished() {
		start();
		startFromCover();
		assertEquals(AdapterConstants.HELP_ADAPTER, screen()._id);
		// As the tutorial's end does (job 4 plays it through).
		context().finishShowHelp();
		restart();
		startFromCover();
		assertEquals(AdapterConstants.GAME_ADAPTER, screen()._id);
	}

	/** Job 4: catch the fish, press the left gun button, drop the bomb on the fish. */
	@Test
	public void theTutorialsStepsPlayedThroughEndInTheGameAndAreRemembered() {
		start();
		startFromCover();
		// The fish swim in and stop left of the centre, 60 above it.
		frames(50);
		// Twelve taps, nine frames apart, on the stopped fish.
		for (int i = 0; i < 12; i++) {
			tapWorld(-94, 60);
			frames(9);
		}
		tapOn((AbstractDrawable) field(field(context().getController().getGame(), "_ui"), "_poserDownBt"));
		// The next fish stop 40 below the centre; the bomb is the first tool of the bar.
		frames(70);
		assertEquals(AdapterConstants.HELP_ADAPTER, screen()._id);
		// Screen y grows downwards from (400, 240), the centre, while the world y used by the taps
		// above grows upwards.
		drag(400 - 80, 240 - 200, 400 - 94, 240 + 40);
		frames(30);
		assertEquals(AdapterConstants.GAME_ADAPTER, screen()._id);
		// The tutorial's end stores HAS_HELP_SHOWED, which makes the next Start lead to the game.
		assertTrue(PrefferHelper.getPreffer(_activity, "HAS_HELP_SHOWED", false));
	}

	/** Job 12. */
	@Test
	public void backPausesTheGameContinueResumesMusicTogglesSoundMenuSavesToTheCover() {
		startGame();
		back();
		assertEquals(AdapterConstants.PAUSE_ADAPTER, screen()._id);
		tapPause("_continuebt");
		assertEquals(AdapterConstants.GAME_ADAPTER, screen()._id);
		back();
		// The music button turns the sound preference off.
		tapPause("_musicbt");
		assertFalse(context().getSoundPreffer());
		for (String f : SAVED)
			new File(_activity.getFilesDir(), f).delete();
		tapPause("_menubt");
		assertEquals(AdapterConstants.COVER_ADAPTER, screen()._id);
		for (String f : SAVED)
			assertTrue(f, new File(_activity.getFilesDir(), f).exists());
	}

	/** Job 17. */
	@Test
	public void moreGamesOpensTheCatalogAndBackOnTheCoverAsksForTheFeaturedGames() {
		start();
		toCover();
		tapOn(part("_more"));
		Intent catalog = shadowOf(_activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, catalog.getAction());
		// The view intent's data is the publisher's more-games address.
		assertEquals(PublisherType.CURRENT.getMoreUrl(), catalog.getDataString());
		int shown = FeaturedHelper.getInstance().getShownCount();
		back();
		// Back on the cover raises the featured helper's shown count by exactly one.
		assertEquals(shown + 1, FeaturedHelper.getInstance().getShownCount());
	}

	/** Job 19: the cover and pause show the banner, the game hides it. */
	@Test
	public void theBannerShowsOnMenusAndHidesInPlay() {
		startAfterTutorial();
		toCover();
		View banner = _activity.findViewById(R.id.ad_area);
		assertEquals(View.VISIBLE, banner.getVisibility());
		tapOn(part("_startbt"));
		// Play hides the banner with GONE, so it takes no layout space.
		assertEquals(View.GONE, banner.getVisibility());
		// Back opens the pause screen, and the pause screen shows the banner again.
		back();
		assertEquals(View.VISIBLE, banner.getVisibility());
	}

	/** Job 20 (ShareFileUtilTest has its other half). */
	@Test
	public void anInstallReferrerBroadcastReachesTheReferrerReceiver() {
		Application app = RuntimeEnvironment.getApplication();
		// setPackage limits delivery to this app's own receivers.
		app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName())
				.putExtra("referrer", "utm_source=start_jobs"));
		// Broadcasts are delivered on the main looper, so it is idled before the check.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("utm_source=start_jobs", InstallReferrerReceiver.getLastReferrer());
	}
}
