/*
 * Keeps the balances under the object's lock and turns elapsed wall-clock time into coins. touch
 * compares the time it is given with the saved due time _nextTime, adds one coin per period passed
 * up to the limit, and keeps the rounded seconds left for getTimeLeft. Spends larger than the
 * balance are refused whole. Only coins, shells and _nextTime are written; the limit is handed in
 * separately through refleshLimit.
 */
package com.dorvivia.store;

import com.dorvivia.fish.TimeStampConst;
import com.dorvivia.fish.archive.IVersionClient;
import com.dorvivia.game.listeners.TimeStamp;
import com.dorvivia.game.utils.ByteUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The player's coins and shells, saved to coins.data. Below the limit one coin is regenerated
 * every REGEN_PERIOD of wall-clock time, also while the game is closed. Every change re-signs, so
 * observers see it through isExpired.
 */
public class CoinsCounter extends TimeStamp implements IVersionClient {
	/**
	 * Milliseconds per regenerated coin.
	 */
	static final long REGEN_PERIOD = 10000;

	private int _coins = 200;
	private int _shells;
	private int _limit = 200;
	/**
	 * When the next coin is due, in milliseconds; 0 while at or above the limit.
	 */
	private long _nextTime;
	/**
	 * Seconds shown until the next coin, 0 at the limit; only touch updates it.
	 */
	private int _timeLeft;

	public CoinsCounter() {
		_tstampKey = TimeStampConst.SINGER_COINS;
	}

	/**
	 * Advances regeneration to time (ms). With the period 10 s, coins 10 below the limit and the
	 * next coin due 25 s ago, three coins are added and the next one is due in 5 s.
	 */
	public synchronized void touch(long time) {
		// Coins added by countCoins can pass the limit; regeneration then simply stops.
		if (_coins >= _limit) {
			_nextTime = 0;
			_timeLeft = 0;
			return;
		}
		// The first touch below the limit starts a full period from now.
		if (_nextTime == 0) {
			_nextTime = time + REGEN_PERIOD;
		}
		if (time >= _nextTime) {
			int n = (int) Math.min(_limit - _coins, 1 + (time - _nextTime) / REGEN_PERIOD);
			_coins += n;
			// Advancing by whole periods keeps the due times on the original rhythm instead of
			// restarting from now.
			_nextTime = _coins < _limit ? _nextTime + n * REGEN_PERIOD : 0;
			resign();
		}
		// Rounded up: 9001 ms left shows 10 s.
		_timeLeft = _nextTime == 0 ? 0 : (int) ((_nextTime - time + 999) / 1000);
	}

	public void refleshLimit(int limit) {
		_limit = limit;
	}

	public int getShowCoins() {
		return _coins;
	}

	public int getRealCoins() {
		return _coins;
	}

	/**
	 * Seconds until the next regenerated coin, as of the last touch.
	 */
	public int getTimeLeft() {
		return _timeLeft;
	}

	public int getShowShells() {
		return _shells;
	}

	public synchronized void countCoins(int coins) {
		_coins += coins;
		resign();
	}

	public synchronized void countShells(int shells) {
		_shells += shells;
		resign();
	}

	public void coinsBack(int coins) {
		countCoins(coins);
	}

	public void shellsBack(int shells) {
		countShells(shells);
	}

	/**
	 * Spends coins only if there are enough; returns whether they were spent.
	 */
	public synchronized boolean costCoins(int coins) {
		if (coins > _coins) {
			return false;
		}
		_coins -= coins;
		resign();
		return true;
	}

	public synchronized boolean costShells(int shells) {
		if (shells > _shells) {
			return false;
		}
		_shells -= shells;
		resign();
		return true;
	}

	@Override
	public void preLoad() {
	}

	@Override
	public void loadCurrent(InputStream in) throws IOException {
		_coins = ByteUtil.readInt(in);
		_shells = ByteUtil.readInt(in);
		// A saved due time lies on the wall clock, so time spent closed is counted by the next
		// touch.
		_nextTime = ByteUtil.readLong(in);
	}

	@Override
	public void loadByVersion(InputStream in, int version) throws IOException {
		loadCurrent(in);
	}

	/**
	 * Does not read the limit: GameContext hands it over through refleshLimit right after.
	 */
	@Override
	public void postLoad() {
		resign();
	}

	@Override
	public void preSave() {
	}

	/**
	 * Field order must match loadCurrent.
	 */
	@Override
	public synchronized void writeCurrent(OutputStream out) throws IOException {
		ByteUtil.writeInt(_coins, out);
		ByteUtil.writeInt(_shells, out);
		ByteUtil.writeLong(_nextTime, out);
	}

	@Override
	public void postSave() {
	}
}
