/*
 * Chooses between a long RepeatCircle (action 1, weight 0.6, lasting 4500) and a short 5–15 degree
 * turn in a random direction (action 2, weight 0.15). Angular speeds run from 0.05 to 0.15, and
 * spawning comes from BigFishBehavior.
 */
package com.dorvivia.fish.behavior;

import com.dorvivia.fish.GameContext;
import com.dorvivia.fish.fishes.Fish;
import com.dorvivia.fish.target.CircleTarget;
import com.dorvivia.fish.target.RepeatCircle;
import com.dorvivia.game.utils.RandomUtil;

public class OctopusBehavior extends BigFishBehavior {

	public OctopusBehavior(Behaviors pool) {
		super(pool);
	}
	
	@Override
	protected void initCurrent() {
		registAction(1, 0.6f);
		registAction(2, 0.15f);
		_defaultAction = 1;
		_minSpeed = 0.05f;
		_maxSpeed = 0.15f;
	}
	
	@Override
	public void updateTarget(GameContext context, Fish fish) {
		int type = randomBehavior(context, fish);
		if (type != -1) {
			float degreespeed = RandomUtil.randomRange(_minSpeed, _maxSpeed);
			boolean alter = RandomUtil.alternative();
			// Example: with total weight 0.75, a draw of 0.65 passes action 1 (0.65 - 0.6 = 0.05)
			// and picks action 2, which the default branch handles.
			switch (type) {
			case 1:
				RepeatCircle c1 = _pool.createRepeatCircle();
				c1.reset(fish._degree, 5, 5f, 2f, degreespeed, alter);
				c1.setLasting(4500);
				fish.setTarget(c1);
				break;
			default:
				CircleTarget c2 = _pool.createCircle();
				float d2 = RandomUtil.randomRange(5, 15);
				c2.reset(fish._degree, alter ? d2 : -d2, degreespeed);
				fish.setTarget(c2);
				break;
			}
		}
	}
	
}
