/*
 * Runs every child over one shared duration: the group's clock passes the same fraction to each
 * child's updateTo, and then all children apply themselves to the target in array order.
 */
package com.dorvivia.fish.ui.anima;

import com.dorvivia.game.drawable.AbstractDrawable;

public class ParallelAnimaGroup extends AbstractAnimaGroup
{
	public ParallelAnimaGroup(float lasting, AbstractDrawable target)
	{
		super(target);
		_lasting = lasting;
	}
	
	@Override
	public void updateTo(float percent) 
	{
		if (!isFinish())
		{
			for (int i = 0; i < _count; i++)
			{
				_childs[i].updateTo(percent);
			}
			
			apply(_target);
		}
		else
		{
			return;
		}
	}

	@Override
	public void apply(AbstractDrawable target)
	{
		for (int i = 0; i < _count; i++)
		{
			_childs[i].apply(target);
		}
	}

	
	@Override
	public void reset() 
	{
		super.reset();
		apply(_target);
	}
}
