/*
 * Lets an object hold per-key timestamps that a TimeStamp compares against and updates.
 */
package com.dorvivia.game.listeners;

public interface ISigner{
	public long getTimeStamp(int key);
	public void setTimeStamp(int key,long tstamp);
	public int getSingerID();
}
