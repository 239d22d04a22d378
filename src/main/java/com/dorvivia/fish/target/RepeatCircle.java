/*
 * Swings a fish's heading back and forth. Each time the parent sweep ends, update plans a sweep of
 * left plus right, plus random jitter of up to half of err either way, in the other direction. It
 * stops when the time budget from setLasting runs out, or after a given number of swings if a
 * count was set.
 */
package com.dorvivia.fish.target;

import com.dorvivia.game.utils.RandomUtil;

public class RepeatCircle extends CircleTarget {
	private float _left;
	private float _right;
	private float _err;
	private float _nextBev;
	/**
	 * -1 means no swing limit, since update only decrements positive counts and so never reaches 0
	 * from here.
	 */
	private int _count = -1;

	@Override
	public boolean isFinish() {
		return _nextBev <= 0 || _count == 0;
	}
	@Override
	public void onObtain() {
		super.onObtain();
		_count = -1;
	}
	/**
	 * Either branch makes the first heading equal cur, because getTarget adds the sweep back onto
	 * _target.
	 */
	public void reset(float cur, float left, float right, float err, float speed, boolean leftfirst) {
		_left = left;
		_right = right;
		_err = err;
		_speed = speed;
		_finish = false;
		_count = -1;
		if (leftfirst) {
			_target = cur - left;
			_ccw = false;
			_offset = left;
		} else {
			_target = cur + right;
			_ccw = true;
			_offset = right;
		}
	}
	public void reset(float cur, float left, float right, float err, float speed, boolean leftfirst, int count) {
		reset(cur, left, right, err, speed, leftfirst);
		_count = count;
	}
	public void update(float timetick) {
		super.update(timetick);
		if (_finish) {
			// Example with cur 0, left 20, right 30, err 0 and left first: the first sweep ends at
			// -20. Then _offset becomes 50 and _target becomes 30. The flipped direction starts
			// the heading at 30 - 50 = -20, so it turns on without a jump.
			_offset = _err * RandomUtil.randomRange(-0.5f, 0.5f) + _left + _right;
			if (_ccw) {
				_target -= _offset;
			} else {
				_target += _offset;
			}
			_ccw = !_ccw;
			_finish = false;
			if (_count > 0) {
				_count--;
			}
		} 
		// reset leaves _nextBev alone, so the duration comes only from setLasting or set.
		_nextBev -= timetick;
	}
	public void set(RepeatCircle ct){
		super.set(ct);
		_count = ct._count;
		_err = ct._err;
		_left = ct._left;
		_nextBev = ct._nextBev;
		_right = ct._right;
	}
	public void setLasting(long howlong) {
		// For example, 1000 gives a budget of 20 timetick units.
		_nextBev = howlong / 50f; 
	}
	
}
