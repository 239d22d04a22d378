/*
 * Holds the child animations of sequence and parallel groups in a growable array, together with a
 * shared drawable target that subclasses apply the children to. Only the first _count slots are
 * live, and reset rewinds the group's own clock and then every live child.
 */
package com.dorvivia.fish.ui.anima;

import com.dorvivia.game.drawable.AbstractDrawable;

import java.util.ArrayList;

/**
 * 动画组，主要用于顺序和并序动画组合
 * 
 */
public abstract class AbstractAnimaGroup extends Anima
{
	/**
	 * Number of slots added each time the array is full, and the starting capacity used by the
	 * constructors that take no child list.
	 */
	protected static final int INCREASE = 8;

	protected IAnima[] _childs;

	/**
	 * 容量
	 */
	protected int _capacity;

	/**
	 * 数量
	 */
	protected int _count;
	
	protected AbstractDrawable _target;
	
	public AbstractAnimaGroup(AbstractDrawable target ,IAnima[] childs)
	{
		_capacity = _count = childs.length;
		_childs = new IAnima[_capacity];
		System.arraycopy(childs, 0, _childs, 0, _count);
		_target = target;
	}
	
	public AbstractAnimaGroup(AbstractDrawable target ,ArrayList<IAnima> animas)
	{
		_capacity = _count = animas.size();
		_childs = new IAnima[_capacity];
		animas.toArray(_childs);
		_target = target;
	}
	
	public AbstractAnimaGroup(AbstractDrawable target)
	{
		_capacity = INCREASE;
		_childs = new IAnima[_capacity];
		_count = 0;
		_target = target;
	}
	
	public AbstractAnimaGroup()
	{
		_capacity = INCREASE;
		_childs = new IAnima[_capacity];
		_count = 0;
	}
	
	/**
	 * Appends at _count; when the array is full it grows by two steps, e.g. a full array of 8 is
	 * replaced by one of 24 and _capacity also becomes 24, so the two stay equal.
	 */
	public void addAnima(IAnima anima)
	{
		if (_count >= _capacity)
		{
			_capacity += INCREASE;
			IAnima[] childs = new IAnima[_capacity + INCREASE];
			System.arraycopy(_childs, 0, childs, 0, _count);
			_childs = childs;
			_capacity = _capacity + INCREASE;
		}
		_childs[_count++] = anima;
	}
	
	@Override
	public void reset() 
	{
		super.reset();
		for (int i = 0; i < _count; i++)
		{
			_childs[i].reset();
		}
	}

	public void setTarget(AbstractDrawable target)
	{
		_target = target;
	}
}
