/*
 * Plays a one-shot flash that fades in, holds for a single update and fades out. shot() starts it
 * from zero alpha; update() steps the state while drawing() renders only while the flash is
 * active, and isFinish() tells the caller when it is over.
 */
package com.dorvivia.fish.view;

import com.dorvivia.fish.GameContext;
import com.dorvivia.game.drawable.frame.ColorFrame;
import com.dorvivia.game.model.ISprite;

import javax.microedition.khronos.opengles.GL10;

public class ShotMask extends ColorFrame implements ISprite<GameContext>{

	public static final int ALPHA_INCREASE = 0 ;

	public static final int ALPHA_HOLD = 1;

	public static final int ALPHA_DECREASE = 2 ;

	public static final int NONE = 3;

	private int _status = NONE ;

	public static final float FADE_SPEED = 0.3f;
	
	public ShotMask(float width, float height, int rgba) {
		super(width, height, rgba);
	}

	@Override
	public void update(GameContext context) {

		switch (_status) {
		case ALPHA_INCREASE:
			// With a stride of 1, alpha goes 0.3, 0.6, 0.9 and is then clamped to 1, so the
			// fade-in takes four updates.
			_alpha += FADE_SPEED * context.getStride();

			if (_alpha >= 1) 
			{
				_alpha = 1;
				_status = ALPHA_HOLD;
			}

			break;
		case ALPHA_HOLD:
			// The hold lasts exactly one update before fading back out.
			_status = ALPHA_DECREASE;
			break;
		case ALPHA_DECREASE:

			_alpha -= FADE_SPEED * context.getStride();
			if (_alpha <= 0) 
			{
				_alpha = 0;
				_status = NONE;
			}

			break;
		}
		
		if (_status != NONE) {
			// All four channels get the alpha value, so the colour passed to the constructor is
			// replaced while the flash runs.
			setColor(_alpha, _alpha, _alpha, _alpha);
		}
		
	}

	public boolean isFinish()
	{
		return _status == NONE;
	}
	
	@Override
	public void drawing(GL10 gl) {
		if(_status!=NONE)
		{
			super.drawing(gl);
		}
	}
	
	
	public void shot() {
		_status = ALPHA_INCREASE;
		_alpha = 0;
	}
	
	/**
	 * Cuts the flash off at once; _alpha is left as it is until the next shot() resets it.
	 */
	public void hide()
	{
		_status = NONE; 
	}
}
