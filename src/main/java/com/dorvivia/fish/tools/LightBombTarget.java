/*
 * Holds a fish for a set time without steering it: move only counts the lasting time down by the
 * stride and finishes once that time drops below zero.
 */
package com.dorvivia.fish.tools;

import com.dorvivia.fish.fishes.Fish;
import com.dorvivia.fish.target.CircleTarget;

public class LightBombTarget extends CircleTarget {
	private float _lasting;

	public LightBombTarget() {
		super();
		_type = TYPE_TOOLS;
	}

	@Override
	public void onObtain() {
		super.onObtain();
		_type = TYPE_TOOLS;
	}

	public void reset(float lasting) {
		this._lasting = lasting;
	}

	@Override
	public void move(Fish fish, float stride) {
		_lasting -= stride;
		if (_lasting < 0) {
			_finish = true;
		}
	}
}
