/*
 * Fish that loops skin 0 in a plain FishMovement, after setConfig copies the config shape.
 */
package com.dorvivia.fish.fishes;

/**
 * The Class <code>SmallFish</code> provides for 只使用游动动作的一般鱼
 */
public class SmallFish extends Fish {
	public SmallFish() {
		_movement = new FishMovement();
	}

	@Override
	public void setConfig(FishConfig config) {
		super.setConfig(config);
		_shape.set(_config._shape);
		_movement.setAction(config.getSkin(0),
				_config._moveparam);
	}

}
