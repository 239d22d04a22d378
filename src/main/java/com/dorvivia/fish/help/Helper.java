/*
 * Base class for tutorial steps, holding the shared screen geometry, the state, and the fade and
 * move flags. Subclasses advance _state in update. updateFocus and updateUnFocus wait on the
 * HelperShower mask fades. moveFish and resetMove slide a fish school in from off screen, and
 * addFish spawns that school with this helper passed to each fish. wrapClickListener places the
 * helper between the touch checker and the game's UI listener.
 */
package com.dorvivia.fish.help;

import android.view.MotionEvent;

import com.dorvivia.fish.GameContext;
import com.dorvivia.fish.adapter.FishStatistic;
import com.dorvivia.fish.adapter.GameAdapter;
import com.dorvivia.fish.adapter.HelpAdapter;
import com.dorvivia.fish.fishes.Fish;
import com.dorvivia.fish.fishes.FishFactory;
import com.dorvivia.fish.fishes.FishGroup;
import com.dorvivia.fish.scene.IMoveAdapter;
import com.dorvivia.fish.shop.ui.ITextId;
import com.dorvivia.fish.view.Net;
import com.dorvivia.game.cache.ArrayCacheable;
import com.dorvivia.game.drawable.frame.Frame;
import com.dorvivia.game.model.DrawableSprite;
import com.dorvivia.game.ui.AbstractButton;
import com.dorvivia.game.widget.TouchChecker;

public abstract class Helper implements IMoveAdapter,ITextId,DrawableSprite<GameContext>,TouchChecker.ClickListener{

	/**
	 * Radius of the circle around a focus point on which arrows and tips are placed.
	 */
	public static final float RADIUS = 92.0f;
	public static final int STATE_INIT = 0;
	/**
	 * 16 lies above every subclass state value; it marks a step that is done.
	 */
	public static final int STATE_NONE = 16;
	public static final int FOCUS_BT_LEFT = 0;
	public static final int FOCUS_BT_RIGHT = 1;
	
	protected GameContext _context;
	protected boolean _focusend;
	protected boolean _finish;
	protected int _state;
	protected float _fishx;
	protected float _fishy;
	protected float _focusx;
	protected float _focusy;
	protected float _fradius;
	protected float _left;
	protected float _right;
	protected float _centerx;
	protected float _centery;
	protected float _stopx;
	/**
	 * Flat x,y pairs, one pair per fish, relative to the school centre.
	 */
	protected float[] _offsets;
	protected float _tipshow;
	protected Frame _arrow;
	protected boolean _movefinish;
	protected boolean _unfocusend;
	protected HelperShower _shower;
	protected GameAdapter _game;
	protected HelpAdapter _helpAdapter;
	protected TouchChecker.ClickListener _uilistener;
	protected TouchChecker _checker;
	public int _destid;
	public float _scale;
	
	public Helper(GameContext context,HelpAdapter adapter,GameAdapter game,HelperShower shower){
		_context = context;
		_game = game;
		_shower = shower;
		_helpAdapter = adapter;
	}
	
	public void setPosition(float x,float y){
		_focusx = x;
		_focusy = y;
	}
	
	protected void wrapClickListener(){
		// Fills an empty checker from the game's own, keeps the listener it carried, and installs
		// this helper in its place so buttonClick can filter clicks.
		_checker = TouchChecker.getEmptyChecker();
		_game.cloneChecker(_checker);
		_uilistener = _checker.getTouchListener();
		_checker.setTouchListener(this);
	}
	
	@Override
	public void buttonClick(AbstractButton bt){
		// Forwards only when chooseUiButton returns true; this needs wrapClickListener to have
		// run, or _uilistener is null.
		if(chooseUiButton(bt))
			_uilistener.buttonClick(bt);
	}
	
	public boolean isFinish(){
		return _finish;
	}
	
	/**
	 * _focusend and _movefinish are not cleared here; subclasses reset them themselves, for
	 * example via resetMove.
	 */
	public void reset(){
		_finish = false;
		_unfocusend = false;
		_state = STATE_INIT;
	}
	
	public void tipCountDown(GameContext context){
		_tipshow -= context.getStride();
	}
	
	public void updateFocus(GameContext context){
		// Advances the fade-in by the frame stride until it reports finished, then latches
		// _focusend so no further updates are made.
		if(!_focusend){
			_shower.updateFadeIn(context.getStride());
			if(_shower.isFadeInFinish()){
				_focusend = true;
			}
		}
	}
	
	public void updateUnFocus(GameContext context){
		// When the fade-out finishes, this also hides the mask so it stops drawing.
		if(!_unfocusend){
			_shower.updateFadeOut(context.getStride());
			if(_shower.isFadeOutFinish()){
				_unfocusend = true;
				_shower.hideMask();
			}
		}
	}
	
	public void moveFish(float stride){
		if(!_movefinish){
			// Moves 10 units per stride unit, so a stride of 1 gives 10 units a frame; the
			// position is clamped to _stopx so the school never overshoots.
			_fishx += 10.0f*stride;
			if(_fishx>=_stopx){
				_fishx = _stopx;
				_movefinish = true;
			}
		}
	}
	
	public abstract boolean chooseUiButton(AbstractButton bt);
	
	public abstract void genFish(GameContext context, FishFactory fac, FishStatistic stic,
			ArrayCacheable<Fish> renderArray, ArrayCacheable<FishGroup> garr);
	
	public abstract int getActType();
	
	public abstract int onTouch(float x,float y,MotionEvent me);
	
	public void noticeToolAct(int destid){
		
	}

	public boolean filterTools(int toolid){
		return false;
	}
	
	public void noticeFishCatch(Net net,Fish fish){
		
	}
	
	public void addFish(float x,float y,float[] offsets,int tp,FishFactory fac,ArrayCacheable<Fish> renderArray){
		// offsets must have an even length; each pair creates one fish of type tp and stores its
		// offset in _paramF so move can keep the formation.
		for(int i=0;i<offsets.length;i+=2){
			Fish fish = fac.createFish(tp);
			fish._param._paramF[0] = offsets[i];
			fish._param._paramF[1] = offsets[i+1];
			fish._degree = 0;
			fish.setPosition(x+offsets[i], y+offsets[i+1]);
			fish.moveAsBonus(this);
			renderArray.add(fish);
		}
	}
	
	protected void initScreen(){
		_centerx = _context.getScreenPointX(0.5f);
		_centery = _context.getScreenPointY(0.5f);
		_left = _context.getScreenPointX(0.0f);
		_right = _context.getScreenPointX(1.0f);
		// The school stops at 0.382 of the screen width.
		_stopx = _context.getScreenPointX(0.38f+0.002f);
		_offsets= new float[]{35,35, - 40,15, 5,-45};
		// Starts 100 units left of the screen's left edge, out of view.
		_fishx = _left - 100;
		_fishy = _centery;
	}
	
	protected void resetMove(){
		_fishx = _left - 100;
		_fishy = _centery;
		_movefinish = false;
	}
}
