/*
 * Linear animation from a start alpha to a target alpha over the given time; each apply writes the
 * current value into the drawable's _alpha.
 */
package com.dorvivia.fish.adapter;

import com.dorvivia.fish.ui.anima.IAnima;
import com.dorvivia.fish.ui.anima.commons.LinerAnima;
import com.dorvivia.game.drawable.AbstractDrawable;

public class AlphaAnima extends LinerAnima implements IAnima {

	public AlphaAnima(float startAlpha, float targetAlpha, float time) {
		super(startAlpha, targetAlpha, time);
	}

	
	public void apply(AbstractDrawable ad) {
		ad._alpha = getValue();
	}

}
