/*
 * Shows a shell count as a long-number display over a background frame; the drawable takes its
 * size from that frame.
 */
package com.dorvivia.fish.ui;

import com.dorvivia.fish.GameContext;
import com.dorvivia.game.drawable.container.CombineDrawable;
import com.dorvivia.game.drawable.frame.Frame;
import com.dorvivia.game.drawable.frames.NumberFrames;

import javax.microedition.khronos.opengles.GL10;

public class ShellsDrawable extends CombineDrawable{

	
	private Frame _background;
	private NumberFrames _shells;
	
	public ShellsDrawable(GameContext context){
		_background=context.createFrame(550);
		_shells=NumberFrames.getLongNumber(context.getTexture(393), -2);
		// The count reads zero until setShells is called.
		_shells.setNumber(0);
		_width=_background.getWidth();
		_height=_background.getHeight();
		layout();
	}

	private void layout() {
		_shells.setAline(0, 0);
		_shells.setPosition(36, 6);
	}
	
	@Override
	protected void drawComponent(GL10 gl) {
		_background.drawing(gl);
		_shells.drawing(gl);
	}

	/**
	 * Negative counts are shown as zero instead of with a sign.
	 */
	public void setShells(int num) {
		if(num<0){
			_shells.setNumberL(0);
		}else{
			_shells.setNumberL(num);
		}
	}
}
