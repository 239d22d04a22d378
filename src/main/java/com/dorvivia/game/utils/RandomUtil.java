/*
 * Static helpers over one shared Random for booleans, ints and floats in ranges.
 */
package com.dorvivia.game.utils;

import java.util.Random;

public class RandomUtil {
	private static final Random RANDOM = new Random();

	public static boolean alternative() {
		return RANDOM.nextBoolean();
	}

	public static int nextInt(int n) {
		// n must be positive, or Random.nextInt throws IllegalArgumentException.
		return RANDOM.nextInt(n);
	}

	public static float randomFloat(float max) {
		return RANDOM.nextFloat() * max;
	}

	public static float randomPercent() {
		return RANDOM.nextFloat();
	}

	public static float randomRange(float min, float max) {
		// Returns a value from min up to, but excluding, max.
		return min + RANDOM.nextFloat() * (max - min);
	}

	public static float randomRange(float max) {
		return randomFloat(max);
	}

	public static boolean randomRate(float p) {
		// A p of 0 or less is never true, and 1 or more is always true.
		return RANDOM.nextFloat() < p;
	}

	/**
	 * Between base and base+span; span may be negative.
	 */
	public static float randomRound(float base, float span) {
		return randomRange(base, base + span);
	}
}
