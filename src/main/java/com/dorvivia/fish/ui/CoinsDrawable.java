/*
 * A coin-and-timer panel sized to its background frame. The coin count is anchored by its left
 * edge at (48,9) and the timer by its right edge at (198,9), so the timer grows leftward.
 * updateShow pushes new values, and drawComponent paints the background first and then both
 * numbers over it.
 */
package com.dorvivia.fish.ui;

import com.dorvivia.fish.GameContext;
import com.dorvivia.game.drawable.container.CombineDrawable;
import com.dorvivia.game.drawable.frame.Frame;
import com.dorvivia.game.drawable.frames.NumberFrames;
import com.dorvivia.game.textures.Texture;

import javax.microedition.khronos.opengles.GL10;

public class CoinsDrawable extends CombineDrawable
{
	private Frame _background;
	private NumberFrames _time;
	private NumberFrames _currentCoin;
	
	public CoinsDrawable(GameContext context)
	{
		_background = context.createFrame(118);
		_width = _background.getWidth();
		_height = _background.getHeight();
		Texture t = context.getTexture(393);
		_currentCoin = NumberFrames.getLongNumber(t, -2);
		_currentCoin.setNumber(0);
		t = context.getTexture(394);
		_time = new NumberFrames(t, -2, 10);
		_time.setNumber(0);
		layout();
	}
	private void layout()
	{
		_currentCoin.setAline(0, 0);
		_currentCoin.setPosition(48, 9);
		_time.setAline(1, 0);
		_time.setPosition(198, 9);
	}
	
	public void updateShow(int coins, int timecount)
	{
		// Coins go through setNumberL, the timer through setNumber.
		_currentCoin.setNumberL(coins);
		_time.setNumber(timecount);
	}
	
	@Override
	public void drawComponent(GL10 gl)
	{
		_background.drawing(gl);
		_currentCoin.drawing(gl);
		_time.drawing(gl);
	}

}
