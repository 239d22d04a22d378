/*
 * Runs a tutorial step that spotlights the left cannon button with a mask, a flipped arrow and the
 * switch-cannon text, and ends once the player presses that button. It wraps the game's touch
 * checker so that button clicks pass through chooseUiButton before reaching the original listener.
 * update moves from init to focus to tip, and the left button triggers the unfocus fade; the
 * shared HelperShower times both fades. No fish are spawned or moved.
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
import com.dorvivia.fish.ui.GameUi;
import com.dorvivia.game.cache.ArrayCacheable;
import com.dorvivia.game.font.DrawPrefference;
import com.dorvivia.game.font.frame.PlainText;
import com.dorvivia.game.ui.AbstractButton;
import com.dorvivia.game.utils.MathUtil;

import javax.microedition.khronos.opengles.GL10;

public class GunChangeHelper extends Helper {
	
	/**
	 * These use their own numbering from 2 to 4, clear of STATE_INIT (0) and STATE_NONE (16).
	 */
	private static final int STATUS_FOCUS = 2;
	private static final int STATUS_UNFOCUS = 3;
	private static final int SHOW_TIP = 4;

	private PlainText _tip;
	
	public GunChangeHelper(GameContext context, HelpAdapter adapter,
			GameAdapter game, HelperShower shower) {
		super(context, adapter, game, shower);
		// Must run before onTouch or buttonClick is used, since _checker and _uilistener are only
		// set here.
		wrapClickListener();
		initScreen();
		_arrow = context.createFrame(628); 
		_arrow.setOffset(-2, -20);
		// Mirrors the arrow on both axes and turns it -90 degrees.
		_arrow.setScale(-1, -1);
		_arrow._degree = -90;
		DrawPrefference pre = new DrawPrefference();
		pre.setAline(0.5f);
		_tip = context.createText(FONT_HELP_WHITE,TextConstants.getText(HELP_SWITCH_CANNON),pre);
		_tip.setAline(0.0f,0.5f);
	}

	@Override
	public void move(Fish fish, GameContext context) {
		// no fish to move.
	}

	@Override
	public boolean canScare(Fish fish) {
		return false;
	}

	@Override
	public boolean alineGroup(Fish fish) {
		return false;
	}

	@Override
	public int getAbility() {
		return 0;
	}

	@Override
	public void onRemove() {
		
	}

	@Override
	public void update(GameContext context) {
		switch(_state){
		case STATE_INIT:
			// _destid is set before this helper is handed to showTip. _focusx and _focusy are read
			// just below, so they must already hold the button position by then; setPosition is
			// the shown way to fill them.
			_destid = FOCUS_BT_LEFT;
			_game.showTip(this);
			// The arrow sits at 70 degrees on the radius-92 circle around the focus, and the mask
			// and arrow are both shifted 15 units in y; the tip goes 10 units right of the arrow
			// and 23 units down.
			float deg = 70;
			_shower.setPosition(_focusx, _focusy+15);
			float rad = RADIUS;
			_arrow.setPosition(_focusx+rad*MathUtil.cosdegree(deg), _focusy+rad*MathUtil.sindegree(deg)+15);
			_tip.setPosition(_arrow._x+10, _arrow._y+23);
			_shower.fadeIn();
			_focusend = false;
			_tipshow = 15;
			_state = STATUS_FOCUS;
			break;
		case STATUS_FOCUS:
			updateFocus(context);
			if(_focusend)
				_state = SHOW_TIP;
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
	public void drawing(GL10 gl) {
		_shower.drawing(gl);
		switch(_state){
		// Unfocus shares the focus branch, so the arrow and tip fade out along with the mask.
		case STATUS_UNFOCUS:
		case STATUS_FOCUS:
			float a = _shower.getMaskAlpha();
			_arrow._alpha = a;
			_tip._alpha = a;
			_arrow.drawing(gl);
			_tip.drawing(gl);
			break;
		case SHOW_TIP:
			_arrow._alpha = 1;
			_tip._alpha = 1;
			_arrow.drawing(gl);
			_tip.drawing(gl);
			break;
		}

	}

	@Override
	public void genFish(GameContext context, FishFactory fac,
			FishStatistic stic, ArrayCacheable<Fish> renderArray,
			ArrayCacheable<FishGroup> garr) {
	}

	@Override
	public int getActType() {
		return 1;
	}

	@Override
	public boolean chooseUiButton(AbstractButton bt) {
		// Returning true lets buttonClick forward the click to the game's listener. The left
		// button is forwarded and, on its first press, starts the fade-out; the right button and
		// all others are swallowed.
		boolean ret = true;
		switch(bt.getId()){
		case GameUi.BUTTON_LEFT:
			if(!isFinish() && _state!=STATUS_UNFOCUS){
				_shower.fadeOut();
				_state = STATUS_UNFOCUS;
			}
			break;
		case GameUi.BUTTON_RIGHT:
			ret = false;
			break;
		default:
			ret = false;
		}
		return ret;
	}

	@Override
	public int onTouch(float x, float y, MotionEvent me) {
		// Every touch is fed to the cloned checker and reported as a screen touch, so this step
		// claims all input.
		_checker.onTouch(x, y, me);
		return HelpAdapter.TOUCH_SCREEN;
	}

}
