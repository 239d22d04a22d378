/*
 * Builds, once at construction, a FishConfig and a pool per kind from the KIND table and texture
 * ranges, then hands out pooled fish, configs and groups by kind id. Each kind's pool picks the
 * Fish subclass from the kind's behaviour and attaches the shared config when it allocates, so
 * every fish obtained arrives configured. randomNormalFish draws an ordinary kind from a weighted
 * list, and isBaitable separates the ordinary kinds from the big ones.
 */
package com.dorvivia.fish.fishes;

import com.dorvivia.fish.GameContext;
import com.dorvivia.fish.behavior.Behaviors;
import com.dorvivia.game.drawable.frame.Frame;
import com.dorvivia.game.utils.RandomUtil;

import java.util.ArrayList;
import java.util.Arrays;

import org.anddev.andengine.util.pool.Pool;

/**
 * Makes the 13 fish kinds from pools, and their groups. Kinds 0 to 8 are ordinary; 9 to 12 are
 * the big fish that NormalScene spawns under its own rules.
 */
public class FishFactory {
	public static final int KINDS = 13;
	/**
	 * Per kind: behaviour, speed (per animation frame), score, hp, group half width and height.
	 * Small fish swim in groups; hp equals the score, so a catch pays in step with its odds.
	 */
	private static final float[][] KIND = { { Behaviors.BEHAVIOR_SMALL, 6, 3, 3, 60, 40 },
			{ Behaviors.BEHAVIOR_SMALL, 6.5f, 2, 2, 60, 40 },
			{ Behaviors.BEHAVIOR_SMALL, 5, 4, 4, 70, 45 },
			{ Behaviors.BEHAVIOR_ANGLER, 4, 8, 8, 0, 0 },
			{ Behaviors.BEHAVIOR_SMALL, 7, 1, 1, 90, 50 },
			{ Behaviors.BEHAVIOR_TURTLE, 3, 20, 20, 0, 0 },
			{ Behaviors.BEHAVIOR_OCTOPUS, 3.5f, 15, 15, 0, 0 },
			{ Behaviors.BEHAVIOR_ACALEPH, 2.5f, 25, 25, 0, 0 },
			{ Behaviors.BEHAVIOR_ANGLER, 4.5f, 10, 10, 0, 0 },
			{ Behaviors.BEHAVIOR_TURTLE, 2.5f, 50, 50, 0, 0 },
			{ Behaviors.BEHAVIOR_SHARK, 4, 60, 60, 0, 0 },
			{ Behaviors.BEHAVIOR_SEAMAIDEN, 3, 100, 100, 0, 0 },
			{ Behaviors.BEHAVIOR_ANGLER, 3, 40, 40, 0, 0 } };
	/**
	 * Ordinary kinds drawn by randomNormalFish, the common ones more often.
	 */
	private static final int[] NORMAL = { 0, 0, 1, 1, 2, 2, 3, 4, 4, 5, 6, 7, 8, 8 };
	/**
	 * Kind whose swim skin has a second layer, its hover frames, drawn under it.
	 */
	private static final int LAYERED = 7;

	/**
	 * Indexed by kind id; only the constructor writes them.
	 */
	private final FishConfig[] _configs = new FishConfig[KINDS];
	private final Pool<?>[] _pools = new Pool<?>[KINDS];
	private final Pool<FishGroup> _groups = new Pool<FishGroup>() {
		@Override
		protected FishGroup onAllocatePoolItem() {
			return new FishGroup(8);
		}
	};

	/**
	 * Kind k's action a plays textures 700 + 30k + 10a onward, 10 frames facing +x.
	 */
	public FishFactory(GameContext context) {
		// Twenty ones cover the 10 frames per action with room to spare, because init reads only
		// frames.length speeds. Each frame therefore counts as one unit of distance.
		float[] ones = new float[20];
		Arrays.fill(ones, 1);
		for (int k = 0; k < KINDS; k++) {
			Frame[][] frames = new Frame[3][];
			FishAction[] skins = new FishAction[3];
			for (int a = 0; a < 3; a++) {
				// Kind 2, action 1 loads 10 textures starting at 700 + 60 + 10 = 770, each centred
				// on the drawing position.
				frames[a] = context.createFrameArray(700 + 30 * k + 10 * a, 10);
				for (Frame f : frames[a]) {
					f.alineCenter();
				}
				skins[a] = new FishAction();
				skins[a].init(frames[a], ones);
			}
			// Kind 7's swim skin is replaced by a MultiFishAction over the swim frames followed by
			// the hover frames, in 2 layers. The plain swim action built above is dropped.
			if (k == LAYERED) {
				ArrayList<Frame> layers = new ArrayList<Frame>(Arrays.asList(frames[0]));
				layers.addAll(Arrays.asList(frames[2]));
				skins[0] = new MultiFishAction(layers, 2);
			}
			float[] v = KIND[k];
			// The table holds floats, so behaviour and score are cast back to int. Every kind
			// plays 0.3 frames per stride.
			final FishConfig c = new FishConfig(k, (int) v[0], v[1], (int) v[2], v[3], v[4], v[5],
					0.3f, skins);
			// c is final so the pool's anonymous class can capture it; each pool allocates fish
			// bound to its own kind's config.
			_configs[k] = c;
			_pools[k] = new Pool<Fish>() {
				@Override
				protected Fish onAllocatePoolItem() {
					Fish f;
					// Only turtles and the sea maiden get their own classes; every other
					// behaviour, sharks and anglers included, uses SmallFish.
					switch (c._behaviorId) {
					case Behaviors.BEHAVIOR_TURTLE:
						f = new TurtleFish();
						break;
					case Behaviors.BEHAVIOR_SEAMAIDEN:
						f = new SeaMaiden();
						break;
					default:
						f = new SmallFish();
						break;
					}
					f.setConfig(c);
					return f;
				}
			};
		}
	}

	public Fish createFish(int fishid) {
		// The cast is needed because _pools holds Pool<?>; fishid must be 0 to 12.
		return (Fish) _pools[fishid].obtainPoolItem();
	}

	public FishConfig getConfig(int fishid) {
		return _configs[fishid];
	}

	public FishGroup createFishGroup() {
		return _groups.obtainPoolItem();
	}

	public int randomNormalFish() {
		// The weighting comes from repetition: kinds 0, 1, 2, 4 and 8 appear twice among the 14
		// entries, and 3, 5, 6 and 7 once.
		return NORMAL[RandomUtil.nextInt(NORMAL.length)];
	}

	/**
	 * Bait lures the ordinary kinds, not the big fish.
	 */
	public static boolean isBaitable(int configId) {
		return configId < 9;
	}
}
