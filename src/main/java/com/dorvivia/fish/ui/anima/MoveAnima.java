/*
 * Slides a target vertically into this object's position while fading it in. startMoving sets the
 * start offset and speed, and update moves the target on each tick until the offset climbs past
 * zero, then pins it at the final position with full alpha.
 */
package com.dorvivia.fish.ui.anima;

import com.dorvivia.fish.GameContext;
import com.dorvivia.game.drawable.AbstractDrawable;
import com.dorvivia.game.model.DrawableSprite;

import javax.microedition.khronos.opengles.GL10;

public class MoveAnima extends AbstractDrawable implements DrawableSprite<GameContext>
{
	private AbstractDrawable _target;
	private float _targetOffset;
	private float _speed;
	private float _alphaParam;
	private boolean _finish;
	
	public MoveAnima(AbstractDrawable target)
	{
		_target = target;
	}
	
	public void startMoving(float offsety,float speed)
	{
		_targetOffset = offsety;
		_speed = speed;
		_finish = false;
		// Alpha grows linearly as the offset shrinks: a start offset of -100 gives a factor of
		// 0.01, so at -50 the alpha is 0.5 and at 0 it is 1.
		_alphaParam = 1.0f / Math.abs(_targetOffset);
		
		_target._alpha = 0;
		_target.setPosition(_x, _y + _targetOffset);
	}
	
	@Override
	public void update(GameContext c) 
	{
		if (!_finish)
		{
			_targetOffset += _speed * c.getStride();
			
			if (_targetOffset > 0)
			{
				_targetOffset = 0;
				_target._alpha = 1;
				_target.setPosition(_x, _y);
				_finish = true;
			}
			else
			{
				_target.setPosition(_x, _y + _targetOffset);
				_target._alpha = 1 + _targetOffset * _alphaParam;
			}
		}
	}

	@Override
	public void drawing(GL10 gl){}

	public boolean isFinish()
	{
		return _finish;
	}
}
