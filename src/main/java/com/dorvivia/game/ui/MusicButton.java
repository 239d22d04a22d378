/*
 * Reuses Button's two frames as on and off images. The on texture becomes the normal frame and the
 * off texture the click frame, and drawComponent picks by the toggle state instead of the press
 * state.
 */
package com.dorvivia.game.ui;

import com.dorvivia.game.textures.Texture;

import javax.microedition.khronos.opengles.GL10;

/**
 * The sound toggle, always id 1. A click flips it and tells the listener; setOn does not.
 */
public class MusicButton extends Button {
	public interface StateChangeListener {
		public void onStatusChange(boolean on);
	}

	private boolean _on;
	private final StateChangeListener _listener;

	public MusicButton(Texture on, Texture off, boolean isOn, StateChangeListener l) {
		super(on, off, 1);
		_on = isOn;
		_listener = l;
	}

	public void setOn(boolean on) {
		_on = on;
	}

	@Override
	public void onClick() {
		_on = !_on;
		// The listener gets the state after the flip.
		_listener.onStatusChange(_on);
	}

	@Override
	protected void drawComponent(GL10 gl) {
		(_on ? _normalt : _clickt).drawing(gl);
	}
}
