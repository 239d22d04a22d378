/*
 * An Anima whose update and apply do nothing, so it never changes its target.
 */
package com.dorvivia.fish.ui;

import com.dorvivia.fish.ui.anima.Anima;
import com.dorvivia.game.drawable.AbstractDrawable;

public class ShowAnima extends Anima{

	public ShowAnima() {
	}

	@Override
	public void updateTo(float percent) {
		
	}

	@Override
	public void apply(AbstractDrawable target) {
	}

}
