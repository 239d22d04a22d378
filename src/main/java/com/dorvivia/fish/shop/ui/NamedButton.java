/*
 * A touchable shop button with a centred text label over a background drawn by ButtonBg. The
 * button takes its size from ButtonBg for its big or small variant, and the same label is drawn in
 * normal, focus and disabled states.
 */
package com.dorvivia.fish.shop.ui;

import com.dorvivia.fish.GameContext;
import com.dorvivia.game.font.frame.PlainText;
import com.dorvivia.game.ui.TouchArea;

import javax.microedition.khronos.opengles.GL10;

public class NamedButton extends TouchArea implements ITextId{
	public NamedButton(ButtonBg bg, GameContext context, String name, boolean big, int buttonId){
		_big = big;
		_bg = bg;
		
		// Must run before alineCenter and layout, because both depend on the width and height that
		// ButtonBg sets through setSize.
		_bg.initSize(this);
		alineCenter();
		
		_name = context.createText(FONT_TEXT, name);
		_name.setAline(0.5f, 0.5f);
		_buttonId = buttonId;
		layout();
	}
	
	private void layout(){
		// Places the centred label at the middle of the button.
		_name.setPosition(_width * 0.5f, _height * 0.5f);
	}

	public boolean isBig(){
		return _big;
	}
	public void setSize(float width, float height){
		_width = width;
		_height = height;
	}

	@Override
	protected void drawBackground(GL10 gl) {
		_bg.drawButtonBg(this, gl);
	}

	@Override
	protected void drawNormal(GL10 gl) {
		_name.drawing(gl);
	}

	@Override
	protected void drawFocus(GL10 gl) {
		_name.drawing(gl);		
	}

	@Override
	protected void drawDisable(GL10 gl) {		
			_name.drawing(gl);		
	}
	protected boolean _big;	
	protected PlainText _name;
	protected ButtonBg _bg;
}
