/*
 * A button with a disabled state, in which it ignores touches and draws a separate disabled frame
 * instead of its normal and click frames.
 */
package com.dorvivia.fish.ui;

import com.dorvivia.game.drawable.AbstractDrawable;
import com.dorvivia.game.drawable.frame.Frame;
import com.dorvivia.game.textures.Texture;
import com.dorvivia.game.ui.Button;

import javax.microedition.khronos.opengles.GL10;

public class StatusButton extends Button{
	
	private AbstractDrawable _disframe;
	private boolean _disable;
	
	/**
	 * One texture serves every state, including the disabled one.
	 */
	public StatusButton(Texture normal, int id) {
		super(normal, normal, id);
		_disframe=_normalt;
	}

	public StatusButton(Texture click,Texture normal,Texture disable,int id){
		// Passes normal before click to Button, which differs from the order of this constructor's
		// own parameters.
		super(normal,click,id);
		_disframe=new Frame(disable);
	}
	
	@Override
	public boolean isTouched(float x, float y) {
		return _disable?false:super.isTouched(x, y);
	}
	
	@Override
	protected void drawComponent(GL10 gl) {
		if(_disable){
			_disframe.drawing(gl);
		}else{
			super.drawComponent(gl);
		}
	}

	@Override
	public boolean isDisable() {
		return _disable;
	}

	@Override
	public void setDisable(boolean disable) {
		_disable=disable;
	}
	
	
	
}
