/*
 * Keeps up to 64 stars packed into one float array, SIZE floats each, and draws them all by
 * re-posing a single shared Frame before each draw. addParticle appends a star. update advances
 * each star's progress by its speed times the context's stride and drops the finished ones.
 * drawing derives position, angle, scale and alpha from progress alone.
 */
package com.dorvivia.fish.model3d;

import com.dorvivia.fish.GameContext;
import com.dorvivia.game.drawable.frame.Frame;
import com.dorvivia.game.textures.Texture;

import javax.microedition.khronos.opengles.GL10;

/**
 * A fixed pool of stars drawn with one texture. Each star flies out along its direction, easing
 * to a stop at its distance while it spins, shrinks and fades.
 */
public class Particle {
	private static final int MAX = 64;
	/**
	 * Per star: x, y, dirx, diry, dist, scale, progress speed, spin, progress.
	 */
	private static final int X = 0, Y = 1, DX = 2, DY = 3, DIST = 4, SCALE = 5, SPEED = 6,
			SPIN = 7, AT = 8, SIZE = 9;
	/**
	 * Star n occupies indices n * SIZE to n * SIZE + 8; only the first _count stars are live.
	 */
	private final float[] _stars = new float[MAX * SIZE];
	private int _count;
	private final Frame _frame;

	public Particle(Texture texture) {
		_frame = new Frame(texture);
		_frame.alineCenter();
	}

	public boolean isFull() {
		return _count == MAX;
	}

	/**
	 * A star at (x, y) that travels dist along the unit vector (dirx, diry), drawn at scale,
	 * living 1/speed strides, turning spin radians per stride, starting at progress start.
	 */
	public void addParticle(float x, float y, float dirx, float diry, float dist, float scale,
			float speed, float spin, float start) {
		// When all 64 slots are taken, the new star is dropped without notice.
		if (isFull()) {
			return;
		}
		int i = _count++ * SIZE;
		_stars[i + X] = x;
		_stars[i + Y] = y;
		_stars[i + DX] = dirx;
		_stars[i + DY] = diry;
		_stars[i + DIST] = dist;
		_stars[i + SCALE] = scale;
		_stars[i + SPEED] = speed;
		_stars[i + SPIN] = spin;
		_stars[i + AT] = start;
	}

	/**
	 * Finished stars are replaced by the last one.
	 */
	public void update(GameContext context) {
		float stride = context.getStride();
		for (int i = 0; i < _count * SIZE;) {
			_stars[i + AT] += _stars[i + SPEED] * stride;
			if (_stars[i + AT] >= 1) {
				// Swap-remove: the last star is copied over this one and i stays put, so the moved
				// star is advanced in this same pass. Star order is not kept.
				System.arraycopy(_stars, --_count * SIZE, _stars, i, SIZE);
			} else {
				i += SIZE;
			}
		}
	}

	public void drawing(GL10 gl) {
		for (int i = 0; i < _count * SIZE; i += SIZE) {
			// ease = t(2 − t) starts fast and flattens to 1 at t = 1; at t = 0.5 the star has
			// covered 75% of dist.
			float t = _stars[i + AT], ease = t * (2 - t), d = _stars[i + DIST] * ease;
			_frame.setPosition(_stars[i + X] + _stars[i + DX] * d,
					_stars[i + Y] + _stars[i + DY] * d);
			// spin * t / speed is the angle after t / speed strides of life. Spin 0.1 and speed
			// 0.05 at t = 0.5 give 1 radian.
			_frame.setDegree((float) Math.toDegrees(_stars[i + SPIN] * t / _stars[i + SPEED]));
			// By the end of its life the star has shrunk to half its scale and faded to alpha 0.
			_frame.setScale(_stars[i + SCALE] * (1 - t * 0.5f));
			_frame._alpha = 1 - t;
			_frame.drawing(gl);
		}
	}
}
