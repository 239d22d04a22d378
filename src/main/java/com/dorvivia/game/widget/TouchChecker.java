/*
 * Turns touch events into button presses and clicks. Every onTouch call first re-runs
 * updateButtonStat, so each button's pressed look follows the finger, then acts on the event: a
 * down stores the touched index in _pressed, and an up or cancel releases every button and clears
 * it. A click needs the same index under both the down and the up. set shares the other checker's
 * array rather than copying it.
 */
package com.dorvivia.game.widget;

import android.view.MotionEvent;

import com.dorvivia.game.ui.AbstractButton;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * Presses buttons under a touch and clicks the one released on where it was pressed: the button's
 * onClick runs, then the listener hears of it.
 */
public class TouchChecker {
	public interface ClickListener {
		public void buttonClick(AbstractButton bt);
	}

	protected AbstractButton[] _buttons;
	private ClickListener _listener;
	/**
	 * Index of the first button under the last down, or -1 when that down missed every button or
	 * no touch is in progress.
	 */
	private int _pressed = -1;

	public TouchChecker(AbstractButton[] buttons, ClickListener l) {
		_buttons = buttons;
		_listener = l;
	}

	public TouchChecker(List<AbstractButton> buttons, ClickListener l) {
		// The list is copied into a new array, so later changes to the list are not seen.
		this(buttons.toArray(new AbstractButton[buttons.size()]), l);
	}

	/**
	 * No buttons and no listener, for set to fill.
	 */
	public static TouchChecker getEmptyChecker() {
		return new TouchChecker(new AbstractButton[0], null);
	}

	/**
	 * Takes the other checker's buttons and listener.
	 */
	public void set(TouchChecker other) {
		_buttons = other._buttons;
		_listener = other._listener;
	}

	public ClickListener getTouchListener() {
		return _listener;
	}

	public void setTouchListener(ClickListener l) {
		_listener = l;
	}

	/**
	 * Presses every button the point touches and releases the others. Returns the index of the
	 * first one touched, or -1.
	 */
	protected int updateButtonStat(float x, float y) {
		int hit = -1;
		for (int i = 0; i < _buttons.length; i++) {
			if (_buttons[i].isTouched(x, y)) {
				if (hit == -1)
					hit = i;
				_buttons[i].inArea();
			} else
				_buttons[i].outOfArea();
		}
		return hit;
	}

	/**
	 * Returns true when the touch is on a button.
	 */
	public boolean onTouch(float x, float y, MotionEvent e) {
		int hit = updateButtonStat(x, y);
		switch (e.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			_pressed = hit;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Released before any click runs, so no button stays drawn pressed once the touch
			// ends.
			for (AbstractButton bt : _buttons)
				bt.outOfArea();
			// Cancel never clicks. E.g. down on button 2, slide onto button 0 and lift: hit is 0
			// and _pressed is 2, so nothing clicks.
			if (hit != -1 && hit == _pressed && e.getActionMasked() == MotionEvent.ACTION_UP) {
				_buttons[hit].onClick();
				_listener.buttonClick(_buttons[hit]);
			}
			_pressed = -1;
			break;
		}
		// Downs and moves report a hit as well, so the caller can consume every event of a touch
		// that stays on a button.
		return hit != -1;
	}

	public void drawing(GL10 gl) {
		for (AbstractButton bt : _buttons)
			bt.drawing(gl);
	}
}
