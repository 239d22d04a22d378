/*
 * Base clock for one-shot animations: update adds each stride to _current and passes the fraction
 * _current/_lasting to updateTo, sending exactly 1 and marking the animation finished once the
 * duration is reached; later updates are ignored until reset.
 */
package com.dorvivia.fish.ui.anima;

public abstract class Anima implements IAnima
{
	protected float _current;
	protected float _lasting;
	protected boolean _finish = false;
	
	public Anima()
	{
		
	}
	
	public Anima(float lasting)
	{
		_lasting = lasting;
	}

	@Override
	public boolean isFinish() 
	{
		return _finish;
	}

	@Override
	public float getLasting() 
	{
		return _lasting;
	}

	@Override
	public void reset() 
	{
		_current = 0.0f;
		_finish = false;
	}
	
	public float getProgress()
	{
		return _current / _lasting;
	}

	@Override
	public void update(float stride) 
	{
		if (!isFinish())
		{
			_current += stride;
			
			if (_current >= _lasting)
			{
				_finish = true;
				updateTo(1);
			}
			else
			{
				updateTo(_current / _lasting);
			}
		}
	}
}
