/*
 * Signer holding one timestamp per key in an array, four slots by default. A key outside the array
 * throws ArrayIndexOutOfBoundsException. The id is never assigned here, so it stays zero.
 */
package com.dorvivia.game.listeners;

public class Singer implements ISigner{
	public Singer(int interest){
		_tstamps=new long[interest];
	}

	public Singer(){
		_tstamps=new long[4];
	}

	protected long _tstamps[];
	protected int _tstampsid;

	@Override
	public long getTimeStamp(int key) {
		return _tstamps[key];
	}

	@Override
	public void setTimeStamp(int key,long tstamp) {
		_tstamps[key]=tstamp;
	}

	@Override
	public int getSingerID() {
		return _tstampsid;
	}
}
