/*
 * Routes each fish to one shared behaviour object chosen by its behaviour id, and owns the pools
 * those behaviours draw their targets from. Each per-type behaviour is built with this instance,
 * so its _pool.createCircle and createRepeatCircle calls land in the two pools here.
 * updateFishTarget asks the matching behaviour for a new target only once the old one finishes.
 * genFish routes by the factory config's id, and initScare sets a scare cooldown before routing.
 * followingGroup and inGroup build steering targets for grouped fish.
 */
package com.dorvivia.fish.behavior;

import android.util.FloatMath;

import com.dorvivia.fish.GameContext;
import com.dorvivia.fish.fishes.Fish;
import com.dorvivia.fish.fishes.FishFactory;
import com.dorvivia.fish.fishes.FishGroup;
import com.dorvivia.fish.target.CircleTarget;
import com.dorvivia.fish.target.RepeatCircle;
import com.dorvivia.fish.target.Target;
import com.dorvivia.game.cache.ArrayCacheable;
import com.dorvivia.game.utils.MathUtil;
import com.dorvivia.game.utils.RandomUtil;

import org.anddev.andengine.util.pool.Pool;

public class Behaviors {

	public static final float SCARE_PARAM = 0.3f;
	
	/**
	 * obtainPoolItem hands out a recycled CircleTarget when one is available and otherwise calls
	 * onAllocatePoolItem to make a new one.
	 */
	private Pool<CircleTarget> _circles = new Pool<CircleTarget>() {
		@Override
		protected CircleTarget onAllocatePoolItem() {
			return new CircleTarget();
		}
	};
	private Pool<RepeatCircle> _repeatcircles = new Pool<RepeatCircle>() {
		@Override
		protected RepeatCircle onAllocatePoolItem() {
			return new RepeatCircle();
		}
	};
	
	private float _groupRate = 0.7f;
	
	public static final int BEHAVIOR_SMALL = 0;
	public static final int BEHAVIOR_SEAMAIDEN = 1;
	public static final int BEHAVIOR_LEAVING = 2;
	
	public static final int BEHAVIOR_SHARK = 3;
	public static final int BEHAVIOR_TURTLE = 4;
	public static final int BEHAVIOR_ANGLER = 5;
	
	public static final int BEHAVIOR_OCTOPUS = 8;
	public static final int BEHAVIOR_ACALEPH = 9;
	
	private SmallFishBehavior _small = new SmallFishBehavior(this);
	private SeaMaidenBehavior _seamaiden = new SeaMaidenBehavior(this);
	private LeavingBehavior _leaving = new LeavingBehavior(this);
	
	private SharkBehavior _shark = new SharkBehavior(this);
	private TurtleBehavior _turtle = new TurtleBehavior(this);
	private AnglerBehavior _angler = new AnglerBehavior(this);
	
	private OctopusBehavior _octopus = new OctopusBehavior(this);
	private AcalephBehavior _acaleph = new AcalephBehavior(this);
	
	public Behaviors(){
		
	}
	
	public CircleTarget createCircle(){
		return _circles.obtainPoolItem();
	}
	
	public RepeatCircle createRepeatCircle(){
		return _repeatcircles.obtainPoolItem(); 
	}
	
	public void updateFishTarget(GameContext context, Fish fish){
		// Fish driven by an adapter are skipped entirely. A leaving fish gets LeavingBehavior
		// whatever its own behaviour id, and a fish that is neither leaving nor active gets no new
		// target.
		if (!fish.isHandleByAdapter()) {
			if (fish.isLeaving()) {
				if (fish.isTargetFinish()) {
					_leaving.updateTarget(context, fish);
				}
			}else if (fish.isActive()){
				if (fish.isTargetFinish()) {
					updateMovingFish(context, fish);
				}
			}
		}
	}

	/**
	 * No finish check happens here, so a direct call relies on the behaviour's updateTarget to
	 * keep a running target, as randomBehavior and LeavingBehavior do.
	 */
	public void updateMovingFish(GameContext context, Fish fish) {
		switch (fish.getBehaviorId()) {
		case Behaviors.BEHAVIOR_SMALL:
			_small.updateTarget(context, fish);
			break;
		case Behaviors.BEHAVIOR_SEAMAIDEN:
			_seamaiden.updateTarget(context, fish);
			break;
		case Behaviors.BEHAVIOR_LEAVING:
			_leaving.updateTarget(context, fish);
			break;
		case Behaviors.BEHAVIOR_SHARK:
			_shark.updateTarget(context, fish);
			break;
		case Behaviors.BEHAVIOR_TURTLE:
			_turtle.updateTarget(context, fish);
			break;
		case Behaviors.BEHAVIOR_ANGLER:
			_angler.updateTarget(context, fish);
			break;
		case Behaviors.BEHAVIOR_OCTOPUS:
			_octopus.updateTarget(context, fish);
			break;
		case Behaviors.BEHAVIOR_ACALEPH:
			_acaleph.updateTarget(context, fish);
			break;
		// Unknown ids fall back to SmallFishBehavior.
		default:
			_small.updateTarget(context, fish);
			break;
		}
	}
	
	public void genFish(GameContext context, FishFactory fac, int fishid, ArrayCacheable<Fish> farr, ArrayCacheable<FishGroup> garr) {
		// Dispatch uses the configured id for fishid because the fish is only created inside the
		// chosen behaviour; BEHAVIOR_LEAVING has no case here and so spawns through
		// SmallFishBehavior.
		switch (fac.getConfig(fishid)._behaviorId) {
		case BEHAVIOR_SEAMAIDEN:
			_seamaiden.genFish(context, fac, fishid, farr, garr);
			break;
		case BEHAVIOR_SHARK:
			_shark.genFish(context, fac, fishid, farr, garr);
			break;
		case BEHAVIOR_TURTLE:
			_turtle.genFish(context, fac, fishid, farr, garr);
			break;
		case BEHAVIOR_ANGLER:
			_angler.genFish(context, fac, fishid, farr, garr);
			break;
		case BEHAVIOR_OCTOPUS:
			_octopus.genFish(context, fac, fishid, farr, garr);
			break;
		case BEHAVIOR_ACALEPH:
			_acaleph.genFish(context, fac, fishid, farr, garr);
			break;
		default:
			_small.genFish(context, fac, fishid, farr, garr);
			break;
		}
	}

	public void initScare(float netx, float nety, int bullet, Fish fish) {
		// The cooldown of 18 is set for every fish, including the seamaiden, leaving, shark and
		// turtle ids whose cases do nothing.
		fish.setScareCD(18);
		switch (fish.getBehaviorId()) {
		case Behaviors.BEHAVIOR_SMALL:
			_small.scare(fish, netx, nety, bullet);
			break;
		case Behaviors.BEHAVIOR_SEAMAIDEN:
			
			break;
		case Behaviors.BEHAVIOR_LEAVING:
			
			break;
		case Behaviors.BEHAVIOR_SHARK:
			
			break;
		case Behaviors.BEHAVIOR_TURTLE:
			
			break;
		case Behaviors.BEHAVIOR_ANGLER:
			_angler.scare(fish, netx, nety, bullet);
			break;
		case Behaviors.BEHAVIOR_OCTOPUS:
			_octopus.scare(fish, netx, nety, bullet);
			break;
		case Behaviors.BEHAVIOR_ACALEPH:
			_acaleph.scare(fish, netx, nety, bullet);
			break;
		default:
			_small.scare(fish, netx, nety, bullet);
			break;
		}
	}

	public static final int BEHAVIOR_GROUP_OFFSET = 16;
	/**
	 * OR-ing in 16 keeps group ids apart from the base ids 0–9, all of which are below 16;
	 * BEHAVIOR_SMALL_GROUP is 16.
	 */
	public static final int BEHAVIOR_SMALL_GROUP = BEHAVIOR_GROUP_OFFSET | BEHAVIOR_SMALL;
	
	//获取跟随领头物的目标
	public void followingGroup(float halfw, float halfh, Fish fish, float x, float y, float degreen) {
		
		//距离计算
		float dis = getDistance(x, y);
		
		// The target point lies on the x axis at tx, which shrinks linearly to 0 as dis reaches
		// 2.8 * halfw. For example, halfw 10 and (x, y) = (14, 0) give dis 14, radius 28, rate 0.5
		// and tx 15, so tdis is 1.
		float radius = halfw * 2.8f;
		float rate = dis / radius;
		
		float tx = 0;
		float ty = 0;
		if (rate < 1) {
			tx = (1 - rate) * halfw * 3;
		}
				
		float tdis = MathUtil.distance(x, y, tx, ty);
		float tr = MathUtil.getDegreeX(tdis, x, y, tx, ty);
		float tdegree = MathUtil.toDegrees(tr);
		// gap is the angle to the target point relative to degreen, normalised by getHalveDegree,
		// and becomes the CircleTarget's turn amount.
		float gap = MathUtil.getHalveDegree(tdegree - degreen);
		
		// Speed-up tiers depend on distance in body sizes: more than 2, 1.5, 1.2 or 0.4 times
		// getAABBMax picks a successively weaker boost, and 0.4 or closer adds none.
		float disrate = tdis / fish.getAABBMax();
		if (disrate > 2) {
			fish.mentationSpeedUp(2.2f, 0.06f, 10, 1f, 0.05f);
		}else if (disrate > 1.5f) {
			fish.mentationSpeedUp(1.9f, 0.07f, 8, 1f, 0.04f);
		}else if (disrate > 1.2f) {
			fish.mentationSpeedUp(1.5f, 0.04f, 6, 1f, 0.03f);
		}else if (disrate > 0.4f) {
			fish.mentationSpeedUp(1.2f, 0.03f, 5, 1f, 0.025f);
		}
		
		float turnspeed;
		// Turn speed depends on the size of degreen itself, not of gap, stepping up above 45, 90
		// and 150 degrees.
		float absdegree = Math.abs(degreen);
		if (absdegree > 150) {
			turnspeed = 4.2f;
		}else if (absdegree > 90) {
			turnspeed = 3.5f;
		}else if(absdegree > 45) {
			turnspeed = 2.4f;
		}else {
			turnspeed = 1.8f;
		}
		CircleTarget ct = createCircle();
		ct.reset(fish._degree, gap, turnspeed);
		ct.setType(Target.TYPE_MOVEMENT);
		fish.setTarget(ct);
	}
	
	public void inGroup(float halfw, float halfh, Fish fish, float x, float y, float degreen) {
		// Nothing is issued while a mentation is active or the group cooldown runs, so the fish
		// keeps its current target.
		if (!fish.hasMentation()) {
			if (!fish.hasGroupCD()) {
				float min = 2;
				float max = 8;
				// With min 2 and max 8 the turn is either at most 3.8 degrees or between 8 and 32
				// degrees; see randomTargetDegree.
				float tdegree = randomTargetDegree(min, max);
				CircleTarget ct = createCircle();
				ct.reset(fish._degree, RandomUtil.alternative() ? tdegree : -tdegree, 1.2f);
				ct.setType(Target.TYPE_MOVEMENT);
				fish.setTarget(ct);
			}
		}
	}

	/**
	 * Returns a small value 30% of the time, uniform in [0, min + 0.3 * (max - min)]. Otherwise it
	 * returns max divided by a draw in [min / max, 1], giving [max, max * max / min]. For (2, 8),
	 * a draw of 0.5 gives 16.
	 */
	private float randomTargetDegree(float min, float max) {
		float percent = RandomUtil.randomPercent();
		float randomRange;
		if (percent < 0.3f) {
			randomRange = RandomUtil.randomRange(0, min + (max - min) * 0.3f);
		}else {
			float random = RandomUtil.randomRange(min / max, 1);
			randomRange = max * (1 / random);
		}
		return randomRange;
	}

	private float getAssumablyDegree(float x, float y) {
		return FloatMath.sqrt((float)(Math.pow(x, 2) + Math.pow(y, 2))) / 100 * 20;
	}

	/**
	 * Length of (x, y) from the origin, used by followingGroup as the follower's distance.
	 */
	private float getDistance(float x, float y) {
		return FloatMath.sqrt((float)(Math.pow(x, 2) + Math.pow(y, 2)));
	}
	
}
