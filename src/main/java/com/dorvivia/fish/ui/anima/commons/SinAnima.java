/*
 * Drives a sine wave by using the inherited linear value as an angle and setting _offset to
 * sin(value) * _param + _base, e.g. start 0, end π, param 2 and base 1 give 3 at halfway.
 */
package com.dorvivia.fish.ui.anima.commons;

import android.util.FloatMath;

/**
 * 正弦动画，start为初始角度
 * 
 */
public class SinAnima extends LinerAnima
{
	protected float _offset;
	protected float _base;
	protected float _param;
	
	public SinAnima(float start,float end,float base,float param,float lasting)
	{
		super(start,end,lasting);
		_base = base;
		_param = param;
		_offset = FloatMath.sin(_start) * _param + _base;
	}
	
	@Override
	public void updateTo(float percent) 
	{
		super.updateTo(percent);
		_offset = FloatMath.sin(_value) * _param + _base;
	}
}
