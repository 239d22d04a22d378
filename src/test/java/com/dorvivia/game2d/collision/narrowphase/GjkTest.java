/*
 * Checks Gjk.detect between a circle and a rectangle that has been turned and moved. Every case
 * runs in both argument orders, which must agree.
 */
package com.dorvivia.game2d.collision.narrowphase;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorvivia.game2d.geometry.Circle;
import com.dorvivia.game2d.geometry.Rectangle;

import org.junit.Test;

public class GjkTest {
	private final Gjk _gjk = new Gjk();
	/**
	 * 100 x 20 around its centre, turned 45 degrees and moved to (100, 50).
	 */
	private final Rectangle _rect = new Rectangle(100, 20);
	private final Circle _circle = new Circle(10);

	/**
	 * Puts the circle at the rectangle's local point (lx, ly) and tests the pair both ways round.
	 */
	private boolean touchesAt(float lx, float ly) {
		// c is both cos and sin of 45 degrees, so the next line turns the local point (lx, ly) by
		// 45 degrees and then moves it to (100, 50).
		float c = (float) Math.sqrt(.5);
		_circle.identity();
		_circle.translate(c * (lx - ly) + 100, c * (lx + ly) + 50);
		boolean hit = _gjk.detect(_circle, _rect);
		assertTrue(hit == _gjk.detect(_rect, _circle));
		return hit;
	}

	@Test
	public void circleAgainstRotatedRectangle() {
		_rect.identity();
		_rect.rotate((float) Math.PI / 4);
		_rect.translate(100, 50);
		assertTrue(touchesAt(0, 0));
		// Past the far end (x 50) and beside the long side (y 10), by less or more than the radius.
		assertTrue(touchesAt(58, 0));
		// x 61 is 11 past the end at 50, more than the radius of 10.
		assertFalse(touchesAt(61, 0));
		assertTrue(touchesAt(-20, -19));
		// y -21 is 11 beyond the side at -10.
		assertFalse(touchesAt(-20, -21));
		// Off the corner (50, 10): 9.9 and 11.3 away.
		assertTrue(touchesAt(57, 17));
		assertFalse(touchesAt(58, 18));
	}
}
