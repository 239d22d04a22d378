/*
 * Supplies Shape's local support for a circle: the point at the radius along the normalised
 * direction, or the centre when the direction is zero.
 */
package com.dorvivia.game2d.geometry;

/**
 * A circle around its local origin.
 */
public class Circle extends Shape {
	private float _radius;

	public Circle() {
	}

	public Circle(float radius) {
		_radius = radius;
	}

	public void setRadius(float r) {
		_radius = r;
	}

	@Override
	protected void localSupport(float dx, float dy, float[] out) {
		float len = (float) Math.hypot(dx, dy);
		out[0] = len == 0 ? 0 : dx * _radius / len;
		out[1] = len == 0 ? 0 : dy * _radius / len;
	}
}
