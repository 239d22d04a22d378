/*
 * Steps a value each update by speed × stride and wraps it by the range width, while getIntValue
 * floors and clamps it into min..max for use as an index. setRangeI and setCount both restart from
 * min and clear the finish, so calling either replays the counter.
 */
package com.dorvivia.interpolator;

/**
 * A float value that runs from min up to max+1 at speed per unit of stride and wraps to min,
 * counting a cycle. With a cycle count set, it finishes on the last cycle and holds max; without
 * one it loops forever.
 */
public class IntCounter {
	private int _min, _max, _count, _cycles;
	private float _value, _speed;
	private boolean _finish;

	public IntCounter(int min, int max, float speed) {
		_speed = speed;
		setRangeI(min, max);
	}

	public void update(float stride) {
		if (_finish)
			return;
		_value += _speed * stride;
		// A loop, so one long stride can wrap several times. E.g. min 0, max 3, value 3.5 plus 5:
		// 8.5, then 4.5, then 0.5, two cycles.
		while (_value >= _max + 1) {
			_value -= _max + 1 - _min;
			// A count of 0 never finishes.
			if (_count > 0 && ++_cycles >= _count) {
				_finish = true;
				_value = _max;
				return;
			}
		}
	}

	public int getIntValue() {
		return Math.max(_min, Math.min(_max, (int) Math.floor(_value)));
	}

	public float getValue() {
		return _value;
	}

	public void setValue(float v) {
		_value = v;
	}

	public void setSpeed(float speed) {
		_speed = speed;
	}

	/**
	 * Restarts from min.
	 */
	public void setRangeI(int min, int max) {
		_min = min;
		_max = max;
		restart();
	}

	/**
	 * Plays cycles more loops, restarting from min.
	 */
	public void setCount(int cycles) {
		_count = cycles;
		restart();
	}

	public boolean isFinish() {
		return _finish;
	}

	private void restart() {
		_value = _min;
		_cycles = 0;
		_finish = false;
	}
}
