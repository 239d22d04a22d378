/*
 * Advances a fish's animation along a FishAction and reports how far the fish moves. adjStride
 * scales each stride by _framespeed, adds it to _totalstride, wraps that by the action's length,
 * and sums mapMovement differences. _index then picks the frame that drawing shows. setAction must
 * be called before adjStride, drawing or randomMove.
 */
package com.dorvivia.fish.fishes;

import android.util.FloatMath;

import com.dorvivia.game.drawable.IDrawAble;
import com.dorvivia.game.utils.RandomUtil;

import javax.microedition.khronos.opengles.GL10;

public class FishMovement implements IDrawAble {

	/**************** 状态常量 *******************/
	public static final int STATE_NORMAL = 0;
	public static final int STATE_CHANGE = 1;

	protected float _framespeed;
	//总共走过的距离
	protected float _totalstride = 0f;
	//当前的动作
	protected FishAction _currentAction;
	protected int _index;
	protected int _status = STATE_NORMAL;

	/**
	 * Example: length 10, _totalstride 8, framepass 25 gives 33 and times 3, so moved = (total −
	 * map(8)) + 2·total + map(3), leaving _totalstride at 3.
	 */
	public float adjStride(float stride) {
		float framepass = stride * _framespeed;
		float moved = 0;

		int length = _currentAction.length();
		float last = _currentAction.mapMovement(_totalstride);
		_totalstride += framepass;
		// Crossing the end counts the rest of the current loop, any further whole loops, and then
		// the part into the new loop.
		if (_totalstride >= length) {

			moved += _currentAction.getTotal() - last;
			int times = (int) FloatMath.floor(_totalstride / length);
			if (times > 1) {
				moved += _currentAction.getTotal() * (times - 1);
			}
			_totalstride -= times * length;
			moved += _currentAction.mapMovement(_totalstride);
		} else {
			moved = _currentAction.mapMovement(_totalstride) - last;
		}
		int i = Math.round(_totalstride);
		// Rounding can reach the length, for example 9.6 with length 10, so that case wraps to
		// frame 0.
		if (i >= length) {
			_index = 0;
		} else {
			_index = i;
		}

		return moved;
	}

	public void setAction(FishAction action, float speedadj) {
		_currentAction = action;
		_totalstride = 0;
		_framespeed = speedadj;
		_index = 0;
	}

	public void drawing(GL10 gl) {
		_currentAction.drawFrame(_index, gl);
	}

	public void randomMove() {
		int leng = _currentAction.length();
		// Starts on a random frame and sets _totalstride to match, so the next adjStride carries
		// on from that frame.
		_index = RandomUtil.nextInt(leng);
		_totalstride = _index;
	}

	public void reset() {
		_totalstride = _index = 0;
	}

}
