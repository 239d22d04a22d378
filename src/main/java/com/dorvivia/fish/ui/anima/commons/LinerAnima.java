/*
 * Linearly interpolates a number from start to end as the inherited clock advances. apply does
 * nothing, so callers read the result through getValue. The reset overloads change the range, and
 * optionally the duration, then rewind the value to start.
 */
package com.dorvivia.fish.ui.anima.commons;

import com.dorvivia.fish.ui.anima.Anima;
import com.dorvivia.game.drawable.AbstractDrawable;

/**
 * 线性动画
 * 
 */
public class LinerAnima extends Anima
{
	protected float _value;
	protected float _start;
	protected float _end;
	
	public LinerAnima(float start,float end,float lasting)
	{
		super(lasting);
		_start = start;
		_value = start;
		_end = end;
	}

	@Override
	public void updateTo(float percent) 
	{
		// E.g. start 0 and end 10 at percent 0.25 give 2.5.
		_value = _start + (_end - _start) * percent;
	}
	
	@Override
	public void apply(AbstractDrawable target){}

	public float getValue()
	{
		return _value;
	}
	
	private void init(float start,float end,float lasting)
	{
		_start = start;
		_end = end;
		_lasting = lasting;
	}
	
	private void init(float start,float end)
	{
		_start = start;
		_end = end;
	}
	
	@Override
	public void reset() 
	{
		super.reset();
		_value = _start;
	}
	
	public void reset(float start,float end)
	{
		init(start,end);
		reset();
	}
	
	public void reset(float start,float end,float lasting)
	{
		init(start,end,lasting);
		reset();
	}
}
