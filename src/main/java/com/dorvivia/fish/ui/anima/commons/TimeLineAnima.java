/*
 * Records the clock's fraction, from 0 after reset to exactly 1 at the end, for callers to read
 * through getPercent; apply does nothing.
 */
package com.dorvivia.fish.ui.anima.commons;

import com.dorvivia.fish.ui.anima.Anima;
import com.dorvivia.game.drawable.AbstractDrawable;

/**
 * 时间线
 * 
 */
public class TimeLineAnima extends Anima
{
	protected float _percent;
	
	public TimeLineAnima(float lasting) 
	{
		_lasting = lasting;
	}

	@Override
	public void updateTo(float percent) 
	{
		_percent = percent;
	}
	
	@Override
	public void apply(AbstractDrawable target){}

	public float getPercent()
	{
		return _percent;
	}
	
	@Override
	public void reset() 
	{
		super.reset();
		_percent = 0;
	}
}
