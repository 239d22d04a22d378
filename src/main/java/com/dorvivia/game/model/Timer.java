/*
 * Measures elapsed game time from a start mark against a total. setTotalInSecond sets the budget,
 * recount marks the start, and getTimeLeft subtracts the elapsed game time from the total.
 */
package com.dorvivia.game.model;

import com.dorvivia.game.IGameAdapter;

/**
 * Counts down on the adapter's game time, which does not run while the adapter is not updated.
 */
public class Timer {
	private final IGameAdapter<?> _adapter;
	private long _total;
	private long _start;

	public Timer(IGameAdapter<?> adapter) {
		_adapter = adapter;
	}

	public void setTotalInSecond(int seconds) {
		// The long literal makes the product long, so large second counts do not overflow int.
		_total = seconds * 1000L;
	}

	public void recount() {
		// Until recount runs, _start is 0, so time is counted from game time 0. For example, a
		// total of 3000 with recount at 5000 leaves 1800 at game time 6200.
		_start = _adapter.getGameTime();
	}

	/**
	 * Milliseconds left; goes negative once the total has passed.
	 */
	public long getTimeLeft() {
		return _total - (_adapter.getGameTime() - _start);
	}
}
