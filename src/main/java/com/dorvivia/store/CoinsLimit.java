/*
 * Derives the cap and the price of the next level from the single level LocalStore saves and
 * raises. E.g. level 3: a cap of 500, and 80 shells to reach level 4.
 */
package com.dorvivia.store;

/**
 * The cap of coin regeneration: 200 at level 0, 100 more per level up to 1000 at level 8. The
 * next level costs 20 shells per level reached, e.g. 20 for level 1.
 */
public class CoinsLimit extends ShopProperty {
	static final int MAX_LEVEL = 8;
	int _level;

	public int getLimit() {
		return 200 + 100 * _level;
	}

	public int getNextLimit() {
		return getLimit() + 100;
	}

	public boolean canLevelUp() {
		return _level < MAX_LEVEL;
	}

	public int getCost() {
		return 20 * (_level + 1);
	}
}
