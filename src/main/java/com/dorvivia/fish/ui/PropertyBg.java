/*
 * Decorates a shop item: a highlight frame drawn beneath it while highlighted, and a centred lock
 * frame drawn above it while it is visible but unavailable.
 */
package com.dorvivia.fish.ui;

import com.dorvivia.fish.GameContext;
import com.dorvivia.game.drawable.frame.Frame;
import com.dorvivia.store.ShopProperty;

import javax.microedition.khronos.opengles.GL10;

public class PropertyBg {

	private Frame _hightLight;
	private Frame _lock;
	
	public PropertyBg(Frame hightLight,GameContext context){
		_hightLight=hightLight;
		_lock=context.createFrame(408);
		_lock.alineCenter();
		_lock.setPosition(33, -18.5f);
	}
	
	/**
	 * This form leaves the lock unset, so drawAbove needs the other constructor whenever an item
	 * can be visible and unavailable.
	 */
	public PropertyBg(Frame hightLight) {
		_hightLight=hightLight;
	}

	public void drawUnder(ShopProperty prop,GL10 gl){
		if(prop.isHightLight()){
			_hightLight.drawing(gl);
		}
	}
	
	public void drawAbove(ShopProperty prop,GL10 gl){
		if(!prop.isAvaiable()&&prop.isPropVisiable()){
			_lock.drawing(gl);
		}
	}
}
