/*
 * Moves a drawable in a straight line: init stores the start point, the distance and a direction,
 * updateTo turns the fraction into a distance along the line, and apply places the target at that
 * distance from the start.
 */
package com.dorvivia.fish.ui.anima.commons;

import android.util.FloatMath;

import com.dorvivia.fish.ui.anima.Anima;
import com.dorvivia.game.drawable.AbstractDrawable;
import com.dorvivia.game.utils.MathUtil;

public class MovingAnimation extends Anima
{
	private float _beginx;
	private float _beginy;
	private float _endx;
	private float _endy;
	private float _vectorx;
	private float _vectory;
	
	protected float _moved;
	protected float _length;

	@Override
	public void updateTo(float percent) 
	{
		_current = _length * percent;
	}
	
	@Override
	public void apply(AbstractDrawable target)
	{
		target.setPosition(_beginx + _vectorx * _current, _beginy + _vectory * _current);
	}

	public MovingAnimation(float lasting) 
	{
		super(lasting);
	}
	
	public MovingAnimation(float lasting,float x1,float y1,float x2,float y2) 
	{
		super(lasting);
		init(x1,y1,x2,y2);
	}

	public void init(float x,float y,float finalx,float finaly) 
	{
		_beginx = x;
		_beginy = y;
		_endx = finalx;
		_endy = finaly;
		
		float disx = finalx - x;
		float disy = finaly - y;
		// Straight-line distance from start to end, e.g. (0,0) to (3,4) gives 5.
		float dis = (float)Math.sqrt(Math.pow(disx, 2) + Math.pow(disy, 2));
		float radius = MathUtil.getRotateDegreeP(disx, disy, dis);
		
		_length = dis;
		// (-sin, cos) of any angle has length 1, so the position set in apply lies exactly
		// _current units from the start.
		_vectorx = -FloatMath.sin(radius);
		_vectory = FloatMath.cos(radius);
	}
}
