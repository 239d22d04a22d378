/*
 * Counts elapsed time supplied by update() until it reaches a total; start() without an argument
 * restarts with the previous total.
 */
package com.dorvivia.fish.view;

public class TimeCountDown {

	private long _total;
	
	private long _timepass;
	
	public boolean isFinish()
	{
		return _timepass>=_total;
	}
	
	public void start()
	{
		_timepass = 0;
	}
	
	public void start(long total)
	{
		_timepass = 0 ;
		_total = total;
	}
	
	public long getTimeLeft()
	{
		// Turns negative once more time has passed than the total.
		return _total - _timepass;
	}
	
	public void update(long cost)
	{
		System.out.println("TimeCountDown.update():" + cost);
		_timepass  +=cost;
	}
	
}
