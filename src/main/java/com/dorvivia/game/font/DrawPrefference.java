/*
 * Carries one layout setting, the horizontal line alignment, which TextPool reads when it builds a
 * text's mesh.
 */
package com.dorvivia.game.font;

/**
 * How a text is laid out: the alignment of its lines inside the block (0 left, 0.5 centred, 1
 * right).
 */
public class DrawPrefference {
	/**
	 * Defaults to 0, left-aligned.
	 */
	private float _aline;

	/**
	 * Lines break only at '\n': a text has no width to wrap at, so only false is meaningful.
	 */
	public void setLineWrap(boolean wrap) {
	}

	public void setAline(float aline) {
		_aline = aline;
	}

	public float getAline() {
		return _aline;
	}
}
