/*
 * Runs a tutorial over a live GameAdapter by stepping through three helpers in a fixed order:
 * catching fish, changing the gun, then using a tool. The index _count selects the current helper,
 * which filters touches, chooses an action type for the game's mock update and touch paths,
 * supplies scripted fish through updateScene and draws its overlay over the game. When every
 * helper has reported finished, touches go straight to the game and update closes the tutorial
 * through the controller.
 */
package com.dorvivia.fish.adapter;

import android.view.MotionEvent;

import com.dorvivia.fish.GameContext;
import com.dorvivia.fish.SoundAdapter;
import com.dorvivia.fish.behavior.Behaviors;
import com.dorvivia.fish.fishes.Fish;
import com.dorvivia.fish.fishes.FishFactory;
import com.dorvivia.fish.fishes.FishGroup;
import com.dorvivia.fish.help.CatchFishHelper;
import com.dorvivia.fish.help.GunChangeHelper;
import com.dorvivia.fish.help.Helper;
import com.dorvivia.fish.help.HelperShower;
import com.dorvivia.fish.help.ToolUseHelper;
import com.dorvivia.game.cache.ArrayCacheable;

import javax.microedition.khronos.opengles.GL10;

public class HelpAdapter extends AbstractMenu
{
	public final static int HELP_NET = 0 ;
	public final static int HELP_BUTTON = 1 ;
	public final static int HELP_TOOLS = 2 ;
	
	public final static int TOUCH_NONE = 0 ;
	public final static int TOUCH_UI_AND_UNDER = 1 ;
	public final static int TOUCH_TOOLS = 2;
	public final static int TOUCH_SCREEN = 3;
	
	private GameAdapter _game;
	/**
	 * Indexed by the HELP_ constants; all three share one HelperShower.
	 */
	private Helper[] _helpers ;
	private int _count;
	private HelperShower _shower;
	
	public HelpAdapter(GameContext context,GameAdapter game) {
		super(context,AdapterConstants.HELP_ADAPTER);
		_game = game;
		_shower = new HelperShower(context);
		
		_helpers = new Helper[3];
		
		_helpers[HELP_NET] = new CatchFishHelper(_context,this,game,_shower);
		_helpers[HELP_BUTTON] = new GunChangeHelper(_context,this,game,_shower);
		_helpers[HELP_TOOLS] = new ToolUseHelper(_context,this,game,_shower,0);
	}

	@Override
	public void onResume() {
		_context.cleanText();
	}



	@Override
	public void onStart() {
		super.onStart();
		_shower.reset();
		_game.helpScene(this);
		_count = 0;
		_helpers[_count].reset();
	}
	
	/**
	 * Builds fresh helper instances but leaves _count as it is; onStart sets it back to 0.
	 */
	public void restart()
	{
		_helpers = new Helper[3];
		
		_helpers[HELP_NET] = new CatchFishHelper(_context,this,_game,_shower);
		_helpers[HELP_BUTTON] = new GunChangeHelper(_context,this,_game,_shower);
		_helpers[HELP_TOOLS] = new ToolUseHelper(_context,this,_game,_shower,0);
	}
	
	@Override
	public void onPause() {
		_game.onPause();
	}

	@Override
	public void onChange(float width, float height) {
		_game.onChange(width, height);
		_shower.onChange(width, height);
	}

	@Override
	public boolean onTouch(float x, float y, MotionEvent event) {
		
		if(_count < _helpers.length)
		{
			// The helper returns a touch type, and the game decides from it and the helper how to
			// handle the real touch.
			int touchtype = _helpers[_count].onTouch(x, y, event);
			_game.onMockTouch(x, y, event, touchtype ,_helpers[_count]);
			
		}else
		{
			_game.onTouch(x, y, event);
		}
		return true;
	}

	@Override
	public void onStop() {
		_game.onStop();
	}

	@Override
	public void update(GameContext context) {
		updateHelper(context);
		// Once finished, each call ends the help adapter, runs one real game update, releases the
		// selected tool and reports the help as shown.
		if(isFinished())
		{
			_context.getController().endHelpAdapter();
			_game.update(context);
			_game.releaseSelectTool();
			_context.finishShowHelp();
		}else
		{
			int type = _helpers[_count].getActType();
			_game.mockUpdate(context,type,_helpers[_count]);
		}
		
	}
	
	private void updateHelper(GameContext context)
	{
		if(_count < _helpers.length)
		{
			_helpers[_count].update(context);
			 // On finishing a helper the index advances; screen text is cleared and the next
			 // helper reset, unless the last one just ended.
			 if(_helpers[_count].isFinish())
			 {
				 _count++;
				 
				 if(_count != _helpers.length)
				 {
					 _context.cleanText();
					 _helpers[_count].reset();
				 }
			 }
		}
	}
	
	@Override
	public void onTimePass(long nanotime) {
		super.onTimePass(nanotime);
		_game.onTimePass(nanotime);
	}

	@Override
	public void render(GL10 gl) {
		_game.render(gl);
		if(_count < _helpers.length)
		{
			_helpers[_count].drawing(gl);
		}
	}

	public boolean isFinished()
	{
		return _count >= _helpers.length;
	}

	public void updateScene(GameContext gc, FishFactory fac, Behaviors behaviors, FishStatistic stic,ArrayCacheable<Fish> renderArray, ArrayCacheable<FishGroup> garr)
	{	
		if(_count < _helpers.length)
		{
			_helpers[_count].genFish(gc,fac,stic,renderArray,garr);
		}
	}

	public void click()
	{
		_context.playSound(SoundAdapter.SOUND_BUTTON);
	}
	
}
