/*
 * Gives this fish wide turns, with weights 0.2, 0.4 and 0.2 for actions 0, 1 and 2 (total 0.8) and
 * angular speeds from 0.5 to 1. Action 0 makes a CircleTarget turning 180–270 degrees in a random
 * direction, and action 2 one turning 180–320 degrees. Action 1 makes a RepeatCircle lasting 1500.
 * Spawning comes from BigFishBehavior.
 */
package com.dorvivia.fish.behavior;

import com.dorvivia.fish.GameContext;
import com.dorvivia.fish.fishes.Fish;
import com.dorvivia.fish.target.CircleTarget;
import com.dorvivia.fish.target.RepeatCircle;
import com.dorvivia.game.utils.RandomUtil;

public class AnglerBehavior extends BigFishBehavior {

	public AnglerBehavior(Behaviors pool) {
		super(pool);
	}

	@Override
	protected void initCurrent() {
		registAction(0, 0.2f);
		registAction(1, 0.4f);
		registAction(2, 0.2f);
		_defaultAction = 1;
		_minSpeed = 0.5f;
		_maxSpeed = 1f;
	}

	@Override
	public void updateTarget(GameContext context, Fish fish) {
		int type = randomBehavior(context, fish);
		// -1 means the current target is still running, so the fish keeps it.
		if (type != -1) {
			float degreespeed = RandomUtil.randomRange(_minSpeed, _maxSpeed);
			boolean alter = RandomUtil.alternative();
			switch (type) {
			case 0:
				CircleTarget c = _pool.createCircle();
				float d = RandomUtil.randomRange(180, 270);
				c.reset(fish._degree, alter ? d : -d, degreespeed);
				fish.setTarget(c);
				break;
			case 2:
			// Any id without its own case, not only 2, gets the 180–320 degree turn.
			default:
				CircleTarget c2 = _pool.createCircle();
				float d2 = RandomUtil.randomRange(180, 320);
				c2.reset(fish._degree, alter ? d2 : -d2, degreespeed);
				fish.setTarget(c2);
				break;
			case 1:
				RepeatCircle c1 = _pool.createRepeatCircle();
				c1.reset(fish._degree, 80, 80f, 20f, degreespeed, alter);
				c1.setLasting(1500);
				fish.setTarget(c1);
				break;
			}
		}
	}
}
