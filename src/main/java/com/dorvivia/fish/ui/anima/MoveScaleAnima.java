/*
 * Slides a drawable vertically into this object's position while scaling it from a minimum to a
 * maximum size. startMoving swaps in the frame to animate and places it at the start offset, and
 * update advances it each tick until the offset passes zero.
 */
package com.dorvivia.fish.ui.anima;

import com.dorvivia.fish.GameContext;
import com.dorvivia.game.drawable.AbstractDrawable;
import com.dorvivia.game.drawable.frame.Frame;
import com.dorvivia.game.model.ISprite;

import javax.microedition.khronos.opengles.GL10;

public class MoveScaleAnima extends AbstractDrawable implements ISprite<GameContext>
{
	private AbstractDrawable _target;
	private float _targetOffset;
	private float _speed;
	private float _scaleparam;
	private float _mins = 1;
	private float _maxs = 1;
	private boolean _finish;
	
	public MoveScaleAnima(AbstractDrawable target)
	{
		_target = target;
	}
	
	public void startMoving(Frame bonusFrame,float offsety,float speed,float minscale,float maxscale)
	{
		_target = bonusFrame;
		_targetOffset = offsety;
		_speed = speed;
		_finish = false;
		
		_target.setPosition(_x, _y + _targetOffset);
		_target.setScale(minscale);
		
		_mins = minscale;
		_maxs = maxscale;
		
		// The scale is max minus offset times this factor, giving min at the start offset and max
		// at zero: offset -100, min 0.5 and max 1 give -0.005, so at -40 the scale is 0.8.
		_scaleparam = (_maxs - _mins) / _targetOffset;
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
				_target.setScale(_maxs - _targetOffset * _scaleparam);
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
