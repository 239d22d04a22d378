/*
 * With head "Score: ", updateTail("12") gives "Score: 12", and a later updateTail replaces only
 * the "12".
 */
package com.dorvivia.game.font;

/**
 * A text of fixed style made of a head and a tail that can be replaced alone.
 */
public class RepaintStyle extends ParsedStyle {
	private String _head = "";

	/**
	 * Replaces the whole text, which becomes the head.
	 */
	public void update(String str) {
		_head = _text = str;
	}

	public void updateTail(String str) {
		_text = _head + str;
	}
}
