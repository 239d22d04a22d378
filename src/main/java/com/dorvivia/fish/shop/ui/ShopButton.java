/*
 * A NamedButton that also shows an icon and a cost text, with a separate message drawn in place of
 * all of these when the button is disabled. layout puts the icon in a left square as tall as the
 * button, the cost beside it and the name centred in the space to the right of the cost. When the
 * cost text needs reloading during a draw, it is reloaded and the layout recomputed so positions
 * follow its new width.
 */
package com.dorvivia.fish.shop.ui;

import com.dorvivia.fish.GameContext;
import com.dorvivia.game.drawable.frame.Frame;
import com.dorvivia.game.font.frame.PlainText;

import javax.microedition.khronos.opengles.GL10;

public class ShopButton extends NamedButton{
	public ShopButton(ButtonBg bg, Frame icon, GameContext context, String name,boolean big, int buttonId){
		super(bg, context, name, big, buttonId);
		_cost = context.createText(FONT_TEXT);
		_cost.setAline(0, 0.5f);
		_disable = context.createText(FONT_TEXT);
		_disable.setAline(0.5f,0.5f);
		_icon = icon;
		_icon.aline(0, 0.5f);
		// Runs after the superclass constructor has set the size and centred the name, moving the
		// name next to the cost.
		layout();
	}

	private void layout(){
		// The icon's left margin equals its vertical margin, so it sits centred in a square of
		// side _height; small buttons shift icon and cost right by 5.
		float line = _height * 0.5f;
		float margin = (_height - _icon.getHeight()) * 0.5f;
		if(_big){			
			_icon.setPosition(margin, line);
			_cost.setPosition(_height, line);
		} else {
			_icon.setPosition(margin + ICON_PADDING_LEFT, line);
			_cost.setPosition(_height + ICON_PADDING_LEFT, line);
		}
		
		// The name's centre is placed in the middle of the area right of the cost: width 200,
		// height 40 and cost width 30 give 200 - 65 = 135, the midpoint of 70 to 200.
		float x = _width - (_width - _height - _cost.getWidth()) * 0.5f;
		_name.setPosition(x, line);		
		_disable.setPosition(_width * 0.5f, line);
	}
	
	@Override
	public void setSize(float width, float height){
		_width = width;
		_height = height;
	}	
	
	public void setCost(int cost){
		_cost.setText(Integer.toString(cost));
	}
	public void setDisable(String text){
		_disable.setText(text);
	}
	
	@Override
	protected void drawBackground(GL10 gl) {
		_bg.drawButtonBg(this, gl);		
	}
	
	@Override
	protected void drawNormal(GL10 gl) {
		_icon.drawing(gl);
		// A new cost string changes its width, so the layout runs again before drawing.
		if(_cost.needReload()){
			_cost.load(gl);
			layout();
		}
		_cost.drawing(gl);		
		_name.drawing(gl);
	}

	@Override
	protected void drawFocus(GL10 gl) {		
		_icon.drawing(gl);
		if(_cost.needReload()){
			_cost.load(gl);
			layout();
		}
		_cost.drawing(gl);		
		_name.drawing(gl);
	}

	@Override
	protected void drawDisable(GL10 gl) {		
		// Draws only the disabled message, without the icon, cost or name.
		_disable.drawing(gl);
	}
	@Override
	public boolean isBig(){
		return _big;
	}
	private Frame _icon;
	private PlainText _cost;
	private PlainText _disable;
	private static final float ICON_PADDING_LEFT = 5;
	
	/**
	 * Loads all three texts and then lays out again, since the positions depend on their sizes.
	 */
	public void load(GL10 gl){
		_cost.load(gl);
		_name.load(gl);
		_disable.load(gl);
		layout();
	}
}
