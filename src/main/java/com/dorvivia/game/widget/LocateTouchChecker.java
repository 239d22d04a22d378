/*
 * Hit-tests buttons that sit inside drawable hierarchies. For each button it collects the chain of
 * parents up to the root, then converts the touch point from the outermost ancestor inward before
 * asking the button. Each button is marked in or out of the area, and the first touched index, or
 * -1, is returned.
 */
package com.dorvivia.game.widget;

import com.dorvivia.game.cache.FixArray;
import com.dorvivia.game.drawable.AbstractDrawable;
import com.dorvivia.game.ui.AbstractButton;

public class LocateTouchChecker extends TouchChecker {
	private FixArray<AbstractDrawable> _trace = new FixArray<AbstractDrawable>(new AbstractDrawable[8]);
	public LocateTouchChecker(AbstractButton[] tar, ClickListener listener) {
		super(tar, listener);
	}

	@Override
	protected int updateButtonStat(float x, float y) {
		int clickBt = -1;
		int len = _buttons.length;
		for(int i = 0 ;i<len;i++){
			AbstractButton bt = _buttons[i];
			// The trace is reused, so it is cleared for each button.
			_trace.clear();
			AbstractDrawable parent = bt;
			while(true){
				parent = parent.getParent();
				if(parent==null){
					boolean touch;
					if(_trace.size()!=0){
						float rx = x;
						float ry = y;
						// The walk runs from the last entry, the outermost ancestor, to the direct
						// parent, so each conversion applies to coordinates that are already local
						// to the level above.
						for(int index = _trace.size()-1;index >-1;index--){
							rx = _trace.get(index).toLocalX(rx);
							ry = _trace.get(index).toLocalY(ry);
						}
						touch = bt.isTouched(rx, ry);
					}else{
						touch = bt.isTouched(x,y);
					}
					if(touch){
						if(clickBt == -1){
							clickBt = i;
						}
						bt.inArea();
					}else{
						bt.outOfArea();
					}
					break;
				}else{
					_trace.add(parent);
				}
			}
			
		}
		return clickBt;
	}
}
