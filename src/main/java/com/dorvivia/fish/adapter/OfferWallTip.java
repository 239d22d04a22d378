/*
 * Draws a hidden-by-default centred popup image and turns touches on it into button codes,
 * reporting a press only when it starts and ends on the same button.
 */
package com.dorvivia.fish.adapter;

import android.view.MotionEvent;

import com.dorvivia.fish.GameContext;
import com.dorvivia.game.drawable.container.CombineDrawable;
import com.dorvivia.game.drawable.frame.Frame;

import javax.microedition.khronos.opengles.GL10;

public class OfferWallTip extends CombineDrawable
{
	public static final int BUTTON_CLOSE = 0;
	public static final int BUTTON_OK = 1;
	
	private Frame _picture;
	private int _lastclick = -1 ;
	
	public OfferWallTip(GameContext context) 
	{
		_picture = context.createFrame(391);
		_visiable = false;
		_width = _picture.getWidth();
		_height = _picture.getHeight();
		
		aline(.5f, .5f);
	}

	@Override
	protected void drawComponent(GL10 gl) 
	{
		_picture.drawing(gl);
	}

	
	
	

	public boolean isVisiable()
	{
		return _visiable;
	}

	public void setVisiable(boolean visiable)
	{
		_visiable = visiable;
	}

	/**
	 * OK is a band 240 wide around the centre line with local y between 18 and 67; close is the 65
	 * by 65 square at the far corner. Elsewhere gives -1.
	 */
	private int getButton(float x ,float y)
	{
		float dx = toLocalX(x);
		float dy = toLocalY(y);
		
		int type = -1;
		//确定按钮
		dx -= _width/2;
		dy -= 18;
		if(Math.abs(dx)<120&&dy>0&&dy<49)
		{
			type = BUTTON_OK;
		}else
		{
			dx = toLocalX(x) - _width;
			dy = toLocalY(y) - _height;
			if(dx < 0&& dx > -65 && dy < 0 && dy > -65)
			{
				type = BUTTON_CLOSE;
			}
		}
		
		return type ;
	}
	
	public int onTouch(float x , float y , int action ) 
	{
		int event = -1 ;
		switch (action)
		{
		case MotionEvent.ACTION_DOWN:
			_lastclick = getButton(x, y);
			break;
		case MotionEvent.ACTION_UP:
			// A press that moves off its button, or starts outside any button, yields -1.
			if(_lastclick == getButton(x, y) && _lastclick != -1)
			{
				event = _lastclick;
			}
			break;
		}
		
		return event;
	}
	
	
}
