/*
 * Fixes the order of state drawing so subclasses only fill the hooks: the background always, then
 * one state.
 */
package com.dorvivia.game.ui;

import javax.microedition.khronos.opengles.GL10;

/**
 * A hit rectangle that draws nothing itself; subclasses draw the background and then the
 * disabled, focused or normal state.
 */
public class TouchArea extends AbstractButton {

	public TouchArea() {
	}

	public TouchArea(float w, float h, int id) {
		super(w, h, id);
	}

	@Override
	protected void drawComponent(GL10 gl) {
		drawBackground(gl);
		// Disabled wins over pressed, so a disabled area never shows focus.
		if (isDisable())
			drawDisable(gl);
		else if (isInArea())
			drawFocus(gl);
		else
			drawNormal(gl);
	}

	protected void drawBackground(GL10 gl) {
	}

	protected void drawNormal(GL10 gl) {
	}

	protected void drawFocus(GL10 gl) {
	}

	protected void drawDisable(GL10 gl) {
	}
}
