/*
 * Float wrappers over java.lang.Math for degree trigonometry, distances and direction angles.
 */
package com.dorvivia.game.utils;

public class MathUtil {

	public static float cosdegree(float deg) {
		return (float) Math.cos(Math.toRadians(deg));
	}

	public static float sindegree(float deg) {
		return (float) Math.sin(Math.toRadians(deg));
	}

	public static float distance(float x1, float y1, float x2, float y2) {
		return (float) Math.hypot(x2 - x1, y2 - y1);
	}

	/**
	 * Radians r with (-sin r, cos r) = (dx, dy) / dis: 0 points up, counter-clockwise.
	 */
	public static float getRotateDegreeP(float dx, float dy, float dis) {
		// dis is not used. For example, dx -1 and dy 0 give pi / 2, a quarter turn from up toward
		// the left.
		return (float) Math.atan2(-dx, dy);
	}

	/**
	 * Radians of the direction from (x1, y1) to (x2, y2), from +x.
	 */
	public static float getDegreeX(float x1, float y1, float x2, float y2) {
		return (float) Math.atan2(y2 - y1, x2 - x1);
	}

	public static float getDegreeX(float dis, float x1, float y1, float x2, float y2) {
		// dis is ignored.
		return getDegreeX(x1, y1, x2, y2);
	}

	/**
	 * Folds degrees into (-180, 180].
	 */
	public static float getHalveDegree(float deg) {
		// Java's % keeps the dividend's sign, so both ends need folding. For example, -190 becomes
		// 170, and 540 becomes 180.
		deg %= 360;
		if (deg > 180)
			deg -= 360;
		else if (deg <= -180)
			deg += 360;
		return deg;
	}

	public static float toDegrees(float rad) {
		return (float) Math.toDegrees(rad);
	}
}
