/*
 * Searches the Minkowski difference a − b for the origin, which it holds exactly when the shapes
 * meet. detect adds one support point per iteration along the direction _dx, _dy, and
 * nextDirection cuts the simplex down to the point, edge or triangle facing the origin and turns
 * the direction toward it. The fields carry that state between the two calls, so detect resets
 * them first.
 */
package com.dorvivia.game2d.collision.narrowphase;

import com.dorvivia.game2d.geometry.Shape;

/**
 * GJK overlap test of two convex shapes on their Minkowski difference. Keeps scratch state, so one
 * instance serves one thread.
 */
public class Gjk {
	private static final int MAX_ITERATIONS = 32;
	private final float[] _pa = new float[2], _pb = new float[2];
	/**
	 * Simplex points, the newest last.
	 */
	private final float[] _sx = new float[3], _sy = new float[3];
	private int _count;
	private float _dx, _dy;

	/**
	 * True when the shapes overlap or touch.
	 */
	public boolean detect(Shape a, Shape b) {
		_count = 0;
		_dx = 1;
		_dy = 0;
		for (int i = 0; i < MAX_ITERATIONS; i++) {
			a.support(_dx, _dy, _pa);
			b.support(-_dx, -_dy, _pb);
			float px = _pa[0] - _pb[0], py = _pa[1] - _pb[1];
			// The new point does not pass the origin along the direction, so the difference cannot
			// reach it. The first point is always kept, since the starting direction is arbitrary.
			// E.g. direction (1, 0), point (-2, 3): dot -2, no overlap.
			if (_count > 0 && px * _dx + py * _dy < 0)
				return false;
			_sx[_count] = px;
			_sy[_count++] = py;
			if (nextDirection())
				return true;
		}
		// Running out of iterations reports no overlap.
		return false;
	}

	/**
	 * Keeps the part of the simplex nearest the origin and aims at the origin from it. Returns
	 * true once the simplex holds the origin.
	 */
	private boolean nextDirection() {
		int n = _count - 1;
		float ax = _sx[n], ay = _sy[n];
		if (n == 0) {
			_dx = -ax;
			_dy = -ay;
			return ax == 0 && ay == 0;
		}
		if (n == 2) {
			// Triangle: drop the vertex opposite the edge the origin lies beyond.
			for (int e = 0; e < 2; e++) {
				float ex = _sx[e] - ax, ey = _sy[e] - ay, ox = _sx[1 - e] - ax, oy = _sy[1 - e] - ay;
				float nx = ey, ny = -ex;
				if (nx * ox + ny * oy > 0) {
					nx = -nx;
					ny = -ny;
				}
				if (nx * -ax + ny * -ay > 0) {
					_sx[0] = _sx[e];
					_sy[0] = _sy[e];
					_sx[1] = ax;
					_sy[1] = ay;
					_count = 2;
					_dx = nx;
					_dy = ny;
					return false;
				}
			}
			return true;
		}
		// Segment from the older point to the newest: aim perpendicular, toward the origin.
		float ex = _sx[0] - ax, ey = _sy[0] - ay;
		float nx = ey, ny = -ex, dot = nx * -ax + ny * -ay;
		_dx = dot >= 0 ? nx : -nx;
		_dy = dot >= 0 ? ny : -ny;
		return false;
	}
}
