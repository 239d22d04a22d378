/*
 * Drives small schooling fish. It spawns them in groups on a ring just outside the screen, swaps
 * each fish's steering target for a pooled turn or wavy path, and steers fish that are not leaving
 * back toward the screen centre. A net hit makes a fish dart away. updateTarget, updateHead and
 * scare each end by giving the fish a new target, while genFish fills both the fish cache and the
 * group cache.
 */
package com.dorvivia.fish.behavior;

import android.util.FloatMath;

import com.dorvivia.fish.GameContext;
import com.dorvivia.fish.fishes.Fish;
import com.dorvivia.fish.fishes.FishConfig;
import com.dorvivia.fish.fishes.FishFactory;
import com.dorvivia.fish.fishes.FishGroup;
import com.dorvivia.fish.target.CircleTarget;
import com.dorvivia.fish.target.RepeatCircle;
import com.dorvivia.fish.target.Target;
import com.dorvivia.game.cache.ArrayCacheable;
import com.dorvivia.game.utils.MathUtil;
import com.dorvivia.game.utils.RandomUtil;

public class SmallFishBehavior extends FishBehavior {

  public static final int CURVE_TURN = 0;
  public static final int CURVE_SMOOTH = 1;
  public static final int CURVE_ROUND = 2;

  protected float _minSpeed;
  protected float _maxSpeed;

  public SmallFishBehavior(final Behaviors pool) {
    super(pool);
    // initCurrent runs from the constructor, so a subclass override executes before that
    // subclass's own field initializers; subclasses set their values inside it.
    initCurrent();
  }

  protected void initCurrent() {
    registAction(CURVE_TURN, 0.1f);
    registAction(CURVE_SMOOTH, 0.5f);
    registAction(CURVE_ROUND, 0.1f);
    _defaultAction = CURVE_SMOOTH;

    _minSpeed = 0.5f;
    _maxSpeed = 1.f;
  }

  @Override
  public void updateTarget(final GameContext context, final Fish fish) {
    final int type = randomBehavior(context, fish);
    if (type != -1) {
      final float degreespeed = RandomUtil.randomRange(_minSpeed, _maxSpeed);
      final boolean alter = RandomUtil.alternative();

      switch (type) {
      case CURVE_TURN:
        final CircleTarget c = _pool.createCircle();
        float d1 = RandomUtil.randomRange(60, 120);
        c.reset(fish._degree, alter ? +d1 : -d1, degreespeed);
        fish.setTarget(c);
        break;
      case CURVE_SMOOTH:
        final RepeatCircle r1 = _pool.createRepeatCircle();
        r1.reset(fish._degree, 30, 30, 5.f, degreespeed, alter);
        r1.setLasting(1500);
        fish.setTarget(r1);
        break;
      default:
        final CircleTarget c2 = _pool.createCircle();
        // CURVE_ROUND, and any other id, gives a long turn of 180 to 320 degrees.
        float d2 = RandomUtil.randomRange(180, 320);
        c2.reset(fish._degree, alter ? +d2 : -d2, degreespeed);
        fish.setTarget(c2);
        break;
      }
    }
  }

  @Override
  public void updateHead(final GameContext context, final Fish fish) {
    // Leaving fish keep the free-roaming choices of updateTarget instead of being pulled toward
    // the centre.
    if (fish.isLeaving()) {
      updateTarget(context, fish);
    } else {
      final int type = randomBehavior(context, fish);
      if (type != -1) {
        final float degreespeed = RandomUtil.randomRange(_minSpeed, _maxSpeed);
        final boolean alter = RandomUtil.alternative();
        float target;

        switch (type) {
        case CURVE_TURN:
          CircleTarget c = _pool.createCircle();
          // Angle from the fish to the screen centre in world coordinates. The difference from the
          // current heading, together with 30, goes to randomRound to make the turn.
          target =
              MathUtil.toDegrees(MathUtil.getDegreeX(fish._x, fish._y, context._screenwidth * 0.5f
                  + context._screenleft, context._screenheight * 0.5f + context._screenbottom));
          c.reset(fish._degree, RandomUtil.randomRound(target - fish._degree, 30), degreespeed);
          fish.setTarget(c);
          break;
        case CURVE_SMOOTH:
          final RepeatCircle r = _pool.createRepeatCircle();
          r.reset(fish._degree, 30, 30, 5.f, degreespeed, alter);
          r.setLasting(1500);
          fish.setTarget(r);
          break;
        default:
          c = _pool.createCircle();
          target =
              MathUtil.toDegrees(MathUtil.getDegreeX(fish._x, fish._y, context._screenwidth * 0.5f
                  + context._screenleft, context._screenheight * 0.5f + context._screenbottom));
          c.reset(fish._degree, RandomUtil.randomRound(target - fish._degree, 30), degreespeed);
          fish.setTarget(c);
          break;
        }
      }
    }
  }

  public static final Fish[] TEMP = new Fish[16];

  @Override
  public void updateFollowing(final Fish fish, final float x, final float y, final float aimx,
      final float aimy, final float aimdegree) {
  }

  @Override
  public void scare(final Fish fish, float netx, float nety, int bullet) {

    final float disx = fish._x - netx;
    final float disy = fish._y - nety;
    final float dis =
        FloatMath.sqrt((float) (Math.pow(disx, 2) + Math.pow(disy, 2)));

    final float degree;
    // When the fish sits on the net point the offset has no direction, so a random heading in [0,
    // 360) is used.
    if (dis < 0.00001) {
      degree = RandomUtil.randomPercent() * 360f;
    } else {
      degree =
          MathUtil.toDegrees(MathUtil.getRotateDegreeP(disx, disy, dis)) + 90;
    }

    // Java's % keeps the sign of the left operand, so the gap lies in (-360, 360) before it is
    // folded into [-180, 180]. Heading 10 and flee angle 350 give 340, which folds to -20.
    float gap = (degree - fish._degree) % 360;
    if (gap > 180) {
      gap -= 360;
    } else if (gap < -180) {
      gap += 360;
    }

    float speed;
    float acc;
    // Closer hits give faster flight: within 20 units speed is 50 and acc 0.1, falling in steps to
    // 10 and 0.07 at 120 or more.
    if (dis < 20) {
      speed = 50;
      acc = 0.1f;
    } else if (dis < 60) {
      speed = 40;
      acc = 0.09f;
    } else if (dis < 120) {
      speed = 25;
      acc = 0.08f;
    } else {
      speed = 10;
      acc = 0.07f;
    }

    CircleTarget c2 = _pool.createCircle();
    c2.reset(fish._degree, gap, speed);
    c2.setType(Target.TYPE_SCARE);

    fish.beScared(c2);
    fish.mentationScare(2f, acc, 15f, 1.0f, 0.025f);

  }

  @Override
  public void genFish(final GameContext context, final FishFactory fac, final int fishid,
      final ArrayCacheable<Fish> farr, final ArrayCacheable<FishGroup> garr) {
    final float screenwidth = context._screenwidth;
    final float screenheight = context._screenheight;
    final float screenleft = context._screenleft;
    final float screenbottom = context._screenbottom;

    final FishConfig config = fac.getConfig(fishid);

    final float gwidth = config._groupw;
    final float gheight = config._grouph;
    final float maxradius = config.getFishRadius();

    int fcount = 0;
    final FishGroup group = fac.createFishGroup();
    group.setConfig(config);
    // Ids 0 and 1 give 3 fish (50%), 4 (40%) or 5 (10%). Ids 2 and 4 give 3, 4 or 5 at 30% each
    // and 6 at 10%. Any other id leaves fcount at 0, yet the group is still added.
    switch (fishid) {
    case 0:
    case 1:
      float random = RandomUtil.randomPercent();
      if (random < 0.5f) {
        fcount = 3;
      } else if (random < 0.9f) {
        fcount = 4;
      } else {
        fcount = 5;
      }
      break;
    case 2:
    case 4:
      random = RandomUtil.randomPercent();
      if (random < 0.3f) {
        fcount = 3;
      } else if (random < 0.6f) {
        fcount = 4;
      } else if (random < 0.9f) {
        fcount = 5;
      } else {
        fcount = 6;
      }
      break;
    default:
      break;
    }
    garr.add(group);

    // Pads the box by the group extent plus the largest fish radius so a whole group can start off
    // screen.
    final float radius = Math.max(gheight, gwidth) + maxradius;
    final float width = screenwidth + 2f * radius;
    final float height = screenheight + 2f * radius;

    // Picks a uniform point along the left and bottom edges of the padded box, and the flips below
    // mirror it to the right or top. With width 880 and height 560, start 700 lands on the bottom
    // edge at gx = 140.
    float start = RandomUtil.randomPercent() * (width + height);
    float gx, gy;

    if (start < height) {
      gx = 0;
      gy = height - start;
    } else {
      start -= height;
      gx = start;
      gy = 0;
    }

    boolean flipx = RandomUtil.alternative();
    boolean flipy = RandomUtil.alternative();

    if (flipx)
      gx = width - gx;
    if (flipy)
      gy = height - gy;

    // The signs point the group's spread inward, away from the nearer side.
    int signx = 1;
    int signy = 1;
    if (gx > 0.5f * width) {
      signx = -1;
    }
    if (gy > 0.5f * height) {
      signy = -1;
    }

    // Moves into screen coordinates with the padding outside: with radius 40 the example becomes
    // gx = 100 and gy = -40, below the bottom edge.
    gx -= radius;
    gy -= radius;

    // Every fish in the group shares this heading toward the screen centre, taken in the same
    // unoffset coordinates as gx and gy.
    final float fishR = MathUtil.getDegreeX(gx, gy, 0.5f * screenwidth, 0.5f * screenheight);
    final float degree = MathUtil.toDegrees(fishR);
    for (int i = 0; i < fcount; ++i) {
      final Fish f = fac.createFish(fishid);
      f.setDegree(degree);
      f.setPosition(gx + screenleft + RandomUtil.randomRound(0, signx * gwidth),
          gy + screenbottom + RandomUtil.randomRound(0, signy * gheight));

      final CircleTarget ct = _pool.createCircle();
      ct.reset(degree, RandomUtil.randomRound(0, 45), 3f);
      f.setTarget(ct);
      farr.add(f);
      group.addFish(f);
    }

  }

}
