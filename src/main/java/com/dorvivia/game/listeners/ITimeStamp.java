/*
 * A versioned source: callers keep a stamp and ask whether it differs from the current one.
 */
package com.dorvivia.game.listeners;

public interface ITimeStamp {
	
	long getTimeStamp();
	
	public abstract boolean isExpired(long _tstamps);
	
	public void setTimeStamp(long tstamp);

	public abstract boolean isExpired(ISigner sign);
}
