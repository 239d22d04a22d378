/*
 * Turns a fish's heading smoothly toward a goal angle. reset fixes the goal and the remaining
 * sweep. Each move call shrinks the sweep by speed times timetick and sets the fish's degree from
 * the current heading. When the sweep reaches zero, _finish is set.
 */
package com.dorvivia.fish.target;

import com.dorvivia.fish.fishes.Fish;
import com.dorvivia.game.utils.MathUtil;

public class CircleTarget extends Target {
	public float _speed;
	public boolean _ccw;
	@Override
	public boolean getDirection() {
		return !_ccw;
	}
	public void reset(float cur, float dis, float speed) {
		_finish = false;
		_speed = speed;
		_target = cur + dis;
		// Folds the goal toward -180..180: cur 170 with dis 30 gives 200, then 380 % 360 - 180 =
		// -160.
		_target = (_target + 180) % 360 - 180;
		if (dis > 0) {
			_ccw = true;
			_offset = dis;
		} else {
			_ccw = false;
			_offset = -dis;
		}
	}
	public void update(float timetick) {
		if(!_finish){
			float val = _offset - _speed * timetick;
			_offset = val;
			if (val <= 0) {
				_finish = true;
				_offset = 0;
			} else {
				_offset = val;
			}
		}
	}
	@Override
	public void move(Fish fish, float timetick) {
		update(timetick);
		fish._degree = MathUtil.getHalveDegree(getTarget());
	}
	public void set(CircleTarget ct){
		super.set(ct);
		_ccw = ct._ccw;
		_speed = ct._speed;
	}
	protected float getTarget(){
		// With _ccw set, the heading is _target minus the sweep. For cur 10 and dis 30 it starts
		// at 40 - 30 = 10 and climbs to 40 as _offset falls.
		float dis = _ccw? -_offset : _offset;
		return _target + dis;
	}
	protected float getTargetR() {
		return (float) Math.toRadians(getTarget());
	}
}
