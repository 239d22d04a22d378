/*
 * Checks TouchChecker with two TouchArea buttons. A press marks a button as in area. A click
 * reaches the listener only when press and release land on the same enabled button, with its touch
 * padding added to its bounds.
 */
package com.dorvivia.game.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.dorvivia.game.ui.AbstractButton;
import com.dorvivia.game.ui.TouchArea;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TouchCheckerTest {
	private final List<AbstractButton> _clicked = new ArrayList<AbstractButton>();

	private static boolean touch(TouchChecker c, int action, float x, float y) {
		return c.onTouch(x, y, MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	private static void tap(TouchChecker c, float x1, float y1, float x2, float y2) {
		touch(c, MotionEvent.ACTION_DOWN, x1, y1);
		touch(c, MotionEvent.ACTION_UP, x2, y2);
	}

	/**
	 * a spans -50..50 x -20..20 (centred), b is mirrored and spans 100..200 x 0..40.
	 */
	@Test
	public void clickNeedsDownAndUpOnTheSameEnabledButton() {
		TouchArea a = new TouchArea(100, 40, 7), b = new TouchArea(100, 40, 8);
		a.alineCenter();
		b.setPosition(200, 0);
		b.setScale(-1, 1);
		TouchChecker c = new TouchChecker(new AbstractButton[] { a, b }, _clicked::add);

		// (10, 5) lies inside a, so the press is taken and a is pressed.
		assertTrue(touch(c, MotionEvent.ACTION_DOWN, 10, 5));
		assertTrue(a.isInArea());
		// (-45, 15) is still inside a, so the release clicks a and clears its pressed state.
		assertTrue(touch(c, MotionEvent.ACTION_UP, -45, 15));
		assertFalse(a.isInArea());
		// Both points fall within b's 100..200 x 0..40, so b is clicked.
		tap(c, 150, 30, 110, 2);
		assertEquals(Arrays.asList(a, b), _clicked);

		// Up elsewhere: on the other button, or on none.
		tap(c, 0, 0, 150, 20);
		// y 30 is 10 past a's edge at 20, so no click.
		tap(c, 0, 0, 0, 30);
		assertEquals(2, _clicked.size());
		a.setTouchPadding(10);
		// Padding 10 moves a's edge out to 30, so the same release now clicks.
		tap(c, 0, 0, 0, 30);
		assertEquals(3, _clicked.size());

		// A disabled button is neither pressed nor clicked.
		a.setDisable(true);
		// A press on a disabled button is not taken.
		assertFalse(touch(c, MotionEvent.ACTION_DOWN, 0, 0));
		assertFalse(a.isInArea());
		touch(c, MotionEvent.ACTION_UP, 0, 0);
		assertEquals(3, _clicked.size());
	}
}
