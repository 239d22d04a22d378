/*
 * Keeps a rigid placement as cosine, sine and translation, and maps between world and local space
 * for the subclasses. support turns a world direction into local space by the transpose of R, asks
 * localSupport for the farthest local point, then places it with R and t; inverseTrans applies
 * that same inverse to points.
 */
package com.dorvivia.game2d.geometry;

/**
 * A convex shape placed by a rotation and a translation: world = R * local + t.
 */
public abstract class Shape {
	protected float _cos = 1, _sin, _tx, _ty;
	private final float[] _local = new float[2];

	public void identity() {
		_cos = 1;
		_sin = _tx = _ty = 0;
	}

	/**
	 * Rotates the placed shape counter-clockwise about the world origin.
	 */
	public void rotate(float radians) {
		float c = (float) Math.cos(radians), s = (float) Math.sin(radians);
		// Pre-multiplies, so the translation turns too: a translate after rotate moves along world
		// axes, while one before it is turned by it.
		float cos = c * _cos - s * _sin, tx = c * _tx - s * _ty;
		_sin = s * _cos + c * _sin;
		_cos = cos;
		_ty = s * _tx + c * _ty;
		_tx = tx;
	}

	public void translate(float x, float y) {
		_tx += x;
		_ty += y;
	}

	/**
	 * World to local coordinates, in an array reused by the next call.
	 */
	public float[] inverseTrans(float x, float y) {
		x -= _tx;
		y -= _ty;
		_local[0] = _cos * x + _sin * y;
		_local[1] = _cos * y - _sin * x;
		return _local;
	}

	/**
	 * The world point of the shape farthest along (dx, dy), written to out.
	 */
	public void support(float dx, float dy, float[] out) {
		localSupport(_cos * dx + _sin * dy, _cos * dy - _sin * dx, out);
		float x = out[0], y = out[1];
		out[0] = _cos * x - _sin * y + _tx;
		out[1] = _sin * x + _cos * y + _ty;
	}

	protected abstract void localSupport(float dx, float dy, float[] out);
}
