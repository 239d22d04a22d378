/*
 * A button whose alpha ramps in or out after an optional delay. It accepts touches only once fully
 * faded in. fadeIn and fadeOut set the start alpha, a speed with the right sign and the state.
 * update is driven by the context's frame stride: it uses up the wait, then steps alpha until the
 * state becomes active or invisible. drawing tints by alpha while fading, draws untinted when
 * active and draws nothing when invisible.
 */
package com.dorvivia.fish.ui;

import com.dorvivia.fish.GameContext;
import com.dorvivia.game.model.ISprite;
import com.dorvivia.game.textures.Texture;
import com.dorvivia.game.ui.Button;

import javax.microedition.khronos.opengles.GL10;

public class FadeButton extends Button implements ISprite<GameContext>
{
	public static final int STATE_FADEIN = 0;
	public static final int STATE_FADEOUT = 1;
	public static final int STATE_ACTIVE = 2;
	public static final int STATE_INVISIABLE = 3;
	private int _state = STATE_FADEIN;
	
	private float _waiting;
	private float _fadespeed;
	
	public FadeButton(Texture normal, int id)
	{
		super(normal, normal, id);
	}
	public FadeButton(Texture normal, Texture click, int id)
	{
		super(normal, click, id);
	}
	
	public void fadeIn(float waiting, float fadespeed)
	{
		_waiting = waiting;
		// A non-positive speed is replaced by 0.1 so the fade-in always advances.
		float speed = fadespeed <= 0.0f ? 0.1f : fadespeed;
		_alpha = 0;
		_fadespeed = speed;
		_state = STATE_FADEIN;
	}
	
	public void fadeOut(float waiting, float fadespeed)
	{
		_waiting = waiting;
		// Any speed that is zero or positive is replaced by -0.1. Callers must pass a negative
		// value to choose their own fade-out speed.
		float speed = fadespeed >= 0.0f ? -0.1f : fadespeed;
		_alpha = 1.0f;
		_fadespeed = speed;
		_state = STATE_FADEOUT;
	}

	@Override
	public void update(GameContext context)
	{
		float stride = context.getStride();
		if(_waiting > 0)
		{
			_waiting -= stride;
			if(_waiting >= 0)
			{
				return;
			}
			// Only the part of the stride left after the wait ends is applied. With waiting 0.05
			// and stride 0.16, waiting becomes -0.11 and the fade steps by 0.11.
			stride = -_waiting;
		}
		float nextAlpha = _alpha + _fadespeed * stride;
		if(_state == STATE_FADEIN)
		{
			if(nextAlpha >= 1.0f)
			{
				_alpha = 1.0f;
				_state = STATE_ACTIVE;
			}
			else
			{
				_alpha = nextAlpha;
			}
		}
		else if(_state == STATE_FADEOUT)
		{
			if(nextAlpha <= 0.0f)
			{
				_alpha = 0.0f;
				_state = STATE_INVISIABLE;
			}
			else
			{
				_alpha = nextAlpha;
			}
		}
	}
	@Override
	public void drawing(GL10 gl)
	{
		switch (_state)
		{
			case (STATE_FADEIN):
			case (STATE_FADEOUT):
				gl.glPushMatrix();
				gl.glTranslatef(_x, _y, _z);
				if(_degree != 0)
				{
					gl.glRotatef(_degree, 0, 0, 1);
				}
				if(_scalex != 1.0f || _scaley != 1.0f)
				{
					gl.glScalef(_scalex, _scaley, 1.0f);
				}
				gl.glTranslatef(_offsetx, _offsety, 0);
				// All four channels are scaled by alpha, and the colour is reset to white
				// afterwards so later drawing is not tinted.
				gl.glColor4f(_alpha, _alpha, _alpha, _alpha);
				drawComponent(gl);
				gl.glColor4f(1, 1, 1, 1);
				gl.glPopMatrix();
				break;
			case (STATE_ACTIVE):
				gl.glPushMatrix();
				gl.glTranslatef(_x, _y, _z);
				if(_degree != 0)
				{
					gl.glRotatef(_degree, 0, 0, 1);
				}
				if(_scalex != 1.0f || _scaley != 1.0f)
				{
					gl.glScalef(_scalex, _scaley, 1.0f);
				}
				gl.glTranslatef(_offsetx, _offsety, 0);
				drawComponent(gl);
				gl.glPopMatrix();
				break;
		}
	}
	
	@Override
	public boolean isTouched(float x, float y)
	{
		// Fading or invisible buttons never report a touch.
		if(_state != STATE_ACTIVE)
		{
			return false;
		}
		return super.isTouched(x, y);
	}
	
	public boolean isActive()
	{
		return _state == STATE_ACTIVE;
	}
	
	public boolean isInvisiable()
	{
		return _state == STATE_INVISIABLE;
	}
	
	
}
