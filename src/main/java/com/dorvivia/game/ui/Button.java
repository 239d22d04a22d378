/*
 * Picks between two frames, one per press state, and draws only the chosen one. The size comes
 * from the normal texture, so both frames share its box.
 */
package com.dorvivia.game.ui;

import com.dorvivia.game.drawable.frame.Frame;
import com.dorvivia.game.textures.Texture;

import javax.microedition.khronos.opengles.GL10;

/**
 * Shows the normal texture, or the click texture while pressed; it takes the normal one's size.
 */
public class Button extends AbstractButton {
	protected Frame _normalt;
	protected Frame _clickt;

	public Button(Texture normal, Texture click, int id) {
		_normalt = new Frame(normal);
		_clickt = new Frame(click);
		_width = _normalt.getWidth();
		_height = _normalt.getHeight();
		_buttonId = id;
	}

	public Button(Texture normal, int id) {
		// The same texture twice, so pressing shows no change.
		this(normal, normal, id);
	}

	public Button(Texture normal, Texture click) {
		this(normal, click, 0);
	}

	@Override
	protected void drawComponent(GL10 gl) {
		(isInArea() ? _clickt : _normalt).drawing(gl);
	}
}
