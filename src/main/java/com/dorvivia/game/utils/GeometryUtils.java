/*
 * Quick point-in-region tests using absolute differences, with no square roots.
 */
package com.dorvivia.game.utils;

public class GeometryUtils {

	/**
	 * Cheap proximity test: (x2, y2) lies in the octagon of "radius" r around (x1, y1).
	 */
	public static boolean testOctagon(float x1, float y1, float x2, float y2, float r) {
		float dx = Math.abs(x2 - x1), dy = Math.abs(y2 - y1);
		// For example, with r 10, dx = dy = 7 gives 14 and passes, while dx = dy = 8 gives 16 and
		// fails.
		return dx <= r && dy <= r && dx + dy <= r * 1.4142135f;
	}

	/**
	 * (px, py) lies in the box centred on (x, y) with half sizes w and h.
	 */
	public static boolean testRect(float px, float py, float x, float y, float w, float h) {
		return Math.abs(px - x) <= w && Math.abs(py - y) <= h;
	}
}
