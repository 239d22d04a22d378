/*
 * Keeps running totals for caught fish, including count, summed score, per-kind tallies and
 * big-fish count; resetStatistic zeroes all of them.
 */
package com.dorvivia.fish.adapter;

import com.dorvivia.fish.fishes.Fish;

import java.util.Arrays;

public class FishStatistic {

	private int _fishcount;

	private int _fishscores;

	private int _bigFishes;

	/**
	 * Indexed by the fish config _id, so ids must lie in 0–12 or statFish throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private int[] _fishesByKind = new int[13];

	public FishStatistic() {
	}

	public void setFishcount(int fishcount) {
		_fishcount = fishcount;
	}

	public int getFishcount() {
		return _fishcount;
	}

	public void setBigFishes(int bigFishes) {
		_bigFishes = bigFishes;
	}

	public int getBigFishes() {
		return _bigFishes;

	}

	public void resetStatistic() {

		_fishcount = 0;
		_fishscores = 0;
		_bigFishes = 0;
		Arrays.fill(_fishesByKind, 0);
	}

	public void endStatistic() {

	}

	/**
	 * Each call counts one fish, adds its configured score and also counts it as big when its id
	 * is 9–12.
	 */
	public void statFish(Fish fish) {
		_fishcount++;
		_fishscores += (fish.getConfig()._score);
		int kind = fish.getConfig()._id;
		_fishesByKind[kind]++;
		if (isBigFish(kind))
			_bigFishes++;
	}

	/**
	 * Only kinds 9, 10, 11 and 12 qualify; for example, kind 8 returns false.
	 */
	public static boolean isBigFish(int kindId) {
		return kindId == 11 
				|| kindId == 10
				|| kindId == 12 
				|| kindId == 9;
	}

	public int getFishCount(int kind) {
		return _fishesByKind[kind];
	}

	public int getFishScores() {
		return _fishscores;
	}

}
