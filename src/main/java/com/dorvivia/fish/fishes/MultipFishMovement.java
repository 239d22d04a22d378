/*
 * Variant of FishMovement that can switch actions at each loop end instead of repeating one. When
 * the stride passes the current action's length, the queued _nextAction or a fresh one from the
 * DynamicMovement callback takes over, and the excess is measured in the new action. _nextAction
 * is also fetched early once the rounded frame reaches the end, so drawing already shows that
 * action.
 */
package com.dorvivia.fish.fishes;

import android.util.FloatMath;

import javax.microedition.khronos.opengles.GL10;

public class MultipFishMovement extends FishMovement {

	public interface DynamicMovement {

		/**
		 * 获取下一个动作
		 * 
		 * @return
		 */
		public FishAction getNextAction();
	}

	protected FishAction _nextAction;

	private DynamicMovement _callback;

	public MultipFishMovement(DynamicMovement call) {
		_callback = call;
	}

	public float adjStride(float stride) {
		float framepass = stride * _framespeed;
		float moved = 0;
		int length = _currentAction.length();
		float last = _currentAction.mapMovement(_totalstride);

		_totalstride += framepass;
		if (_totalstride >= length) {
			moved += _currentAction.getTotal() - last;
			// Only one length of the old action is consumed here. Old length 10, new length 4 and
			// stride 19 leave 9, so times is 2, two new totals are added, and 1 remains.
			_totalstride -= length;
			if (_nextAction == null) {
				_currentAction = _callback.getNextAction();
			} else {
				_currentAction = _nextAction;
				_nextAction = null;
			}
			length = _currentAction.length();
			int times = (int) FloatMath.floor(_totalstride / length);
			if (times > 0) {
				moved += _currentAction.getTotal() * times;
				_totalstride -= times * length;
			}

			moved += _currentAction.mapMovement(_totalstride);
		} else {
			moved = _currentAction.mapMovement(_totalstride) - last;
		}

		int i = Math.round(_totalstride);
		// Prefetches the coming action so drawing shows its frame 0 now, and the next switch in
		// adjStride uses it instead of asking the callback again.
		if (i >= length) {
			_nextAction = _callback.getNextAction();
			_index = 0;
		} else {
			_index = i;
		}

		return moved;
	}

	public void setAction(FishAction action, float speedadj) {
		super.setAction(action, speedadj);
		// Drops any action prefetched for the previous one.
		_nextAction = null;
	}

	public void drawing(GL10 gl) {
		if (_nextAction != null) {
			_nextAction.drawFrame(_index, gl);
		} else {
			super.drawing(gl);
		}
	}
}
