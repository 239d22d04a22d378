/*
 * Gives this fish circling targets and a spawn rule that enters from the lower part of a side edge
 * or from the bottom edge. initCurrent registers actions 1 and 3 at equal weight, with angular
 * speeds from 0.01 to 0.04. Once the current target finishes, updateTarget turns the drawn action
 * into a RepeatCircle with a random direction. genFish places a new fish just off-screen and
 * angles it into the screen. It then gives the fish an opening CircleTarget and adds it to the
 * fish list.
 */
package com.dorvivia.fish.behavior;

import com.dorvivia.fish.GameContext;
import com.dorvivia.fish.fishes.Fish;
import com.dorvivia.fish.fishes.FishFactory;
import com.dorvivia.fish.fishes.FishGroup;
import com.dorvivia.fish.target.CircleTarget;
import com.dorvivia.fish.target.RepeatCircle;
import com.dorvivia.game.cache.ArrayCacheable;
import com.dorvivia.game.utils.RandomUtil;

public class AcalephBehavior extends BigFishBehavior {

	public static final int CURVE_SMOOTH_2 = 3;
	
	public AcalephBehavior(Behaviors pool) {
		super(pool);
	}

	@Override
	protected void initCurrent() {
		registAction(1, 1.0f);
		registAction(CURVE_SMOOTH_2, 1.0f);
		_defaultAction = 1;
		_minSpeed = 0.01f;
		_maxSpeed = 0.04f;
	}
	
	@Override
	public void updateTarget(GameContext context, Fish fish) {
		int type = randomBehavior(context, fish);
		if (type != -1) {
			float degreespeed = RandomUtil.randomRange(_minSpeed, _maxSpeed);
			boolean alter = RandomUtil.alternative();
			switch (type) {
			case 1:
				RepeatCircle c1 = _pool.createRepeatCircle();
				// Action 1 uses the larger RepeatCircle parameters and lasts 1500; every other
				// drawn action, including 3, falls to default with half-size parameters and lasts
				// 2500.
				c1.reset(fish._degree, 5, 5f, 1f, degreespeed, alter);
				c1.setLasting(1500);
				fish.setTarget(c1);
				break;
			default:
				RepeatCircle c11 = _pool.createRepeatCircle();
				c11.reset(fish._degree, 2.5f, 2.5f, 0.5f, degreespeed, alter);
				c11.setLasting(2500);
				fish.setTarget(c11);
				break;
			}
		}
	}
	
	@Override
	public void genFish(GameContext context, FishFactory fac, int fishid, ArrayCacheable<Fish> farr,ArrayCacheable<FishGroup> garr){
		
		float screenwidth = context._screenwidth;
		float screenheight = context._screenheight;
		
		float screenleft = context._screenleft;
		float screenbottom = context._screenbottom;
		
		Fish fish = fac.createFish(fishid);
		
		float radius = fish.getAABBMax();
		float width = screenwidth + radius * 2;
		float halfw = width * 0.5f;
		float height = 0.5f * screenheight + radius;
		
		// pick a point along the lower half of a side edge or half of the bottom edge
		float point = RandomUtil.randomPercent() * (halfw + height);
		float degree;
		float x;
		float y;
		// Example with an 800x480 screen and radius 50: width 900, halfw 450, height 290, so point
		// lies in [0, 740). Point 100 lands on the side edge at y 100, and point 400 lands on the
		// bottom edge at x 110.
		if (point < height) {
			degree = RandomUtil.randomRound(45, 10);
			x = 0;
			y = point;
		}else {
			degree = RandomUtil.randomRange(55, 75);
			x = point - height;
			y = 0;
		}
		// Half the time the spawn is mirrored to the right: x becomes width - x and the heading is
		// reflected, so 60 degrees becomes 120.
		if (RandomUtil.alternative()) {
			x = width - x;
			degree = 180 - degree;
		}
		// Subtracting radius maps [0, width] onto [-radius, screenwidth + radius], so side spawns
		// sit one radius outside the screen; the bottom point (110, 0) becomes (60, -50).
		x -= radius;
		y -= radius;
		
		CircleTarget ct = _pool.createCircle();
		ct.reset(degree, 5, 0.5f);
		// fish._degree must equal the degree the target was reset with, because later targets in
		// updateTarget start from fish._degree.
		fish._degree = degree;
		
		fish.setPosition(x + screenleft, y + screenbottom);
		fish.setTarget(ct);
		farr.add(fish);
	}
}
