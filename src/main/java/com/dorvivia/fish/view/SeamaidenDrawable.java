/*
 * Draws a sea-maiden sprite whose eye overlay blinks on a timer. update() advances a sine phase
 * and a frame counter; when the counter passes the current delay it starts a wink and picks the
 * next delay from the phase plus a random term. drawComponent() then shows the eye frame until
 * enough wall-clock time has passed, so both methods must run each frame for a wink to end.
 */
package com.dorvivia.fish.view;

import android.util.FloatMath;

import com.dorvivia.fish.GameContext;
import com.dorvivia.game.drawable.LayoutUtil;
import com.dorvivia.game.drawable.container.CombineDrawable;
import com.dorvivia.game.drawable.frame.Frame;
import com.dorvivia.game.model.ISprite;
import com.dorvivia.game.utils.RandomUtil;

import javax.microedition.khronos.opengles.GL10;

public class SeamaidenDrawable extends CombineDrawable implements ISprite<GameContext>{

	private static final float RADIUS = 10;

	/**
	 * Frames to wait before the next wink; it starts at 0, so the first update with a positive
	 * stride winks at once.
	 */
	private float _delay;
	private float _current;
	
	private Frame _seamaiden;
	private Frame _eye;
	
	private boolean _wink;
	
	public SeamaidenDrawable(GameContext context)
	{
		_seamaiden = context.createFrame(384);
		
		_eye = context.createFrame(385);
		
		LayoutUtil.layoutConcerted(_eye, _seamaiden, 0, 1);
	}
	
	private static final float MIDDLE_DELAY = 70;
	
	/**
	 * Phase in radians, wrapped below 2π, that makes the wink interval swing smoothly between
	 * shorter and longer.
	 */
	private float _bRadius ;
	
	private float _bSpeed = 0.24f; 
	
	@Override
	protected void drawComponent(GL10 gl) {
		_seamaiden.drawing(gl);
		if(_wink)
		{
			_eye.drawing(gl);
			// A _lastwink of -1, set when a wink starts, means the first drawn frame only records
			// a timestamp before any time is counted.
			if(_lastwink>0)
			{
				long current = System.currentTimeMillis();
				// Real milliseconds are counted here, not game strides, so the eye stays visible
				// for at least 7 ms however fast update runs.
				_winktime+= (float) (current - _lastwink);
				if(_winktime >= 7)
				{
					_wink = false;
				}
				else 
				{
					_lastwink = System.currentTimeMillis();
				}
			}
			else 
			{
				_lastwink = System.currentTimeMillis();
			}
		}
	}

	@Override
	public void update(GameContext context) {

		_bRadius += _bSpeed * context.getStride();
		
		if(_bRadius > 6.2831855f)
		{
			_bRadius-= 6.2831855f;
		}
		
		_current += context.getStride();
		
		if(_current>_delay)
		{
			_current -= _delay;
			// The sine term moves the base of 70 by up to 10 either way, to between 60 and 80, and
			// RandomUtil.randomRound(0, 3) adds a random term.
			_delay = MIDDLE_DELAY + FloatMath.sin(_bRadius) * RADIUS + RandomUtil.randomRound(0, 3);
			
			_wink = true;
			_winktime = 0;
			_lastwink = -1;
		}
		
	}

	private float _winktime; 
	
	private long _lastwink;
	
}
