/*
 * Hit-tests buttons with a supplied TouchFilter instead of the buttons' own test. Every button is
 * marked in or out of the touch area, and the index of the first touched button, or -1, is
 * returned.
 */
package com.dorvivia.game.widget;

import com.dorvivia.game.ui.AbstractButton;

import java.util.List;

public class FilterTouchChecker extends TouchChecker {
	private TouchFilter _callback;
	public FilterTouchChecker(List<AbstractButton> buttons,
			ClickListener listener, TouchFilter callback) {
		super(buttons, listener);
		this._callback = callback;
	}
	@Override
	protected int updateButtonStat(float x, float y) {
		int len = _buttons.length;
		int clickBt = -1;
		for(int i = 0 ;i<len;i++){
			AbstractButton bt = _buttons[i];
			if(_callback.isTouched(x, y, bt)){
				// Only the first hit is returned, but overlapping later buttons are still marked
				// inArea.
				if(clickBt == -1){
					clickBt = i;
				}
				bt.inArea();
			}else{
				bt.outOfArea();
			}
		}
		return clickBt;
	}

}
