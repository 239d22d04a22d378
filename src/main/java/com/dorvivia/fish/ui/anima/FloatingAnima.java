/*
 * Wraps a drawable so that it bobs up and down around this object's position and, after an
 * optional delay, pops in by growing from scale 0 past full size and settling at exactly 1.
 * initMoveParam (re)starts the effect with a new amplitude, speed range and delay, and update
 * advances both motions each tick; drawing just draws the target.
 */
package com.dorvivia.fish.ui.anima;

import android.util.FloatMath;

import com.dorvivia.fish.GameContext;
import com.dorvivia.game.drawable.AbstractDrawable;
import com.dorvivia.game.model.DrawableSprite;
import com.dorvivia.game.utils.RandomUtil;

import javax.microedition.khronos.opengles.GL10;

/**
 * 显出、显现、显露
 * 
 */
public class FloatingAnima extends AbstractDrawable implements DrawableSprite<GameContext>
{
	public static final int STATE_POPUP = 0;
	public static final int STATE_NORMAL = 1;
	/**
	 * Peak scale of the pop-in, reached when _enlargeF passes π/2.
	 */
	public static final float RADIAN = 1.05f;
	// angle past the peak where sin(END) * RADIAN falls back to 1
	public static final float END = (float)(3.1415927410125732d - Math.asin(0.9523810148239136d)); 
	
	private AbstractDrawable _target;
	private float _enlargeF;
	private float _enlargeSpeed = 0.2f;
	private float _waiting;
	
	private float _bSpeedMin;
	private float _bSpeedMax;
	private float _bMax;
	private float _bRadius;
	private float _bSpeed;
	private float _bOffsety;
	
	private int _btstate = STATE_POPUP;
	
	public FloatingAnima(AbstractDrawable target)
	{
		_target = target;
	}
	
	@Override
	public void drawing(GL10 gl) 
	{
		_target.drawing(gl);
	}
	
	public void initMoveParam(float radian,float min,float max,float waiting)
	{
		_bMax = radian;
		_bSpeedMin = min;
		_bSpeedMax = max;
		_bSpeed = RandomUtil.randomRange(_bSpeedMin, _bSpeedMax);
		
		_waiting = waiting;
		_enlargeF = 0;
		_scaley = _scalex = 0;
		_btstate = STATE_POPUP;
		_target.setPosition(_x, _y + _bOffsety);
		_target.setScale(_scalex, _scaley);
		
		randomMove();
	}
	
	public void randomMove()
	{
		// Sine is 0 at both 0 and π, so the bob always starts level but heads in opposite
		// directions depending on the pick.
		_bRadius = RandomUtil.alternative() ? 0 : (float)Math.PI; 
		_bSpeed = RandomUtil.randomRange(_bSpeedMin, _bSpeedMax);
	}
	
	@Override
	public void update(GameContext c) 
	{
		float stride = c.getStride();
		
		_bRadius += _bSpeed * stride;
		// Wraps the phase after each full cycle and picks a new random speed, so the bobbing rate
		// changes from cycle to cycle.
		if (_bRadius > 6.2831855f)
		{
			_bRadius -= 6.2831855f;
			_bSpeed = RandomUtil.randomRange(_bSpeedMin, _bSpeedMax);
		}
		_bOffsety = FloatMath.sin(_bRadius) * _bMax;

		_target.setPosition(_x, _y + _bOffsety);
	
		if (_btstate == STATE_POPUP)
		{
			// During the delay only the bobbing runs; the scale stays at the 0 that initMoveParam
			// set.
			if (_waiting > 0)
			{
				_waiting -= stride;
			}
			else
			{
				float tempef = _enlargeF + stride * _enlargeSpeed;
	
				if (tempef > END)
				{
					tempef = END;
					_scalex = _scaley = 1;
					_btstate = STATE_NORMAL;
					_target.setScale(_scalex, _scaley);
				}
				else
				{
					_enlargeF = tempef;
					_scalex = _scaley = FloatMath.sin(_enlargeF) * RADIAN;
					_target.setScale(_scalex, _scaley);
				}
			}
		}
	}

}
