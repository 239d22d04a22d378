/*
 * Linear animation that drives the help mask: each updateTo copies the value into the mask's alpha
 * and enlarges the mask as the alpha drops.
 */
package com.dorvivia.fish.help;

import com.dorvivia.fish.help.ui.HelpShadow;
import com.dorvivia.fish.ui.anima.commons.LinerAnima;

public class MaskFadeAnima extends LinerAnima {
	
	private HelpShadow _shadow;
	
	public MaskFadeAnima(float from, float to, float factor, HelpShadow shadow) {
		super(from, to, factor);
		_shadow = shadow;
	}

	@Override
	public void updateTo(float a){
		super.updateTo(a);
		// Scale is 1 + 0.75 * (1 - value), so a value of 1 gives scale 1 and a value of 0 gives
		// 1.75.
		float f = (1-_value); 
		_shadow.setAlpha(_value);
		_shadow.setScale(1+0.75f*f);
	}

}
