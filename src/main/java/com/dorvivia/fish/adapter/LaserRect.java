/*
 * Rotated strip used to test which fish a laser beam may touch.
 */
package com.dorvivia.fish.adapter;

import com.dorvivia.fish.fishes.Fish;
import com.dorvivia.game2d.geometry.Rectangle;

public class LaserRect extends Rectangle
{
	private float _length;
	private float _halfwidth;
	
	public LaserRect(float halfwidth)
	{
		_halfwidth = halfwidth;
	}
	
	public void init(float x, float y,float theta,float length)
	{
		
		init(_halfwidth*2, length, 
				_halfwidth, 0, 0,0);		
		identity();
		rotate(theta);
		translate(x, y);
		
		_length = length;
	}
	
	/**
	 * Works in the beam's own frame, where it spans x in plus or minus _halfwidth and y from 0 to
	 * _length; the fish centre is tested against that box widened by the fish's AABB extent, so
	 * the test can pass for fish that only come near the beam.
	 */
	public boolean testAABB(Fish f)
	{
		float[] point = inverseTrans(f._x, f._y);
		float aabbmax = f.getAABBMax();
		
		if((point[0] < -_halfwidth-aabbmax)||(point[0] > _halfwidth+aabbmax))
		{
			return false;
		}
		
		if(point[1] < -aabbmax||point[1] > _length+aabbmax)
		{
			return false;
		}
		
		return true;
	}
}
