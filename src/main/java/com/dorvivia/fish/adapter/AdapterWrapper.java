/*
 * Base for screens drawn over another adapter. rebind sets the inner adapter, and drawInner
 * renders it when present. The callback receives events such as the end of loading. A draw
 * counter, reset on resume or by recountDraw, lets subclasses tell when enough frames have been
 * drawn. Most lifecycle methods are empty hooks.
 */
package com.dorvivia.fish.adapter;

import com.dorvivia.fish.GameContext;
import com.dorvivia.game.IGameAdapter;
import com.dorvivia.game.model.AbstractContext;

import javax.microedition.khronos.opengles.GL10;

public abstract class AdapterWrapper<E extends AbstractContext>  extends AbstractMenu{
	/**
	 * AdapterController implements this and receives the sending adapter together with an event
	 * code.
	 */
	public interface AdapterCallBack<E extends AbstractContext> {
		public void onEvent(IGameAdapter<E> sender, int event);
	}

	protected IGameAdapter<E> _inner;
	protected AdapterCallBack<E> _callback;
	protected boolean _firstdraw;
	protected int _drawCount;


	public AdapterWrapper(GameContext context, int id, AdapterCallBack<E> callback) {
		super(context,id);
		_callback = callback;
	}

	public void rebind(IGameAdapter<E> inner) {
		_inner = inner;
	}
	
	public IGameAdapter<E> getInner() {
		return _inner;
	}

	public void onStop() {
		
	}

	public void update(GameContext context) {
		
	}

	protected void drawInner(GL10 gl10) {
		if(_inner != null) {
			_inner.render(gl10);
		}
	}

	public void render(GL10 gl10) {
	}

	public void onPause() {
	}

	public void onResume() {
		_drawCount = 0;
	}
	
	/**
	 * True from the second countDraw after a reset: after onResume, the first count gives 1
	 * (false) and the second gives 2 (true).
	 */
	protected boolean drawEnough() {
		return _drawCount > 1;
	}
	
	protected void countDraw() {
		_drawCount++;
	}
	
	protected void recountDraw() {
		_drawCount = 0;
	}

}
