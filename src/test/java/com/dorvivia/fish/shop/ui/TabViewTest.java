/*
 * Drives the shop's TabView with touches. A tap on the tools tab and then one on the bait cell
 * highlights that tool. A click on button id 5 buys one bait only when there are enough shells in
 * the game's CoinsCounter.
 */
package com.dorvivia.fish.shop.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.dorvivia.fish.GameContext;
import com.dorvivia.fish.fishes.FishTest;
import com.dorvivia.game.ui.TouchArea;
import com.dorvivia.store.CoinsCounter;
import com.dorvivia.store.LocalStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import javax.microedition.khronos.opengles.GL10;

import standin.GLStandIn;

@RunWith(RobolectricTestRunner.class)
public class TabViewTest {
	/**
	 * A press and a release at the same point, which is what the view counts as a tap.
	 */
	private static void tap(TabView tab, float x, float y) {
		tab.onTouch(x, y, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		tab.onTouch(x, y, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
	}

	/**
	 * The tools tab starts at x 150 beside the guns tab; bait is the second cell of the grid. A bait
	 * costs 3 shells.
	 */
	@Test
	public void theToolTabSelectsByTouchAndItsBuyButtonNeedsTheShells() {
		GameContext c = FishTest.newContext();
		LocalStore store = c.getLocalStore();
		CoinsCounter coins = c.getCoinsCounter();
		GL10 gl = GLStandIn.create();
		TabView tab = new TabView(c, null);
		// x 200 lies right of the tools tab's start at 150, so this tap picks that tab before the
		// cell tap.
		tap(tab, 200, 380);
		tap(tab, 145, 301);
		tab.reload(gl, null, false);
		tab.render(gl);
		assertTrue(store.getTool(1)._hightLight);
		assertFalse(store.getTool(0)._hightLight);

		// With no shells the purchase fails, and bait stays at the two owned at the start.
		tab.buttonClick(new TouchArea(0, 0, 5));
		assertEquals(2, store.getTool(1).getCount());
		coins.countShells(10);
		// After 10 shells are added one bait costs 3, so the count becomes 3 and 7 shells are
		// shown.
		tab.buttonClick(new TouchArea(0, 0, 5));
		assertEquals(3, store.getTool(1).getCount());
		assertEquals(7, coins.getShowShells());
	}
}
