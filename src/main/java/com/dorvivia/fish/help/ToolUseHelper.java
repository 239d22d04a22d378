/*
 * Drives a tutorial step that teaches the use of one tool. It spawns a fish and moves it into
 * place. Then it dims the screen around a focus point, shows an arrow with tip text, and repeats a
 * click hint until a tool is used. The state moves through STATE_INIT, STATE_RUNNING,
 * STATUS_FOCUS, SHOW_TIP, STATUS_UNFOCUS and STATE_NONE: genFish makes the first step,
 * noticeToolAct makes the step out of SHOW_TIP, and update makes all the others. Fish movement,
 * touch routing and drawing all read that same state.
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
import com.dorvivia.game.font.frame.PlainText;
import com.dorvivia.game.ui.AbstractButton;
import com.dorvivia.game.utils.MathUtil;

import javax.microedition.khronos.opengles.GL10;

public class ToolUseHelper extends Helper {
	/**
	 * These local state codes are used with STATE_INIT and STATE_NONE from Helper; SHOW_TIP is the
	 * only state in which unclaimed touches go to the tools.
	 */
	private static final int SHOW_TIP = 4;

	private static final int STATE_RUNNING = 1;

	private static final int STATUS_FOCUS = 2;

	private static final int STATUS_UNFOCUS = 3;

	/**
	 * The only tool id that filterTools lets through.
	 */
	private int _toolid;

	/**
	 * Stride time since the last click hint. It starts at 40, so the first hint shows on the first
	 * idle update in SHOW_TIP.
	 */
	private float _waiting;

	/**
	 * True between a down event and an up or cancel event; while it is set, no new click hint is
	 * counted toward.
	 */
	private boolean _onTouch;

	private PlainText _tip;

	public ToolUseHelper(GameContext context, HelpAdapter helpAdapter,
			GameAdapter game, HelperShower shower, int toolid) {
		super(context, helpAdapter, game, shower);
		_toolid = toolid;
		wrapClickListener();
		initScreen();
		_centery -= 40;
		_waiting = 40;
		_onTouch = false;
		// The arrow frame is mirrored on x and turned -90 degrees; update places it next to the
		// focus point.
		_arrow = context.createFrame(628);
		_arrow.setOffset(-2, -20);
		_arrow.setScale(-1, 1);
		_arrow._degree = -90;
		_tip = _context.createText(FONT_HELP_WHITE, TextConstants.getText(HELP_USE_BOMB));
		_tip.setAline(0, 0.5f);
	}

	@Override
	public boolean alineGroup(Fish fish) {
		return false;
	}

	@Override
	public boolean canScare(Fish fish) {
		return false;
	}

	@Override
	public boolean chooseUiButton(AbstractButton button) {
		boolean result;
		switch (button.getId()) {
		case GameUi.BUTTON_LEFT:
		case GameUi.BUTTON_RIGHT:
			result = true;
			break;
		default:
			result = false;
			break;
		}
		return result;
	}

	@Override
	public boolean filterTools(int toolid) {
		return toolid == _toolid;
	}

	@Override
	public void drawing(GL10 gl) {
		// The shower draws first so the arrow and tip sit on top. In FOCUS and UNFOCUS they take
		// the mask alpha and fade with it, in SHOW_TIP they are fully opaque, and in any other
		// state only the shower draws.
		_shower.drawing(gl);
		switch (_state) {
		case STATUS_FOCUS:
		case STATUS_UNFOCUS:
			float alpha = _shower.getMaskAlpha();
			_arrow._alpha = alpha;
			_tip._alpha = alpha;
			_arrow.drawing(gl);
			_tip.drawing(gl);
			break;
		case SHOW_TIP:
			_arrow._alpha = 1.0f;
			_tip._alpha = 1.0f;
			_arrow.drawing(gl);
			_tip.drawing(gl);
			break;
		}
	}

	@Override
	public int getAbility() {
		return 0;
	}

	@Override
	public int getActType() {
		return 2;
	}

	@Override
	public void genFish(GameContext context, FishFactory fac,
			FishStatistic stic, ArrayCacheable<Fish> renderArray,
			ArrayCacheable<FishGroup> garr) {
		// The helper fish is added once, because the state leaves STATE_INIT here; later calls add
		// nothing while the state is past it.
		if (_state == STATE_INIT) {
			addFish(_fishx, _fishy, _offsets, 0, fac, renderArray);
			_state = STATE_RUNNING;
		}
	}

	@Override
	public void move(Fish fish, GameContext context) {
		fish.updateAction(context);
		// Pins the fish to the step's anchor plus its own stored offset, which overrides wherever
		// updateAction moved it.
		fish._x = _fishx + fish._param._paramF[0];
		fish._y = _fishy + fish._param._paramF[1];
		// Once the focus fades out, the step finishes, or this adapter stops being current while
		// unfinished, the fish is released and sped away.
		if (_state == STATUS_UNFOCUS || isFinish() || (!_finish && !_context.getController().isCurrent(_helpAdapter))) {
			fish.free();
			fish.setLeaving();
			fish.mentationSpeedKeep(1.8f, 0.04f, 100);
		}
	}

	@Override
	public void noticeToolAct(int id) {
		// Any tool act counts, but only while the tip shows; notices before or after that are
		// ignored.
		if (_state == SHOW_TIP) {
			_shower.fadeOut();
			_state = STATUS_UNFOCUS;
		}
	}

	@Override
	public void onRemove() {
	}

	@Override
	public int onTouch(float x, float y, MotionEvent event) {
		int result = HelpAdapter.TOUCH_NONE;
		int action = event.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			_onTouch = true;
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			_onTouch = false;
			break;
		}
		// The click checker sees the event first. Only in SHOW_TIP is a touch it does not take
		// reported as TOUCH_TOOLS, so it reaches the tool.
		boolean uiclick = _checker.onTouch(x, y, event);
		if (!uiclick) {
			switch (_state) {
			case SHOW_TIP:
				return HelpAdapter.TOUCH_TOOLS;
			}
		}
		return result;
	}

	@Override
	public void reset() {
		super.reset();
		_shower.showMask();
		_waiting = 40;
		_onTouch = false;
		resetMove();
	}

	@Override
	public void update(GameContext context) {
		switch (_state) {
		case STATE_RUNNING:
			moveFish(context.getStride());
			if (_movefinish) {
				_destid = 2;
				_game.showTip(this);
				_shower.setPosition(_focusx, _focusy - 15);
				// With degree-based cos and sin, -90 gives 0 and -1, so the arrow lands at
				// (_focusx, _focusy - RADIUS - 15), lined up with the shower. The tip then goes at
				// the arrow's x + 33, y - 35.
				_arrow.setPosition(_focusx + MathUtil.cosdegree(-90) * RADIUS,
						_focusy + MathUtil.sindegree(-90) * RADIUS - 15);
				_tip.setPosition(_arrow._x + 33, _arrow._y - 35);
				_shower.fadeIn();
				// Cleared so the FOCUS branch waits for a fresh _focusend from updateFocus.
				_focusend = false;
				_tipshow = 15;
				_state = STATUS_FOCUS;
			}
			break;
		case STATUS_FOCUS:
			updateFocus(context);
			if (_focusend) {
				_state = SHOW_TIP;
			}
			break;
		case STATUS_UNFOCUS:
			updateUnFocus(context);
			if (_unfocusend) {
				_state = STATE_NONE;
				_finish = true;
			}
			break;
		}
		// This is checked after the switch, so the same update that enters SHOW_TIP already starts
		// the hints.
		if (_state == SHOW_TIP) {
			_shower.updateClick(context);
			if (!_onTouch && !_shower.isHelpShowing()) {
				_waiting += context.getStride();
				// At stride 1 per frame, a hint comes every 40 idle frames. A touch or a hint
				// already showing pauses the count without clearing it.
				if (_waiting >= 40) {
					_shower.showClick(_focusx + 30, _focusy - 10, _fishx + 30,
							_fishy - 10);
					_waiting = 0;
				}
			}
		}
	}
}
