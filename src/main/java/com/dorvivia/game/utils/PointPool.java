/*
 * Double-buffers touch points: the producer appends under the lock, and the consumer calls
 * taskSnap to copy and reset, then reads the snapshot array and its length.
 */
package com.dorvivia.game.utils;

/**
 * Touch points put on one thread and taken as a snapshot on another, as flat x, y pairs; points
 * beyond the capacity are dropped.
 */
public class PointPool {
	private final float[] _pending;
	private final float[] _snap;
	private int _count;
	private int _snapCount;

	public PointPool(int capacity) {
		_pending = new float[capacity * 2];
		_snap = new float[capacity * 2];
	}

	public synchronized void put(float x, float y) {
		// The array holds whole pairs, so when a pair's x fits, its y does too.
		if (_count < _pending.length) {
			_pending[_count++] = x;
			_pending[_count++] = y;
		}
	}

	/**
	 * Moves the pending points into the snapshot and clears them.
	 */
	public synchronized void taskSnap() {
		System.arraycopy(_pending, 0, _snap, 0, _count);
		_snapCount = _count;
		_count = 0;
	}

	/**
	 * Number of floats in the snapshot.
	 */
	public int getSnapLength() {
		return _snapCount;
	}

	public float[] getSnapPoint() {
		return _snap;
	}
}
