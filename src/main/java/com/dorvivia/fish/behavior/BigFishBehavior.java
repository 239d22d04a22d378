/*
 * Spawns a fish one radius outside the left or right screen edge at a random height and starts it
 * on a CircleTarget; targets, scaring and grouping come from SmallFishBehavior. randomy below 0.5
 * puts the point in the lower half. One coin flip mirrors it to the upper half and negates the
 * heading, and a second moves it to the right edge with heading 180 - degree.
 */
package com.dorvivia.fish.behavior;

import com.dorvivia.fish.GameContext;
import com.dorvivia.fish.fishes.Fish;
import com.dorvivia.fish.fishes.FishFactory;
import com.dorvivia.fish.fishes.FishGroup;
import com.dorvivia.fish.target.CircleTarget;
import com.dorvivia.game.cache.ArrayCacheable;
import com.dorvivia.game.utils.RandomUtil;

public class BigFishBehavior extends SmallFishBehavior {

	public BigFishBehavior(Behaviors pool) {
		super(pool);
	}
	
	@Override
	public void genFish(GameContext context, FishFactory fac, int fishid,
			ArrayCacheable<Fish> farr,ArrayCacheable<FishGroup> garr) {
		
		float screenwidth = context._screenwidth;
		float screenheight = context._screenheight;
		
		float screenleft = context._screenleft;
		float screenbottom = context._screenbottom;
		
		Fish fish = fac.createFish(fishid);
		
		float radius = fish.getAABBMax();
		float width = screenwidth + radius * 2;
		float height = screenheight + radius * 2;
		
		float randomy = RandomUtil.randomRange(0, 0.5f);
		float degree;
		// Points with randomy above 0.3, nearer the middle height, use randomRound(0, 20); those
		// nearer the top or bottom use randomRound(5, 20).
		if(randomy > 0.3f){
			degree = RandomUtil.randomRound(0, 20);
		}else{
			degree = RandomUtil.randomRound(5, 20);
		}
		float x = 0;
		float y = randomy * height;
		if (RandomUtil.alternative()) {
			// Example: screenheight 480 and radius 40 give height 560. randomy 0.2 puts y at 112,
			// or 448 when flipped, which becomes 72 or 408 after subtracting radius.
			y = height - y;
			degree = -degree;
		}
		if(RandomUtil.alternative()){
			x = width - x;
			degree = 180 - degree;
		}
		x -= radius;
		y -= radius;
		
		CircleTarget ct = _pool.createCircle();
		ct.reset(degree, 5, 0.5f);
		fish._degree = degree;
		
		fish.setPosition(x + screenleft, y + screenbottom);
		fish.setTarget(ct);
		farr.add(fish);
	}
	
}
