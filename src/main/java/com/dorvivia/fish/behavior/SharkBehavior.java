/*
 * Gives sharks slow, shallow turns and spawns each one on its own, just outside the left or right
 * screen edge. It heads roughly across the screen on a wide circular target whose turn rate comes
 * from the fish's configured speed.
 */
package com.dorvivia.fish.behavior;

import com.dorvivia.fish.GameContext;
import com.dorvivia.fish.fishes.Fish;
import com.dorvivia.fish.fishes.FishFactory;
import com.dorvivia.fish.fishes.FishGroup;
import com.dorvivia.fish.target.CircleTarget;
import com.dorvivia.game.cache.ArrayCacheable;
import com.dorvivia.game.utils.RandomUtil;

public class SharkBehavior extends BigFishBehavior {

  public SharkBehavior(final Behaviors pool) {
    super(pool);
  }

  @Override
  protected void initCurrent() {
    _minSpeed = 0.1f;
    _maxSpeed = 0.15f;
    // Only action 2 is registered, so any result from randomBehavior other than -1 leads to the
    // same 20 to 25 degree turn.
    registAction(2, 0.3f);
    _defaultAction = 2;

  }

  @Override
  public void updateTarget(final GameContext context, final Fish fish) {
    final int type = randomBehavior(context, fish);
    if (type != -1) {
      final float degreespeed = RandomUtil.randomRange(_minSpeed, _maxSpeed);
      final boolean alter = RandomUtil.alternative();

      final CircleTarget c2 = _pool.createCircle();
      final float d2 = RandomUtil.randomRange(20, 25);
      c2.reset(fish._degree, alter ? +d2 : -d2, degreespeed);
      fish.setTarget(c2);
    }
  }

  @Override
  public void genFish(final GameContext context, final FishFactory fac, final int fishid,
      final ArrayCacheable<Fish> farr, final ArrayCacheable<FishGroup> garr) {
    final float screenwidth = context._screenwidth;
    final float screenheight = context._screenheight;
    final float screenleft = context._screenleft;
    final float screenbottom = context._screenbottom;

    final float turnRradius = screenwidth * RandomUtil.randomRange(0.8f, 1.2f);

    final Fish shake = fac.createFish(fishid);
    // turning speed in degrees, scaled down
    final float fspeed = shake.getConfig()._speed;
    // Turns linear speed over the turn radius into degrees, then damps it by 0.3. Speed 2 on
    // radius 800 gives 2/800 = 0.0025 rad, about 0.143 degrees, which times 0.3 is about 0.043.
    final float rspeed = (fspeed / turnRradius * 180 / (float) Math.PI) * 0.3f;

    final float radius = shake.getAABBMax();

    final float width = screenwidth + 2f * radius;
    final float height = screenheight;

    final float randomy = RandomUtil.randomRange(0, 0.5f);

    // Sharks starting nearer mid-height (randomy above 0.3) get a flatter 0 to 10 degree heading.
    // Those nearer the top or bottom get 5 to 15.
    float degree;
    if (randomy > 0.3f) {
      degree = RandomUtil.randomRange(0, 10);
    } else {
      degree = RandomUtil.randomRange(5, 15);
    }

    float x = 0;
    float y = height * randomy;
    if (RandomUtil.alternative()) {
      y = height - y;
      degree = -degree;
    }
    if (RandomUtil.alternative()) {
      x = width - x;
      degree = 180 - degree;
    }

    // Shifts the start one radius outward. With screenwidth 800 and radius 50, width is 900, so x
    // is -50 on the left or 850 on the right.
    x -= radius;

    final CircleTarget ct = _pool.createCircle();

    final int dir = RandomUtil.alternative() ? 10 : -10;

    ct.reset(degree, dir, rspeed);

    shake._degree = degree;
    shake.setPosition(x + screenleft, y + screenbottom);
    shake.setTarget(ct);
    farr.add(shake);
  }

}
