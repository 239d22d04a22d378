/*
 * Base for screens. Subclasses implement the lifecycle callbacks, and resume and pause only
 * forward to onResume and onPause. Game time grows only through onTimePass, in nanoseconds, and
 * reads back in milliseconds, so it stands still while no steps are passed. The two registButtons
 * overloads funnel every registration into the array form, the one a subclass overrides.
 */
package com.dorvivia.game;

import com.dorvivia.game.listeners.Singer;
import com.dorvivia.game.model.AbstractContext;
import com.dorvivia.game.model.ISprite;
import com.dorvivia.game.ui.AbstractButton;
import com.dorvivia.game.ui.IVisiableComp;

/**
 * One screen of the game. It is a signer with a slot per key, so the data it checks keep separate
 * stamps, and it keeps the game time its timers read.
 */
public abstract class IGameAdapter<E extends AbstractContext> extends Singer implements ISprite<E>,
		IVisiableComp<E> {
	public int _id;
	protected E _context;
	protected int _status;
	private long _gameTime;

	public IGameAdapter(E context, int id) {
		_context = context;
		_id = id;
	}

	public void onStart() {
	}

	public abstract void onResume();

	public abstract void onPause();

	public abstract void onStop();

	public void resume() {
		onResume();
	}

	public void pause() {
		onPause();
	}

	@Override
	public void invalid() {
	}

	public void saveToContext(E ctx) {
	}

	public void loadFromContext(E ctx) {
	}

	/**
	 * Adds one frame's step, in nanoseconds, to the game time.
	 */
	public void onTimePass(long nanotime) {
		// Summed in nanoseconds so steps shorter than a millisecond are not lost; a long holds
		// about 292 years of them.
		_gameTime += nanotime;
	}

	/**
	 * Game time in milliseconds.
	 */
	public long getGameTime() {
		// Integer division truncates: 16,666,667 ns reads as 16 ms.
		return _gameTime / 1000000L;
	}

	/**
	 * Gathers the arguments into one array for registButtons(AbstractButton[]). A plain varargs
	 * form would be overridden by a subclass's array version, and varargs calls would then fail.
	 */
	protected void registButtons(AbstractButton first, AbstractButton... rest) {
		AbstractButton[] all = new AbstractButton[rest.length + 1];
		all[0] = first;
		// rest may be empty, giving an array holding only first.
		System.arraycopy(rest, 0, all, 1, rest.length);
		registButtons(all);
	}

	protected void registButtons(AbstractButton[] all) {
	}
}
