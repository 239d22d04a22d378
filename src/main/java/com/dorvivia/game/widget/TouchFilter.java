/*
 * Lets a caller decide whether a point hits a button in place of the button's own test.
 */
package com.dorvivia.game.widget;

import com.dorvivia.game.ui.AbstractButton;

public interface TouchFilter {
	/**
	 * Stands in for bt.isTouched(x, y).
	 */
	public boolean isTouched(float x, float y, AbstractButton bt);
}
