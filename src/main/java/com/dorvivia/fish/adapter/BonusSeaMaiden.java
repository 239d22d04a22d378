/*
 * Runs the sea-maiden bonus as a state machine stepped by update. startBonus shows the treasure
 * box, and SHOW_TIME later SwitchAnima shuffles the boxes. A finger lift then picks one, and
 * OPEN_TIME later the controller resumes the game. _bonus is the box the treasure starts in and
 * _ends the box SwitchAnima says it ended in. render shows the boxes open on _bonus before the
 * shuffle and on _ends after the choice.
 */
package com.dorvivia.fish.adapter;

import android.view.MotionEvent;

import com.dorvivia.fish.GameContext;
import com.dorvivia.fish.SoundAdapter;
import com.dorvivia.fish.ui.SwitchAnima;
import com.dorvivia.fish.view.MultiBoxes;
import com.dorvivia.fish.view.SeamaidenDrawable;
import com.dorvivia.game.utils.RandomUtil;

import javax.microedition.khronos.opengles.GL10;

/**
 * The four boxes shown over the game after the sea maiden is caught. The treasure is shown in one
 * box, the boxes are shuffled, and the box the player taps pays once: the big reward if the
 * treasure ended there, the normal one otherwise. All boxes open, then the game resumes.
 */
public class BonusSeaMaiden extends AdapterWrapper<GameContext> {
	public static final int BIG_COINS = 1000;
	public static final int NORMAL_COINS = 200;
	/**
	 * The states run SHOW, SWITCH, CHOOSE, OPEN in that order, and only CHOOSE accepts a choice.
	 */
	private static final int STATE_SHOW = 0;
	private static final int STATE_SWITCH = 1;
	private static final int STATE_CHOOSE = 2;
	private static final int STATE_OPEN = 3;
	/**
	 * Both times are in strides, counted down by context.getStride on each update.
	 */
	private static final float SHOW_TIME = 40;
	private static final float OPEN_TIME = 60;

	private MultiBoxes _boxes;
	private SwitchAnima _switch;
	private SeamaidenDrawable _seamaiden;
	private int _state;
	private int _bonus;
	private int _ends;
	private float _wait;

	public BonusSeaMaiden(GameContext context, AdapterCallBack<GameContext> callback) {
		super(context, AdapterConstants.GAME_BONUS_SEAMAIDEN, callback);
		_boxes = new MultiBoxes(context);
		_switch = new SwitchAnima(_boxes);
		_seamaiden = new SeamaidenDrawable(context);
		onChange(context.getWidth(), context.getHeight());
	}

	/**
	 * Puts the treasure in a random box and shows it before the shuffle.
	 */
	public void startBonus() {
		_bonus = RandomUtil.nextInt(4);
		// The shuffle is reset so that each bonus starts a fresh animation.
		_switch.reset();
		_state = STATE_SHOW;
		_wait = SHOW_TIME;
	}

	public void onChange(float width, float height) {
		// The grid of four boxes, as drawn, is centred on the screen, the sea maiden to its left.
		float w = MultiBoxes.RANGE_W + MultiBoxes.BOX_WIDTH;
		float h = MultiBoxes.RANGE_H + MultiBoxes.BOX_HEIGHT;
		_boxes.setPosition(-w * .5f, -h * .5f);
		_seamaiden.setPosition(_context.getScreenPointX(0.05f), -h * .5f);
	}

	/**
	 * Pays for box (0 to 3) once, while the boxes wait for a choice.
	 */
	public void choose(int box) {
		if (_state != STATE_CHOOSE) {
			return;
		}
		// Where the treasure ended is looked up only at the choice, after the shuffle has
		// finished.
		_ends = _switch.getBonusEnds(_bonus);
		// If the treasure ends in box 2, tapping box 2 pays 1000 coins and any other box pays 200.
		int coins = box == _ends ? BIG_COINS : NORMAL_COINS;
		_context.countGains(coins);
		_context.getCoinsCounter().countCoins(coins);
		_context.playSound(SoundAdapter.SOUND_TREASURE);
		// Leaving CHOOSE makes later taps return early, so one bonus pays once.
		_state = STATE_OPEN;
		_wait = OPEN_TIME;
	}

	@Override
	public void update(GameContext context) {
		_seamaiden.update(context);
		switch (_state) {
		case STATE_SHOW:
			_wait -= context.getStride();
			if (_wait <= 0) {
				_state = STATE_SWITCH;
			}
			break;
		case STATE_SWITCH:
			_switch.update(context.getStride());
			if (_switch.isFinish()) {
				_state = STATE_CHOOSE;
			}
			break;
		case STATE_OPEN:
			_wait -= context.getStride();
			if (_wait <= 0) {
				_context.getController().resumeGame();
			}
			break;
		}
	}

	@Override
	public boolean onTouch(float x, float y, MotionEvent event) {
		// Only a finger lift picks a box, and a lift outside every box (getClickBox below 0) does
		// nothing.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			int box = _boxes.getClickBox(x, y);
			if (box >= 0) {
				choose(box);
			}
		}
		// Touches never reach the game beneath.
		return true;
	}

	@Override
	public void render(GL10 gl) {
		// The inner screen is drawn first, so the sea maiden and the boxes lie over it.
		drawInner(gl);
		_seamaiden.drawing(gl);
		switch (_state) {
		case STATE_SHOW:
			_boxes.drawBonusBoxes(gl, _bonus);
			break;
		case STATE_SWITCH:
			_switch.drawing(gl);
			break;
		case STATE_CHOOSE:
			_boxes.drawNormal(gl);
			break;
		case STATE_OPEN:
			_boxes.drawBonusBoxes(gl, _ends);
			break;
		}
		countDraw();
	}
}
