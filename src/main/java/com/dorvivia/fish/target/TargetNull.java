/*
 * Target that never moves a fish and always reports finished; recycle is emptied, so calling it on
 * the shared NULL instance does nothing.
 */
package com.dorvivia.fish.target;

import com.dorvivia.fish.fishes.Fish;

public class TargetNull extends Target {
	public TargetNull(){
		_type = TYPE_MOVEMENT;
	}
	@Override
	public void update(float timetick) {
	}
	@Override
	public void move(Fish fish, float timetick) {
	}
	@Override
	public boolean isFinish() {
		return true;
	}
	@Override
	public void recycle() {
	}
}
