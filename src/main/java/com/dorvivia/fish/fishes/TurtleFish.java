/*
 * Fish whose MultipFishMovement calls getNextAction at each loop end. RandomUtil.randomRate(0.2f)
 * chooses between the hover skin and skin 0, and setConfig starts the first action the same way.
 */
package com.dorvivia.fish.fishes;

import com.dorvivia.game.utils.RandomUtil;

public class TurtleFish extends Fish implements MultipFishMovement.DynamicMovement {

	public static final int ACTION_HOVER = 2;
	public static final int ACTION_MAX = 3;

	public TurtleFish() {
		_movement = new MultipFishMovement(this);
	}

	@Override
	public void setConfig(FishConfig config) {
		super.setConfig(config);
		_shape.set(_config._shape);
		_movement.setAction(getNextAction(), _config._moveparam);
	}

	@Override
	public FishAction getNextAction() {
		if (RandomUtil.randomRate(0.2f)) {
			return _config.getSkin(ACTION_HOVER);
		} else {
			return _config.getSkin(0);
		}
	}

}
