/*
 * Base checker whose methods do nothing, used when no tips remain. The static factory picks either
 * this class or the tip-showing subclass, based on a saved preference.
 */
package com.dorvivia.fish;

import android.content.Context;
import android.view.MotionEvent;

import com.dorvivia.game.PrefferHelper;

import javax.microedition.khronos.opengles.GL10;

public class FreeCoinsChecker 
{
	public FreeCoinsChecker(GameContext context)
	{}
	
	public void layout(GameContext context) {}
	
	public void noticeCoinsNum(int num) {}
	
	public void noticeShootAtNoCoins(){}
	
	public void noticeHelpEnd() {}
	
	public boolean isFinished()
	{
		return false;
	}
	
	public boolean onTouch(MotionEvent event)
	{
		return false;
	}

	public void draw(GL10 gl) {}
	public void update(GameContext context) {}
	
	public void save(Context context)
	{}
	
	public static FreeCoinsChecker createFreeCoins(GameContext gcontext, Context context)
	{
		FreeCoinsChecker coins;
		// Defaults to true, so a first run gets the tip checker. It turns false only after
		// DefaultFreeCoinsChecker.save records that every tip has fired.
		boolean has = PrefferHelper.getPreffer(context, DefaultFreeCoinsChecker.TIP_KEY, true);
		if( has )
		{
			DefaultFreeCoinsChecker fcc = new DefaultFreeCoinsChecker( gcontext );
			fcc.init(context);
			coins = fcc;
		}
		else
			coins = new FreeCoinsChecker(gcontext);
		return coins;
	}
}
