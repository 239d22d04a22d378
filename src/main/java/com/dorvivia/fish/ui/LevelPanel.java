/*
 * Draws a level badge: a background frame with a vertical progress bar and a level number placed
 * on the same point, both refreshed through showPercent.
 */
package com.dorvivia.fish.ui;

import com.dorvivia.fish.GameContext;
import com.dorvivia.game.drawable.LayoutUtil;
import com.dorvivia.game.drawable.container.CombineDrawable;
import com.dorvivia.game.drawable.frame.Frame;
import com.dorvivia.game.drawable.frames.NumberFrames;
import com.dorvivia.game.textures.Texture;

import javax.microedition.khronos.opengles.GL10;

public class LevelPanel extends CombineDrawable {

	private Frame _background;
	private ProgressBar _progressbar;
	private NumberFrames _levelNumber;
	
	public LevelPanel(GameContext context){
		_background=context.createFrame(359);
		Texture backT=context.getTexture(358);
		Texture forT=context.getTexture(357);
		// A vertical close bar takes its fill range from the foreground texture's Y bounds.
		_progressbar=ProgressBar.createCloseBar(backT, forT, true);
		_progressbar.setPercent(0f);
		_progressbar.alineCenter();
		
		_levelNumber=new NumberFrames(context.getTexture(396),-4,10);
		_levelNumber.setAline(0.5f, 0.5f);
		_levelNumber.setNumber(0);
		
		_width=_background.getWidth();
		_height=_background.getHeight();
		_centerx=_width;
		_centery=_height;
		
		layout();
	}

	private void layout(){
		LayoutUtil.layoutTo(_background, 1, 1, 0, 0);
		
		// The number and the bar share one anchor, and drawComponent draws the number last so it
		// sits on top of the bar.
		_levelNumber.setPosition(-26, -29);
		
		_progressbar.setPosition(-26, -29);
	}
	@Override
	protected void drawComponent(GL10 gl) {
		_background.drawing(gl);
		_progressbar.drawing(gl);
		_levelNumber.drawing(gl);
	}
	
	/**
	 * progress is the fill fraction, passed straight to the bar without clamping.
	 */
	public void showPercent(float progress , int level){
		_progressbar.setPercent(progress);
		_levelNumber.setNumber(level);
	}
	
	
}
