/*
 * Holds one animation's frames and a running total of per-frame distances, so a fractional frame
 * position maps to a distance by linear interpolation. init must run first, since the other
 * methods read the frames and map it builds.
 */
package com.dorvivia.fish.fishes;

import com.dorvivia.game.drawable.frame.Frame;

import javax.microedition.khronos.opengles.GL10;

/**
 * One animation of a fish kind: its frames and the distance each frame moves the fish.
 */
public class FishAction {

	protected Frame[] _frame;
	/**
	 * _map[i] is the distance covered before frame i, so _map[length] is one whole cycle.
	 */
	private float[] _map;

	/**
	 * speeds may be longer than frames; only the first frames.length entries are used.
	 */
	protected void init(Frame[] frames, float[] speeds) {
		_frame = frames;
		// One slot more than the frames. _map[0] stays 0 from array initialisation and the last
		// slot holds the total, so with 10 frames of speed 1 the map runs 0 to 10.
		_map = new float[frames.length + 1];
		for (int i = 0; i < frames.length; i++) {
			_map[i + 1] = _map[i] + speeds[i];
		}
	}

	public int length() {
		return _frame.length;
	}

	/**
	 * Distance at the fractional frame position stride, 0 <= stride <= length: 2.5 gives
	 * map[2] plus half of frame 2's distance.
	 */
	public float mapMovement(float stride) {
		int i = (int) stride;
		// A stride at or past the last frame clamps to the whole cycle; otherwise _map[i + 1]
		// would run past the end when i equals length.
		if (i >= _frame.length) {
			return getTotal();
		}
		return _map[i] + (stride - i) * (_map[i + 1] - _map[i]);
	}

	public float getTotal() {
		return _map[_frame.length];
	}

	public void drawFrame(int index, GL10 gl) {
		_frame[index].drawing(gl);
	}
}
