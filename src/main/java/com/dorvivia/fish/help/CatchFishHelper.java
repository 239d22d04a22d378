/*
 * Runs a tutorial step in which a school of fish slides in from off screen, stops, and is
 * spotlighted with a mask, an arrow and a tap hint until the player catches one. genFish spawns
 * the school and starts the state machine. update moves the fish and waits on the HelperShower
 * mask fades. noticeFishCatch and onTouch advance the later states. drawing picks what to render
 * from the same _state. Once the unfocus fade ends, the helper reports finished, and move then
 * releases the fish so they swim away.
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
import com.dorvivia.fish.shop.ui.TextConstants;
import com.dorvivia.fish.view.Net;
import com.dorvivia.game.cache.ArrayCacheable;
import com.dorvivia.game.font.frame.PlainText;
import com.dorvivia.game.ui.AbstractButton;
import com.dorvivia.game.utils.MathUtil;

import javax.microedition.khronos.opengles.GL10;

public class CatchFishHelper extends Helper {
	
	/**
	 * The states are consecutive values after STATE_INIT (0), so they run 1 to 6 in this order;
	 * move tests _state >= STATUS_UNFOCUS, so the order must be kept.
	 */
	private static final int STATE_RUNNING = STATE_INIT + 1;
	private static final int STATUS_FOCUS = STATE_RUNNING + 1;
	private static final int SHOW_TIP = STATUS_FOCUS + 1;
	private static final int STATUS_WAITING_TIP = SHOW_TIP + 1;
	private static final int STATUS_SHOW_NEXTTIP = STATUS_WAITING_TIP + 1;
	private static final int STATUS_UNFOCUS = STATUS_SHOW_NEXTTIP + 1;
	
	private PlainText _tip;
	/**
	 * Countdown in stride units, reduced on each update while waiting for the next tip.
	 */
	private int _waiting;
	/**
	 * Latched by the first catch so that only one fish goes through beCatch; later catches take
	 * the game's net path.
	 */
	private boolean _catchafish;
	
	public CatchFishHelper(GameContext context,HelpAdapter adapter,GameAdapter game,HelperShower shower){
		super(context, adapter, game, shower);
		initScreen();
		// initScreen has already copied the unshifted centre into _fishy, so this 60-unit shift
		// only affects the fish once reset calls resetMove.
		_centery += 60;
		_catchafish = false;
		_arrow = context.createFrame(628); 
		_arrow.setOffset(-2, -20);
		_tip = _context.createText(FONT_HELP_WHITE);
		_tip.setAline(0.0f,0.7f);
	}
	
	@Override
	public void reset(){
		super.reset();
		_catchafish = false;
		_shower.showMask();
		resetMove();
	}
	
	@Override
	public void genFish(GameContext context, FishFactory fac, FishStatistic stic, ArrayCacheable<Fish> renderArray, ArrayCacheable<FishGroup> garr){
		// Fish are added only in STATE_INIT, and the state changes right away, so the school is
		// spawned once; initScreen's six offsets give three fish of type 0.
		switch(_state){
		case STATE_INIT:
			addFish(_fishx,_fishy,_offsets,0,fac,renderArray);
			_state = STATE_RUNNING;
			break;
		}
	}
	
	@Override
	public void update(GameContext context){
		switch(_state){
		case STATE_RUNNING:
			moveFish(context.getStride());
			if(_movefinish){
				_shower.setPosition(_fishx, _fishy);
				float rad = RADIUS;
				// Places the arrow on the circle of radius 92 around the school at -25 degrees,
				// and the tip to its right.
				_arrow.setPosition(_fishx+rad*MathUtil.cosdegree(-25), _fishy+rad*MathUtil.sindegree(-25));
				_tip.setText(TextConstants.getText(HELP_TAP_SCREEN));
				_tip.setPosition(_arrow.toWorldX_p(1)+10, _arrow.toWorldY_p(0.5f));
				_shower.fadeIn();
				_focusend = false;
				_tipshow = 15;
				_state = STATUS_FOCUS; 
			}
			break;
		case STATUS_FOCUS:
			updateFocus(context);
			if(_focusend)
				_state = SHOW_TIP;
			break;
		// After the catch, 12 stride units pass before the text switches to the smaller "careful"
		// tip at -50 degrees on the same circle, and a 110-unit countdown starts.
		case STATUS_WAITING_TIP:
			_waiting -= context.getStride();
			if(_waiting<=0){
				_tip.setStyle(TextConstants.getStyle(FONT_HELP_SMALL));
				_tip.setText(TextConstants.getText(HELP_CAREFULY));
				_tip.setAline(0.0f, 1.0f);
				float rad = RADIUS;
				_tip.setPosition(_fishx+rad*MathUtil.cosdegree(-50), 
						_fishy+rad*MathUtil.sindegree(-50));
				_context.cleanText();
				_state = STATUS_SHOW_NEXTTIP;
				_waiting = 110; 
			}
			break;
		case STATUS_SHOW_NEXTTIP:
			// The second tip stays until this countdown reaches zero, unless onTouch moves to
			// unfocus earlier.
			_waiting -= context.getStride();
			if(_waiting<=0){
				_state = STATUS_UNFOCUS;
			}
			break;
		case STATUS_UNFOCUS:
			updateUnFocus(context);
			if(_unfocusend){
				_state = STATE_NONE;
				_finish = true;
			}
			break;
		}
	}

	@Override
	public void move(Fish fish, GameContext context){
		// Each fish is pinned to the school centre plus its stored offset, so the school moves as
		// one body.
		fish.updateAction(context);
		fish._x = _fishx+fish._param._paramF[0];
		fish._y = _fishy+fish._param._paramF[1];
		// Fish are released to leave once unfocus has begun, once the helper has finished, or once
		// the help adapter is no longer the controller's current one.
		if(_state>=STATUS_UNFOCUS||isFinish()||(!_context.getController().isCurrent(_helpAdapter))){
			fish.free();
			fish.setLeaving();
			fish.mentationSpeedKeep(1.8f, 0.04f, 100.0f);
		}
	}
	
	@Override
	public boolean canScare(Fish fish){
		return false;
	}
	
	@Override
	public boolean alineGroup(Fish fish){
		return false;
	}

	@Override
	public void drawing(GL10 gl) {
		_shower.drawing(gl);
		switch(_state){
		case STATUS_FOCUS:
			// During focus, the arrow and tip take the mask's alpha, so they fade in together with
			// it.
			float a = _shower.getMaskAlpha();
			_arrow._alpha = a;
			_tip._alpha = a;
			_arrow.drawing(gl);
			_tip.drawing(gl);
			break;
		case STATUS_UNFOCUS:
			a = _shower.getMaskAlpha();
			_tip._alpha = a;
			_tip.drawing(gl);
			break;
		case SHOW_TIP:
			_arrow._alpha = 1;
			_tip._alpha = 1;
			_arrow.drawing(gl);
			_tip.drawing(gl);
			break;
		case STATUS_SHOW_NEXTTIP:
			_tip.load(gl);
			_tip.drawing(gl);
			break;
		}
	}

	@Override
	public void noticeFishCatch(Net net,Fish fish){
		// Only a catch made while the tap tip is showing starts the fade-out and the waiting
		// countdown; the fish handling below runs for catches in every state.
		switch(_state){
		case SHOW_TIP:
			_shower.fadeOut();
			_waiting = 12;
			_state = STATUS_WAITING_TIP;
			break;
		}
		// The first caught fish is handled by beCatch; each later one enters the net through the
		// game, is freed and given a life of 50.
		if(!_catchafish){
			fish.beCatch();
			_catchafish = true;
		}else{
			_context.getController().getGame().fishEnterNet(fish, net);
			fish.free();
			fish.setLife(50);
		}
	}
	
	@Override
	public int getAbility(){
		// Reports 0 until the fish are spawned and 63 from STATE_RUNNING on.
		return _state<STATE_RUNNING?0:63;
	}

	@Override
	public void onRemove() {
	}

	@Override
	public int getActType() {
		return 0;
	}

	@Override
	public boolean chooseUiButton(AbstractButton bt) {
		return false;
	}

	@Override
	public int onTouch(float x, float y, MotionEvent me) {
		// In STATUS_SHOW_NEXTTIP, a touch after more than 50 of the 110 units have passed
		// (_waiting < 60) jumps to unfocus and returns TOUCH_NONE through the break. An earlier
		// touch falls through and is reported as a screen touch, like touches in the tip states.
		switch (_state) {
		case STATUS_SHOW_NEXTTIP:
			if(_waiting<60){
				_state = STATUS_UNFOCUS;
				break;
			}
		case SHOW_TIP:
		case STATUS_WAITING_TIP:
		case STATUS_UNFOCUS:
			return HelpAdapter.TOUCH_SCREEN;
		}
		return HelpAdapter.TOUCH_NONE;
	}
}
