/*
 * Base class for menu screens. It starts in the fade-in state and moves to the touch state when
 * started. Touches go to an optional TouchChecker built from the registered buttons. A click on
 * any button is reported to the context's controller as the pair (this menu's id, button id), so
 * subclasses only need to register their buttons and call drawButtons while rendering.
 */
package com.dorvivia.fish.adapter;

import android.view.MotionEvent;

import com.dorvivia.fish.GameContext;
import com.dorvivia.game.IGameAdapter;
import com.dorvivia.game.ui.AbstractButton;
import com.dorvivia.game.widget.TouchChecker;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public abstract class AbstractMenu extends IGameAdapter<GameContext> implements
		TouchChecker.ClickListener {
	
	/**
	 * These values are stored in the inherited _status. STATE_DEF_MAX is one past the last state
	 * defined here, so values from it upward do not collide with these.
	 */
	protected static final int STATE_FADEIN = 0;
	protected static final int STATE_ONTOUCH = 1;
	protected static final int STATE_FADEOUT = 2;
	protected static final int STATE_FINISH = 3;
	protected static final int STATE_DEF_MAX = 4;

	protected int _downbutton;
	protected TouchChecker _defaultChecker;

	public AbstractMenu(GameContext context, int id, AbstractButton[] btn) {
		super(context, id);
		_status = STATE_FADEIN;
		registButtons(btn);
	}

	/**
	 * Without buttons, _defaultChecker stays null until registButtons is called. Until then
	 * onTouch returns false and drawButtons draws nothing.
	 */
	public AbstractMenu(GameContext context, int id) {
		super(context, id);
		_status = STATE_FADEIN;
	}

	/**
	 * Each call builds a new checker and replaces the previous one, so buttons from an earlier
	 * registration stop receiving touches and drawing.
	 */
	protected void registButtons(AbstractButton[] btn) {
		_defaultChecker = new TouchChecker(btn, this);
	}

	protected void registButtons(ArrayList<AbstractButton> blist) {
		_defaultChecker = new TouchChecker(blist, this);
	}

	public int onLoad(GameContext context, int[] textureIds) {
		return 0;
	}
	
	public int onDestroy(GameContext context, int[] textureId) {
		return 0;
	}
	
	/**
	 * Runs the inherited start first, then switches to the state in which the menu accepts
	 * touches.
	 */
	public void onStart() {
		super.onStart();
		_status = STATE_ONTOUCH;
	}

	public boolean onTouch(float sx, float sy, MotionEvent event) {
		if (_defaultChecker != null) {
			return _defaultChecker.onTouch(sx, sy, event);
		}
		return false;
	}

	/**
	 * The controller decides what the button id means for this menu id. For example, with
	 * AdapterController, button id 5 from any menu other than the shop opens help.
	 */
	public void buttonClick(AbstractButton but) {	
		_context.getController().handleUserClick(_id, but.getId());
	}
	
	protected void drawButtons(GL10 gl){
		if (_defaultChecker != null) {
			_defaultChecker.drawing(gl);
		}
	}

}
