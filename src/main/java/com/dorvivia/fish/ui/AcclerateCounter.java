/*
 * Moves a position from 0 to a width over a fixed duration. Speed rises at constant acceleration
 * up to the midpoint and then falls in mirror image, so the motion eases in and out. init derives
 * the acceleration and peak speed. update advances by a time step and updateTo jumps to an
 * absolute time. Both return the position and pin it to the width, setting the finish flag, once
 * the duration is reached.
 */
package com.dorvivia.fish.ui;

/**@brief 加速计数器
 * 
 *
 */
public class AcclerateCounter
{
	private boolean _finish;
	private float _lasting;
	private float _timecount;
	private float _width = 0;
	private float _acc;
	private float _maxSpeed;
	private float _initSpeed;
	private float _position;
	
	public AcclerateCounter()
	{
		
	}
	public AcclerateCounter(float width, float initspeed, float lasting)
	{
		init(width, initspeed, lasting);
	}
	public void init(float width, float initspeed, float lasting)
	{
		_finish = false;
		_position = 0;
		_timecount = 0;
		
		_width = width;
		_initSpeed = initspeed;
		_lasting = lasting;
		// The acceleration is chosen so the first half covers width/2 in lasting/2: v0*T/2 +
		// a*(T/2)^2/2 = W/2. For example, W=100, T=2, v0=0 gives a=100 and a peak speed of 100.
		_acc = 4*width/(lasting*lasting) - 4*initspeed/lasting;
		_maxSpeed = _initSpeed + _acc * lasting * 0.5f;
	}
	public void restart()
	{
		_finish = false;
		_position = 0;
		_timecount = 0;
	}
	
	public float update(float stride)
	{
		_timecount += stride;
		if(_timecount >= _lasting)
		{
			_finish = true;
			_position = _width;
		}
		else
		{
			float speed = _initSpeed + _timecount * _acc;
			boolean flip = false;
			if(speed > _maxSpeed)
			{
				flip = true;
				// Past the midpoint the speed is reflected about the peak. The distance is then
				// computed as if still accelerating and subtracted from the width. With the
				// numbers above at t=1.5: speed 150 becomes 50, dis=12.5, position 87.5, the
				// mirror of t=0.5.
				speed = 2* _maxSpeed - speed;
			}
			float dis = (speed*speed - _initSpeed * _initSpeed) * 0.5f / _acc;
			if(flip)
			{
				dis = _width - dis;
			}
			_position = dis;
		}
		return _position;
	}
	
	public float updateTo(float time)
	{
		_timecount = time;
		if(_timecount >= _lasting)
		{
			_finish = true;
			_position = _width;
		}
		else
		{
			// Same computation as update, but from an absolute time rather than an accumulated
			// one.
			float speed = _initSpeed + _timecount * _acc;
			boolean flip = false;
			if(speed > _maxSpeed)
			{
				flip = true;
				speed = 2* _maxSpeed - speed;
			}
			float dis = (speed*speed - _initSpeed * _initSpeed) * 0.5f / _acc;
			if(flip)
			{
				dis = _width - dis;
			}
			_position = dis;
		}
		return _position;
	}
	
	public boolean isFinish()
	{
		return _finish;
	}
}
