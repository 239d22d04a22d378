/*
 * Picks a new swimming path for a sea-maiden fish whenever randomBehavior yields an action id. It
 * draws a turn speed from the range set in initCurrent and a random side, then gives the fish a
 * pooled CircleTarget or RepeatCircle.
 */
package com.dorvivia.fish.behavior;

import com.dorvivia.fish.GameContext;
import com.dorvivia.fish.fishes.Fish;
import com.dorvivia.fish.target.CircleTarget;
import com.dorvivia.fish.target.RepeatCircle;
import com.dorvivia.game.utils.RandomUtil;

public class SeaMaidenBehavior extends BigFishBehavior {

  public static final int CURVE_SMALL_TURN = 3;

  public SeaMaidenBehavior(final Behaviors pool) {
    super(pool);
  }

  @Override
  protected void initCurrent() {
    // Ids 0 to 3 are registered, but id 2 has no case of its own in updateTarget and takes the
    // default 220 to 320 degree turn.
    registAction(0, 0.1f);
    registAction(1, 0.5f);
    registAction(2, 0.15f);
    registAction(SeaMaidenBehavior.CURVE_SMALL_TURN, 0.15f);

    _defaultAction = 1;

    _minSpeed = 0.2f;
    _maxSpeed = 0.6f;
  }

  @Override
  public void updateTarget(final GameContext context, final Fish fish) {
    // A result of -1 leaves the fish's current target in place.
    final int type = randomBehavior(context, fish);
    if (type != -1) {
      final float degreespeed = RandomUtil.randomRange(_minSpeed, _maxSpeed);
      final boolean alter = RandomUtil.alternative();

      switch (type) {
      case 0:
        final CircleTarget c = _pool.createCircle();
        float d1 = RandomUtil.randomRange(135, 220);
        // Turns 135 to 220 degrees from the current heading, and alter picks the sign: d1 = 150
        // becomes -150 when alter is false.
        c.reset(fish._degree, alter ? +d1 : -d1, degreespeed);
        fish.setTarget(c);
        break;
      case 1:

        final RepeatCircle r1 = _pool.createRepeatCircle();
        r1.reset(fish._degree, 30, 30, 8.f, degreespeed, alter);
        r1.setLasting(2000);
        fish.setTarget(r1);
        break;
      case SeaMaidenBehavior.CURVE_SMALL_TURN:
        final RepeatCircle r3 = _pool.createRepeatCircle();
        r3.reset(fish._degree, 50, 50, 5, degreespeed, alter);
        r3.setLasting(2000);
        fish.setTarget(r3);
        break;
      default:
        final CircleTarget c2 = _pool.createCircle();
        float d2 = RandomUtil.randomRange(220, 320);
        c2.reset(fish._degree, alter ? +d2 : -d2, degreespeed);
        fish.setTarget(c2);
        break;
      }
    }
  }

}
