/*
 * Single-slot signer: the key is ignored, so every key reads and writes the same timestamp. The id
 * is never assigned and stays zero.
 */
package com.dorvivia.game.listeners;

public class SimpleSinger implements ISigner{

	protected long _tstamps;
	protected int _tstampsid;

	@Override
	public long getTimeStamp(int key) {
		return _tstamps;
	}

	@Override
	public void setTimeStamp(int key,long tstamp) {
		_tstamps=tstamp;
	}

	@Override
	public int getSingerID() {
		return _tstampsid;
	}
}
