/*
 * Loads six background frames, a normal, highlighted and disabled one for each of the small and
 * big button sizes, and draws the right one behind a NamedButton. The normal frame of the matching
 * size also fixes the button's own size through initSize.
 */
package com.dorvivia.fish.shop.ui;

import com.dorvivia.fish.GameContext;
import com.dorvivia.game.drawable.frame.Frame;

import javax.microedition.khronos.opengles.GL10;

public class ButtonBg {
	public ButtonBg(GameContext context){
		_smallNormal = context.createFrame(107);
		_smallHl = context.createFrame(108);
		_smallDis = context.createFrame(106);

		_bigNormal = context.createFrame(104);
		_bigHl = context.createFrame(105);
		_bigDis = context.createFrame(103);
	}
	public void drawButtonBg(NamedButton bt, GL10 gl){
		// Disabled is checked before hover, so a disabled button keeps its disabled look even
		// while the pointer is over it.
		if(bt.isBig()){
			if(bt.isDisable()){
				_bigDis.drawing(gl);
			} else if(bt.isInArea()){
				_bigHl.drawing(gl);
			} else {
				_bigNormal.drawing(gl);
			}
		} else {
			if(bt.isDisable()){
				_smallDis.drawing(gl);
			} else if(bt.isInArea()){
				_smallHl.drawing(gl);
			} else {
				_smallNormal.drawing(gl);
			}
		}		
	}
	/**
	 * Called from the NamedButton constructor before it centres itself and places its label, so
	 * the size must be set here first.
	 */
	public void initSize(NamedButton bt){
		if(bt.isBig()){				
			bt.setSize(_bigNormal.getWidth(), _bigNormal.getHeight());
		} else {
			bt.setSize(_smallNormal.getWidth(), _smallNormal.getHeight());
		}
	}
	private Frame _smallNormal;
	private Frame _smallHl;
	private Frame _smallDis;
	
	private Frame _bigNormal;
	private Frame _bigHl;
	private Frame _bigDis;
}
