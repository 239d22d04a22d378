/*
 * Draws a one-line counter: the fixed current-count label followed by the number given to
 * setCurrent, both vertically centred on the same line.
 */
package com.dorvivia.fish.shop.ui;

import com.dorvivia.fish.GameContext;
import com.dorvivia.game.drawable.container.CombineDrawable;
import com.dorvivia.game.font.frame.PlainText;

import javax.microedition.khronos.opengles.GL10;

public class ToolNumber extends CombineDrawable implements ITextId {
	private PlainText _strCurrent;
	
	private PlainText _iCount;
	
	private static final float ICON_LIMIT = 2;
	
	public ToolNumber(GameContext context) {
		_strCurrent = context.createText(FONT_LABEL, TextConstants.getText(CURRENT_TOOL_COUNT));
		_strCurrent.setAline(0, 0.5f);
		
		_iCount = context.createText(FONT_TEXT);
		_iCount.setAline(0, 0.5f);
	}
	
	public void layout() {
		_height = _strCurrent.getHeight();
		float line = _height * 0.5f;
		_strCurrent.setPosition(0, line);
		
		// The count starts ICON_LIMIT (2) units past the label's right edge, and the total width
		// ends at the count's right edge, so layout must run again after setCurrent changes the
		// number of digits.
		_iCount.setPosition(_strCurrent.toWorldX_p(1)+ICON_LIMIT, line);
		_width = _iCount.toWorldX_p(1);
		alineCenter();
	}
	
	public void setCurrent(int count) {
		_iCount.setText(Integer.toString(count));
	}
	
	@Override
	protected void drawComponent(GL10 gl) {
		_strCurrent.drawing(gl);
		_iCount.drawing(gl);
	}
}
