/*
 * A cheaper ITransform for pure moves: both map methods add the accumulated offset, and identity
 * clears it. z is ignored.
 */
package com.dorvivia.game.textures.utils;

/**
 * A translation only; translatef adds to the current one.
 */
public class TranslateMatrix implements ITransform {
	private float _tx, _ty;

	public void identity() {
		_tx = _ty = 0;
	}

	public void translatef(float x, float y, float z) {
		_tx += x;
		_ty += y;
	}

	@Override
	public float mapX(float x, float y) {
		return x + _tx;
	}

	@Override
	public float mapY(float x, float y) {
		return y + _ty;
	}
}
