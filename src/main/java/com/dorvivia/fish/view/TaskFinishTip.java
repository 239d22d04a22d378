/*
 * Shows a reward tip, a bonus icon next to "+N" text, that slides in by an offset animation,
 * stays, then slides out. show() fills in the icon and text and starts the slide-in; update()
 * moves SHOW to KEEP once the animation is fully shown and counts down the keep time, which
 * hasShow() reports. hide() starts the slide-out, and update() ends in STATUS_FINISH, after which
 * nothing is drawn.
 */
package com.dorvivia.fish.view;

import com.dorvivia.fish.GameContext;
import com.dorvivia.fish.shop.ui.ITextId;
import com.dorvivia.fish.task.FishTask;
import com.dorvivia.fish.ui.anima.commons.AccDccAnima;
import com.dorvivia.game.drawable.container.CombineDrawable;
import com.dorvivia.game.drawable.frame.Frame;
import com.dorvivia.game.font.frame.PlainText;
import com.dorvivia.game.model.ISprite;

import javax.microedition.khronos.opengles.GL10;

public class TaskFinishTip extends CombineDrawable implements ITextId, ISprite<GameContext> {

	private static final float OFFSETY = 80;

	private PlainText _text;
	
	private Frame _bg;

	private Frame _icon;
	
	/**
	 * Set by show() so that loading and layout of the new text happen on the next draw, which has
	 * the GL handle.
	 */
	private boolean _requestlayout;
	
	public static final int STATUS_SHOW = 0 ;
	
	public static final int STATUS_KEEP = 1 ;

	public static final int STATUS_HIDE = 2 ;
	
	public static final int STATUS_FINISH = 3 ;

	private int _state;
	
	private FishTask _task;
	
	private AccDccAnima _anima;

	/**
	 * Frames left in the keep phase; show() sets 30 and update() counts it down only in
	 * STATUS_KEEP.
	 */
	private float _keeptime;
	
	/**
	 * Only the field matching the last show() type is written, so the other keeps the value from
	 * an earlier call.
	 */
	private int _bonuscoin ; 
	
	private int _bonusshell; 
	
	
	public TaskFinishTip(GameContext context)
	{
		_bg = context.createFrame(626);
		_text = context.createText(FONT_TEXT);
		_text.setAline(0, 0.5f);

		_icon = context.createFrame(555);
		
		_anima = new AccDccAnima(0.6f, OFFSETY, 2);

		_width = _bg.getWidth();
		_height = _bg.getHeight();

	}
	
	@Override
	protected void drawComponent(GL10 gl) {
		if(_state<STATUS_FINISH)
		{
			if(_requestlayout)
			{
				// The new text is loaded before layout() places it.
				_text.load(gl);
				layout();
				_requestlayout = false;
			}
			
			if(_state==STATUS_KEEP)
			{
				_bg.drawing(gl);
				_icon.drawing(gl);
				_text.drawing(gl);
			}
			else 
			{
				gl.glPushMatrix();
				// While sliding, the whole tip is shifted up by the animation offset; in KEEP it
				// is drawn untranslated.
				gl.glTranslatef(0, -_anima.getOffset(), 0);
				_bg.drawing(gl);
				_icon.drawing(gl);
				_text.drawing(gl);
				gl.glPopMatrix();
			}
		}
	}

	private void layout()
	{
		_icon.setPosition(268, 57);
		// The text, anchored at its left edge and vertical middle, starts at the icon's right
		// edge, centred on it vertically.
		_text.setPosition(_icon.toWorldX_p(1),_icon.toWorldY_p(0.5f));
	}
	
	@Override
	public void update(GameContext context) {
		
		switch (_state) {
		case STATUS_SHOW:
			
			_anima.update(context.getStride());
			
			if(_anima.isShow())
			{
				_state = STATUS_KEEP;
			}
			
			break;
		case STATUS_KEEP:
			
			_keeptime-=context.getStride();
			
			break;
		case STATUS_HIDE:

			_anima.update(context.getStride());
			
			if(_anima.isHidden())
			{
				_state = STATUS_FINISH;
			}
			
			break;
		}
	}

	public boolean hasShow()
	{
		// True once the keep countdown drops below zero; hide() resets it to 0 so it reads false
		// afterwards.
		return _keeptime<0;
	}
	
	
	public void hide() {
		_state = STATUS_HIDE;
		_anima.hide();
		_keeptime = 0;
	}

	public void show( GameContext context, int bonus, boolean isCoins)
	{
		
		if(isCoins)
		{
			_bonuscoin = bonus ;
			// Texture 554 is used for coins and 555 for anything else, the same as the
			// constructor's default icon.
			_icon.resetTexture(context.getTexture(554));
			_icon.alineCenter();
		}
		else 
		{

			_bonusshell = bonus;
			
			_icon.resetTexture(context.getTexture(555));
			_icon.alineCenter();
		}
		
		_isCoins = isCoins;
		
		_text.setText("+" + bonus);
		
		_requestlayout = true;
		_state = STATUS_SHOW;
		_keeptime = 30 ;
		_anima.show();
		
	}

	public boolean isFinish()
	{
		return _state ==  STATUS_FINISH;
	}
	
	public void setTask(FishTask task)
	{
		_task = task;
	}
	
	public FishTask getTask()
	{
		return _task;
	}

	public void gone() {
		_state = STATUS_FINISH;
	}

	private boolean _isCoins;

	public boolean isCoins()
	{
		return _isCoins;
	}

	public float getIconX()
	{
		// Icon position in the parent's coordinates, found by adding the tip's own position to the
		// icon's offset.
		return _x + _icon._x;
	}
	
	public float getIconY()
	{
		return _y + _icon._y;
	}

	public int getCoins() {
		return _bonuscoin;
	}

	public int getShells() {
		return _bonusshell;
	}
	
}
