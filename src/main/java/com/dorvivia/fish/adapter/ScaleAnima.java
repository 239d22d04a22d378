/*
 * Sets a drawable's scale to the linear animation's current value each time apply is called.
 */
package com.dorvivia.fish.adapter;

import com.dorvivia.fish.ui.anima.IAnima;
import com.dorvivia.fish.ui.anima.commons.LinerAnima;
import com.dorvivia.game.drawable.AbstractDrawable;

public class ScaleAnima extends LinerAnima implements IAnima
{
	public ScaleAnima(float start, float end, float lasting)
	{
		super(start, end, lasting);
	}

	public void apply(AbstractDrawable target)
	{
		target.setScale(getValue());
	}
}
