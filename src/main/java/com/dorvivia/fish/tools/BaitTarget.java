/*
 * Steers a fish around a bait spot in short arcs. reset copies the bait's position and timestamp
 * and plans the first arc. Each move shrinks the arc's remaining offset by speed times stride.
 * When the offset runs out, a new arc starts; if the bait's timestamp has changed, the target
 * finishes instead and clears the fish's tool id on the next move.
 */
package com.dorvivia.fish.tools;

import com.dorvivia.fish.fishes.Fish;
import com.dorvivia.fish.target.CircleTarget;
import com.dorvivia.game.utils.MathUtil;
import com.dorvivia.game.utils.RandomUtil;

public class BaitTarget extends CircleTarget {
	private float _targetx;
	private float _targety;
	private BaitProperty _bait;
	private long _timestamp;

	public BaitTarget() {
		super();
		_type = TYPE_TOOLS;
	}

	@Override
	public void onObtain() {
		super.onObtain();
		_type = TYPE_TOOLS;
	}

	public void reset(Fish f, BaitProperty bait) {
		this._bait = bait;
		this._timestamp = bait._timestamp;
		this._targetx = bait._x;
		this._targety = bait._y;
		redirect(f);
	}

	@Override
	public void move(Fish fish, float stride) {
		if (_finish) {
			fish._toolId = -1;
		} else {
			float deg = _offset - _speed * stride;
			_offset = deg;
			fish._degree = MathUtil.getHalveDegree(getTarget());
			if (deg <= 0) {
				if (this._bait.isTimeOut(this._timestamp)) {
					_finish = true;
				} else {
					redirect(fish);
				}
			} else {
				_offset = deg;
			}
		}
	}

	private void redirect(Fish fish) {
		float tdis = MathUtil.distance(fish._x, fish._y, _targetx, _targety);
		float radius = 20f;
		float fdirection = MathUtil.getDegreeX(this._targetx, this._targety, fish._x, fish._y);
		// rate is the distance divided by a 20-unit radius, capped at 4. For example, 60 units
		// gives a rate of 3, a heading offset of 125 + 30 = 155 and a turn limit of 70 − 30 = 40
		// degrees, so distant fish turn less per arc.
		float rate = tdis / radius;
		if (rate > 1) {
			if (rate > 4) {
				rate = 4;
			}
			float target = MathUtil.toDegrees(fdirection) + 125 + rate * 10;
			float gap = MathUtil.getHalveDegree(target - fish._degree);
			float max = 70 - 10 * rate;
			if (gap > max) {
				gap = max;
			} else if (gap < -max) {
				gap = -max;
			}
			reset(fish._degree, gap, 4f);
		} else {
			float target = MathUtil.toDegrees(fdirection) + 90;
			float gap = MathUtil.getHalveDegree(target - fish._degree);
			reset(fish._degree, RandomUtil.randomRound(gap, 5), 3f);
		}
	}
}
