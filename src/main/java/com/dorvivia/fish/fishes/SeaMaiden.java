/*
 * Fish driven by MultipFishMovement whose callback always returns skin 0, so each loop restarts
 * the same action at the config's move parameter.
 */
package com.dorvivia.fish.fishes;

public class SeaMaiden extends Fish implements MultipFishMovement.DynamicMovement {

	/**
	 * 转身
	 */
	public static final int ACTION_TURN = 2;
	public static final int ACTION_MAX = 3;


	public SeaMaiden() {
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
		return _config.getSkin(0);
	}

}
