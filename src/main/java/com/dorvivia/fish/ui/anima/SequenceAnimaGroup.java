/*
 * Plays its children one after another on a single target: the group clock runs over the current
 * child's duration and passes its fraction to that child, and when the duration is reached it
 * moves _index on and loads the next child's duration. Only reset loads the first child's
 * duration, so it is needed before the first update. The group is finished once _index reaches
 * _count, which is already true for an empty group.
 */
package com.dorvivia.fish.ui.anima;

import com.dorvivia.game.drawable.AbstractDrawable;

import java.util.ArrayList;

/**
 * 
 * 顺序动画使用同一个target
 * 
 */
public class SequenceAnimaGroup extends AbstractAnimaGroup
{
	/**
	 * 当前动画所在动画数组的索引
	 */
	protected int _index = 0;

	public SequenceAnimaGroup(AbstractDrawable target)
	{
		super(target);
	}
	
	public SequenceAnimaGroup(){}
	
	public SequenceAnimaGroup(AbstractDrawable target ,IAnima[] childs)
	{
		super(target,childs);
	}
	
	public SequenceAnimaGroup(AbstractDrawable target ,ArrayList<IAnima> animas)
	{
		super(target,animas);
	}
	
	@Override
	public void update(float stride) 
	{
		if (isFinish())
		{
			return;
		}
		
		_current += stride;
		
		if (_current >= _lasting)
		{
			updateTo(1f);
			//执行结束的一方必须是当前所在的动画段
			childAnimaFinish(_index);
		}
		else
		{
			updateTo(_current / _lasting);
		}
	}
	
	protected void childAnimaFinish(int index)
	{
		_childs[index].apply(_target);
		
		// Time that runs past the end of a child is dropped, because the next child starts again
		// from 0.
		int nindex = index + 1;
		if (nindex < _count)
		{
			_lasting = _childs[nindex].getLasting();
			_current = 0;
			_finish = false;
			_index = nindex;
		}
		else
		{
			_finish = true;
			_index = _count;
		}
	}

	@Override
	public void updateTo(float percent)
	{
		if (!isFinish())
		{
			_childs[_index].updateTo(percent);
		}
		
		apply(_target);
	}
	
	@Override
	public boolean isFinish() 
	{
		return _index == _count || super.isFinish();
	}

	@Override
	public void reset() 
	{
		super.reset();
		_index = 0;
		if (_count > 0)
		{
			_lasting = _childs[_index].getLasting();
			_current = 0;
			apply(_target);
		}
	}
	
	@Override
	public void apply(AbstractDrawable target)
	{
		if (!isFinish())
		{
			_childs[_index].apply(_target);
		}
	}

}
