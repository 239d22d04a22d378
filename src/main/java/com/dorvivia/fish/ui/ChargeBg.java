/*
 * Draws the background behind a ChargeButton. It uses the highlighted frame while the button
 * reports isInArea and the normal frame otherwise. Size queries come from the normal frame, and
 * drawingAbove currently draws nothing.
 */
package com.dorvivia.fish.ui;

import com.dorvivia.fish.GameContext;
import com.dorvivia.game.drawable.frame.Frame;

import javax.microedition.khronos.opengles.GL10;

public class ChargeBg
{
	private Frame _bg;
	private Frame _bgHl;
	
	public ChargeBg(GameContext context)
	{
		_bg = context.createFrame(115);
		_bgHl = context.createFrame(116);
	}

	public float getWidth()
	{
		return _bg.getWidth();
	}
	
	public float getHeight()
	{
		return _bg.getHeight();
	}
	
	public void drawing(ChargeButton bt, GL10 gl)
	{
		if(bt.isInArea())
		{
			_bgHl.drawing(gl);
		}
		else
		{
			_bg.drawing(gl);
		}
	}
	
	public void drawingAbove(ChargeButton bt, GL10 gl)
	{
		
	}
}
