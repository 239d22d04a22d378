/*
 * Computes an offset for a panel that slides out and back under constant acceleration: hide speeds
 * it from 0 down to -maxoffset, and show launches it back from there and slows it to 0. update
 * moves the offset only in the hiding and showing states; the other states are rests, read through
 * isHidden, isShow and avaiable.
 */
package com.dorvivia.fish.ui.anima.commons;

import android.util.FloatMath;

/**
 * 模拟计算弹出关闭的动画
 * 
 */
public class AccDccAnima
{
	public static final int STATUS_NORMAL = 0;
	public static final int STATUS_HIDDEN = 1;
	public static final int STATUS_HIDDEN_FINISH = 2;
	public static final int STATUS_SHOW = 3;
	
	protected float _acc;
	protected float _initspeed;
	protected float _speed;
	protected float _offset;
	protected float _maxoffset;
	public int _state = STATUS_NORMAL;
	
	public AccDccAnima(float acc,float maxoffset,float initspeed)
	{
		_acc = acc;
		_maxoffset = maxoffset;
		_initspeed = initspeed;
	}
	
	public void update(float stride)
	{
		switch(_state)
		{
			case STATUS_HIDDEN:updateHidden(stride);break;
			case STATUS_SHOW:updateShow(stride);break;
		}
	}
	
	public float getOffset()
	{
		return _offset;
	}
	
	protected void updateShow(float stride)
	{
		float speed = _speed - _acc * stride;
		// The offset advances by the mean of the old and new speed, which is exact for constant
		// acceleration.
		float offset = _offset + (_speed + speed) * 0.5f * stride;
		
		_speed = speed;
		
		if (_speed <= _initspeed || offset >= 0.0f)
		{
			offset = 0;
			_state = STATUS_NORMAL;
		}
		
		_offset = offset;
	}
	
	protected void updateHidden(float stride)
	{
		float speed = _speed - _acc * stride;
		float offset = _offset + (_speed + speed) * 0.5f * stride;
		
		_speed = speed;
		
		if (offset <= -_maxoffset)
		{
			_speed = FloatMath.sqrt(_initspeed * _initspeed + 2f * _acc * _maxoffset);
			offset = -_maxoffset;
			_state = STATUS_HIDDEN_FINISH;
		}

		_offset = offset;
	}
	
	public boolean avaiable()
	{
		return _state == STATUS_NORMAL;
	}
	
	public void hide()
	{
		_speed = - _initspeed;
		_offset = 0;
		_state = STATUS_HIDDEN;
	}
	
	public void show()
	{
		_offset = -_maxoffset;
		// The launch speed follows v² = v0² + 2ad, so slowing by _acc over _maxoffset ends at
		// _initspeed: acc 2, maxoffset 4 and initspeed 0 give 4, which falls to 0 right at offset
		// 0.
		_speed = FloatMath.sqrt(_initspeed * _initspeed + 2f * _acc * _maxoffset);
		_state = STATUS_SHOW;
	}
	
	public boolean isHidden()
	{
		return  _state == STATUS_HIDDEN_FINISH;
	}
	
	public boolean isShow()
	{
		return  _state == STATUS_NORMAL;
	}
}
