/*
 * Accumulates scale and translation into four floats and maps points as tx + sx * x and ty + sy *
 * y.
 */
package com.dorvivia.game.textures.utils;

/**
 * Translation and scale, composed as in GL: each call applies before the ones already made, so
 * translatef(x, y) then scalef(sx, sy) maps p to (x + sx * px, y + sy * py).
 */
public class TransformMatrix implements ITransform {
	private float _sx = 1, _sy = 1, _tx, _ty;

	public void identity() {
		_sx = _sy = 1;
		_tx = _ty = 0;
	}

	public void translatef(float x, float y, float z) {
		// Translation is scaled by the current scale. For example, scalef(2, 1, 1) then
		// translatef(10, 0, 0) moves x by 20. z is ignored.
		_tx += _sx * x;
		_ty += _sy * y;
	}

	public void scalef(float x, float y, float z) {
		_sx *= x;
		_sy *= y;
	}

	@Override
	public float mapX(float x, float y) {
		return _tx + _sx * x;
	}

	@Override
	public float mapY(float x, float y) {
		return _ty + _sy * y;
	}
}
