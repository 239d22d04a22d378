/*
 * Version marker seeded from the current wall-clock time. isExpired with a long reports any
 * mismatch. isExpired with a signer also copies the current value into that signer, so it returns
 * true only once per change for that signer.
 */
package com.dorvivia.game.listeners;

public class TimeStamp implements ITimeStamp {

	protected long _timestamp;
	/**
	 * Selects the signer slot to read and write. It is never assigned here, so it is zero.
	 */
	protected int _tstampKey;

	public TimeStamp() {
		resign();
	}
	
	public long getTimeStamp(){
		return _timestamp;
	}

	@Override
	public boolean isExpired(final long last) {
		return last!=_timestamp;
	}

	public void resign(){
		setTimeStemp(System.currentTimeMillis());
	}

	public void setTimeStemp(long timestamp){
		_timestamp=timestamp;
	}

	@Override
	public void setTimeStamp(long tstamp) {
		_timestamp=tstamp;
	}

	@Override
	public boolean isExpired(ISigner sign) {
		final long cur=sign.getTimeStamp(_tstampKey);
		if(cur!=_timestamp){
			sign.setTimeStamp(_tstampKey,_timestamp);
			return true;
		}else		
			return false;
	}
}
