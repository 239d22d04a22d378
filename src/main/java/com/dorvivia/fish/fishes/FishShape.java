/*
 * Supplies the support point of an ellipse with half axes _a and _b in local coordinates;
 * everything else is inherited from Shape.
 */
package com.dorvivia.fish.fishes;

import com.dorvivia.game2d.geometry.Shape;

/**
 * A fish's collision body: an ellipse around its local origin, long along x (the heading).
 */
public class FishShape extends Shape {
	private float _a, _b;

	public FishShape(float a, float b) {
		_a = a;
		_b = b;
	}

	/**
	 * Takes the template's half axes; the placement is left as it is.
	 */
	public void set(FishShape s) {
		_a = s._a;
		_b = s._b;
	}

	@Override
	protected void localSupport(float dx, float dy, float[] out) {
		// Farthest point along d is (a²dx, b²dy) / sqrt(a²dx² + b²dy²). For a = 40, b = 20 and d =
		// (1, 0) this gives (40, 0). A zero direction yields the origin rather than a division by
		// zero.
		float x = _a * _a * dx, y = _b * _b * dy;
		float len = (float) Math.sqrt(x * dx + y * dy);
		out[0] = len == 0 ? 0 : x / len;
		out[1] = len == 0 ? 0 : y / len;
	}
}
