/*
 * Gives turtles gentle steering. Each time randomBehavior yields an action id, a pooled target is
 * built from the fish's heading, a random speed between 0.5 and 0.8 and a random side.
 */
package com.dorvivia.fish.behavior;

import com.dorvivia.fish.GameContext;
import com.dorvivia.fish.fishes.Fish;
import com.dorvivia.fish.target.CircleTarget;
import com.dorvivia.fish.target.RepeatCircle;
import com.dorvivia.game.utils.RandomUtil;

public class TurtleBehavior extends BigFishBehavior {

  public static final int CURVE_SMALL_ROUND = 3;

  public TurtleBehavior(final Behaviors pool) {
    super(pool);
  }

  @Override
  protected void initCurrent() {
    // Action 0 is not registered here, so the switch only handles ids 1, 2 and 3, and id 2 falls
    // to the default 40 to 60 degree turn.
    registAction(1, 0.6f);
    registAction(2, 0.1f);
    registAction(CURVE_SMALL_ROUND, 0.1f);

    _defaultAction = 1;

    _minSpeed = 0.5f;
    _maxSpeed = 0.8f;
  }

  @Override
  public void updateTarget(final GameContext context, final Fish fish) {
    final int type = randomBehavior(context, fish);
    if (type != -1) {
      final float degreespeed = RandomUtil.randomRange(_minSpeed, _maxSpeed);
      final boolean alter = RandomUtil.alternative();

      switch (type) {
      case 1:
        final RepeatCircle r1 = _pool.createRepeatCircle();
        // The wave runs at 30% of the drawn speed, so between 0.15 and 0.24.
        r1.reset(fish._degree, 25, 25, 3.f, degreespeed * 0.3f, alter);
        r1.setLasting(1500);
        fish.setTarget(r1);
        break;
      case CURVE_SMALL_ROUND:
        final CircleTarget c1 = _pool.createCircle();
        float d1 = RandomUtil.randomRange(60, 80);
        c1.reset(fish._degree, alter ? +d1 : -d1, degreespeed);
        fish.setTarget(c1);
        break;
      default:
        final CircleTarget c2 = _pool.createCircle();
        float d2 = RandomUtil.randomRange(40, 60);
        c2.reset(fish._degree, alter ? +d2 : -d2, degreespeed);
        fish.setTarget(c2);
        break;
      }
    }
  }

}
