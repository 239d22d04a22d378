/*
 * Supplies Shape's local support for an axis-aligned box: the corner picked by the signs of the
 * direction. E.g. w 10, h 4 centred, direction (-1, 2): (-5, 2).
 */
package com.dorvivia.game2d.geometry;

/**
 * A w x h rectangle whose local origin lies at (cx, cy) inside it, so local x spans -cx..w-cx and
 * y spans -cy..h-cy.
 */
public class Rectangle extends Shape {
	private float _w, _h, _cx, _cy;

	public Rectangle() {
	}

	/**
	 * Centred on its local origin.
	 */
	public Rectangle(float w, float h) {
		setSize(w, h);
	}

	/**
	 * Size and origin, then the transform is reset and moved to (x, y).
	 */
	public void init(float w, float h, float cx, float cy, float x, float y) {
		_w = w;
		_h = h;
		_cx = cx;
		_cy = cy;
		identity();
		translate(x, y);
	}

	/**
	 * Keeps the origin at the centre.
	 */
	public void setSize(float w, float h) {
		_w = w;
		_h = h;
		_cx = w / 2;
		_cy = h / 2;
	}

	@Override
	protected void localSupport(float dx, float dy, float[] out) {
		// A zero component counts as positive, so direction (0, 0) gives the corner (w − cx, h −
		// cy).
		out[0] = dx >= 0 ? _w - _cx : -_cx;
		out[1] = dy >= 0 ? _h - _cy : -_cy;
	}
}
