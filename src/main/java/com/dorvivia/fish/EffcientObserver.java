/*
 * Keeps a running sum of the last 75 frame times in a ring buffer, replacing the oldest slot on
 * each call.
 */
package com.dorvivia.fish;

import java.util.Arrays;

public class EffcientObserver 
{
	private static final int INDEX = 75;
	private static final long TARGET = 3000;
	
	private long[] _array = new long[INDEX];
	private long _total;
	private int _index;
	private int _count;
	
	public void stat( long frame )
	{		
		_total+=frame;
		if( _index < INDEX-1 )
		{
			_total-=_array[_index];
			_array[_index++]=frame;
		}
		else
		{
			_total-=_array[INDEX-1];
			_array[INDEX-1] = frame;
			
			_index=0;
		}
		
		++_count;
	}
	
	public boolean isFastEnough() 
	{ 
		// Needs more than 75 samples and an average under 40 per frame (3000 / 75).
		return _count>INDEX && _total<TARGET; 
	}
	
	public boolean countLongEnough(int count)
	{
		return _count>count;
	}
	
	public void reset()
	{
		_total=0;
		_index=0;
		_count=0;
		Arrays.fill(_array, 0, _array.length, 0);
	}
}
