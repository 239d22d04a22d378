/*
 * Animates a hint finger that slides in a straight line from a start point to a target and then
 * lingers briefly. show sets the path and restarts the states INIT, MOVE, LAST, NONE. update
 * advances them by the frame stride, and drawComponent picks which frames to draw from the same
 * state.
 */
package com.dorvivia.fish.help.ui;

import android.util.FloatMath;

import com.dorvivia.fish.GameContext;
import com.dorvivia.game.drawable.container.CombineDrawable;
import com.dorvivia.game.drawable.frame.Frame;
import com.dorvivia.game.model.ISprite;
import com.dorvivia.game.utils.MathUtil;

import javax.microedition.khronos.opengles.GL10;

public class HelpFinger extends CombineDrawable implements ISprite<GameContext>{

	private static final float SOUND_LAST = 8;

	private static final int STATE_INIT = 0, STATE_MOVE = 1, STATE_UP = 2,
			STATE_LAST = 3, STATE_NONE = 4;

	/**
	 * Countdown, in stride units, for the lingering LAST state. show resets it to SOUND_LAST; hide
	 * does not.
	 */
	private float _last = SOUND_LAST;

	private Frame _finger;

	private Frame _mark;

	private Frame _bomb;

	private int _state;

	private float _startx;

	private float _starty;

	private float _length;

	private float _vectorx;

	private float _vectory;

	private float _moved;

	private boolean _showsound;

	public HelpFinger(GameContext context) {
		_finger = context.createFrame(630);
		_finger.setOffset(-49, -76);
		_mark = context.createFrame(632);
		_mark.setOffset(-49, -76);
		_bomb = context.createFrame(644);
		_bomb.alineCenter();
		_bomb.setPosition(-30, 10);
		_state = STATE_NONE;
	}

	public void show(float x, float y, float destx, float desty) {
		_alpha = 1;
		_startx = x;
		_x = x;
		_starty = y;
		_y = y;
		float dis = MathUtil.distance(x, y, destx, desty);
		// The (-sin, cos) of the angle from getRotateDegreeP serves as the unit step toward the
		// target, so the position is start + vector × distance moved.
		float radius = MathUtil.getRotateDegreeP(destx - x, desty - y,
				dis);
		_length = dis;
		_moved = 0;
		_vectorx = -FloatMath.sin(radius);
		_vectory = FloatMath.cos(radius);
		_last = SOUND_LAST;
		_state = STATE_INIT;
	}

	public void hide() {
		// Jumps to the lingering state with whatever countdown is left, so a finger that already
		// lingered out vanishes on the next update.
		_state = STATE_LAST;
	}

	@Override
	protected void drawComponent(GL10 gl) {
		if (_state == STATE_NONE) {
			return;
		}
		switch (_state) {
		case STATE_INIT:
			_bomb.drawing(gl);
			_finger.drawing(gl);
			break;
		case STATE_MOVE:
			_bomb.drawing(gl);
			_mark.drawing(gl);
			_finger.drawing(gl);
			break;
		case STATE_LAST:
			_bomb.drawing(gl);
			_finger.drawing(gl);
			break;
		}
	}

	public Frame getFingerFrame() {
		return _finger;
	}

	@Override
	public void update(GameContext context) {
		if (_state == STATE_NONE) {
			return;
		}
		switch (_state) {
		case STATE_INIT:
			// INIT lasts one update, so the mark appears only from the following frame.
			_state = STATE_MOVE;
			break;
		case STATE_MOVE:
			// The finger moves 9 units per stride. For example, a 90-unit path at stride 1 reaches
			// 90 on the 10th update and is clamped to the target on the 11th, when 99 > 90.
			_moved += context.getStride() * 9;
			if (_moved > _length) {
				_state = STATE_LAST;
				_x = _startx + _vectorx * _length;
				_y = _starty + _vectory * _length;
			} else {
				_x = _startx + _vectorx * _moved;
				_y = _starty + _vectory * _moved;
			}
			break;
		case STATE_LAST:
			_last -= context.getStride();
			if (_last < 0) {
				_state = STATE_NONE;
			}
			break;
		}
	}

	public boolean isShowing() {
		return _state != STATE_NONE;
	}
}
