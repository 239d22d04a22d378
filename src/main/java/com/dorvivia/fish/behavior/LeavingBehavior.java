/*
 * Steers leaving fish: whenever the current target finishes, it issues a CircleTarget from the
 * present heading and a sustained speed boost through mentationSpeedKeep. Spawning, scaring, head
 * and follower updates are empty and no actions are registered, so only updateTarget does
 * anything.
 */
package com.dorvivia.fish.behavior;

import com.dorvivia.fish.GameContext;
import com.dorvivia.fish.fishes.Fish;
import com.dorvivia.fish.fishes.FishFactory;
import com.dorvivia.fish.fishes.FishGroup;
import com.dorvivia.fish.target.CircleTarget;
import com.dorvivia.fish.target.Target;
import com.dorvivia.game.cache.ArrayCacheable;

public class LeavingBehavior extends FishBehavior {

	public LeavingBehavior(Behaviors pool) {
		super(pool);
	}
	
	@Override
	public void updateTarget(GameContext context, Fish fish) {
		Target target = fish.getTarget();
		// The finish check is repeated here because updateMovingFish calls this directly for
		// BEHAVIOR_LEAVING without checking.
		if (target.isFinish()) {
			CircleTarget c = _pool.createCircle();
			c.reset(fish._degree, 10.0f, 0.01f);
			fish.setTarget(c);
			fish.mentationSpeedKeep(1.8f, 0.08f, 100);
		}
	}

	@Override
	public void genFish(GameContext context, FishFactory fac, int fishid,
			ArrayCacheable<Fish> farr, ArrayCacheable<FishGroup> garr) {
	}

	@Override
	public void scare(Fish fish, float netx, float nety, int bullet) {
	}

	@Override
	public void updateHead(GameContext context, Fish fish) {
	}

	@Override
	public void updateFollowing(Fish fish, float w, float h, float x, float y,
			float degreen) {
	}
}
