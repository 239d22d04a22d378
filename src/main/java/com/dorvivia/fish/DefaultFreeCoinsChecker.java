/*
 * Shows a tip frame once per trigger, when notified of low coins or a shot with no coins, and
 * blocks touches while it is up. Each trigger has a flag that is cleared when it fires, so it
 * shows only once. save persists the flags, plus whether any remain, which lets createFreeCoins
 * skip this checker after all are spent. update counts down the minimum display time that onTouch
 * checks before an ACTION_UP closes the tip.
 */
package com.dorvivia.fish;

import android.content.Context;
import android.view.MotionEvent;

import com.dorvivia.game.PrefferHelper;
import com.dorvivia.game.drawable.frame.Frame;

import javax.microedition.khronos.opengles.GL10;

public class DefaultFreeCoinsChecker extends FreeCoinsChecker
{
	static final String TIP_KEY = "TIP_KEY";
	private static final float MIN_WAITING = 40.0f;
	private Frame _tip;
	
	private boolean _showing;
	private boolean _checkHelpEnd;
	private boolean _checkLessCoins;
	private boolean _checkEmptyShot;	
	private float _minwaiting;
	
	public DefaultFreeCoinsChecker(GameContext context)
	{
		super(context);
		_tip = context.createFrame(631);
	}
	
	public void init(Context context)
	{
		_checkHelpEnd = PrefferHelper.getPreffer(context, TIP_KEY+"_checkHelpEnd", false);
		_checkHelpEnd = false;
		_checkLessCoins = PrefferHelper.getPreffer(context, TIP_KEY+"_checkLessCoins", true);
		_checkEmptyShot = PrefferHelper.getPreffer(context, TIP_KEY+"_checkEmptyShot", true);
	}
	
	@Override
	public void save(Context context)
	{
		PrefferHelper.putPreffer(context, TIP_KEY+"_checkHelpEnd", false);
		PrefferHelper.putPreffer(context, TIP_KEY+"_checkLessCoins", _checkLessCoins);
		PrefferHelper.putPreffer(context, TIP_KEY+"_checkEmptyShot", _checkEmptyShot);
		
		PrefferHelper.putPreffer(context, TIP_KEY, !isFinished());
	}
	
	@Override
	public boolean isFinished() { return !(_checkEmptyShot|_checkHelpEnd|_checkLessCoins); }
	
	@Override
	public void layout(GameContext context)
	{
		_tip.alineCenter();
	}
	
	private void show()
	{
		_showing = true;
		_minwaiting = MIN_WAITING;
	}
	
	@Override
	public void noticeCoinsNum(int num)
	{
		// Fires only below 50 coins and never while a tip is already up; for example, 49 shows it
		// and 50 does not.
		if( _checkLessCoins && num < 50 && !_showing )
		{
			_checkLessCoins = false;
			
			show();
		}
	}
	
	@Override
	public void noticeShootAtNoCoins()
	{
		if( _checkEmptyShot && !_showing)
		{
			_checkEmptyShot = false;
			
			show();
		}
	}
	
	@Override
	public void noticeHelpEnd()
	{
		if( _checkHelpEnd && !_showing )
		{
			_checkHelpEnd = false;
			
			show();
		}
	}
	
	@Override
	public boolean onTouch(MotionEvent event)
	{
		if( _showing )
		{
			// With MIN_WAITING at 40 and a stride of 16, three updates (40 to 24 to 8 to -8) must
			// pass before ACTION_UP can close it.
			if( _minwaiting<=0 && event.getAction() == MotionEvent.ACTION_UP )
			{
				_showing = false;
			}
			return true;
		}
		return false;
	}

	@Override
	public void draw(GL10 gl) 
	{
		if( _showing )
			_tip.drawing(gl);
	}
	
	@Override
	public void update(GameContext context)
	{
		if( _showing )
		{
			_minwaiting-=context.getStride();
		}
	}
}
