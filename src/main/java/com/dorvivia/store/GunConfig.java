/*
 * Holds one gun's saved levels and derives its stats and prices from them with fixed formulas, so
 * only _avaiable, _power and _speed are stored. LocalStore checks the maximum and takes the price
 * before raising a level.
 */
package com.dorvivia.store;

/**
 * One of the nine guns. Power (0..20) and speed (0..10) are bought level by level in coins; the
 * guns read getPower and getSpeed at every shot, so an upgrade shows at once.
 */
public class GunConfig extends ShopProperty {
	public static final int MAX_POWER = 20;
	public static final int MAX_SPEED = 10;

	public int _id;
	public float _netwidth;
	int _power;
	int _speed;

	/**
	 * Only gun 0 starts available. Nets widen by 10 per gun: gun 0 throws 70, gun 8 throws 150.
	 */
	GunConfig(int id) {
		_id = id;
		_netwidth = 70 + 10 * id;
		_avaiable = id == 0;
	}

	/**
	 * A shot costs id+1 coins, so the base power is id+1; each level adds 5%, twice at level 20.
	 */
	public float getPower() {
		// E.g. gun 2 at power level 10: 3 × 1.5 = 4.5.
		return (_id + 1) * (1 + _power * 0.05f);
	}

	/**
	 * Units per frame of the flying bullet: 12 at level 0, 22 at level 10.
	 */
	public float getSpeed() {
		return 12 + _speed;
	}

	public boolean isHighestPower() {
		return _power >= MAX_POWER;
	}

	public int getPowerLevel() {
		return _power;
	}

	/**
	 * Coins for the next level, e.g. gun 2 at level 4: 3*5*20 = 300.
	 */
	public int getPowerCost() {
		return (_id + 1) * (_power + 1) * 20;
	}

	public boolean isHighestSpeed() {
		return _speed >= MAX_SPEED;
	}

	public int getSpeedLevel() {
		return _speed;
	}

	public int getSpeedCost() {
		// E.g. gun 0 at speed level 0 costs 15 coins; gun 8 at level 9 costs 9 × 10 × 15 = 1350.
		return (_id + 1) * (_speed + 1) * 15;
	}

	/**
	 * Coins to unlock: 300 for gun 1, 19200 for gun 8.
	 */
	public int getUnlockCost() {
		return _id * _id * 300;
	}
}
