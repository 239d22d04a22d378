package com.dorvivia.fish.tools;

import com.dorvivia.fish.GameContext;
import com.dorvivia.fish.adapter.GameAdapter;
import com.dorvivia.fish.fishes.Fish;
import com.dorvivia.game.drawable.RecycledDrawable;
import com.dorvivia.game.model.DrawableSprite;
import com.dorvivia.game2d.collision.narrowphase.Gjk;

/**
 * Base for pooled tools. onObtain resets the state for reuse and stamps the time, and onRecycle
 * clears the stamp.
 */
public abstract class Property extends RecycledDrawable implements
		DrawableSprite<GameContext> {
	protected boolean _active;
	public float _area;
	protected int _actCount;
	protected boolean _finish;
	protected long _timestamp;
	public int _id;

	@Override
	public void onObtain() {
		_active = false;
		_finish = false;
		_actCount = 0;
		_timestamp = System.currentTimeMillis();
	}

	/**
	 * True once this property has been recycled or obtained again since timestamp was taken.
	 */
	public boolean isTimeOut(long timestamp) {
		return timestamp != this._timestamp;
	}

	public boolean isActive() {
		return _active;
	}

	/**
	 * Counts acts, not activation: this stays true until afterAct has run once.
	 */
	public boolean isNeverActive() {
		return _actCount == 0;
	}

	public boolean isFinish() {
		return _finish;
	}

	@Override
	public void onRecycle() {
		_timestamp = 0;
	}

	public float getArea() {
		return this._area;
	}

	public void setArea(float area) {
		this._area = area;
	}

	// tests whether this prop may affect the given fish at all.
	public abstract boolean suitable(Fish f);

	// action onto fish on this update.
	public abstract void act(GameAdapter game, Gjk gjk, PropertyManager mgr,
			Fish fish);

	/**
	 * test if this prop could take any act onto this fish.
	 */
	public abstract boolean couldAct(Gjk gjk, Fish fish);

	// called after an act, mainly for counting acts.
	public abstract void afterAct();

	// act again
	public abstract void actAgain(GameAdapter game, Gjk gjk,
			PropertyManager mgr, Fish fish);
}
