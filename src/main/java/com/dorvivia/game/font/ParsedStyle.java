/*
 * A plain holder, filled by TextPool.parseSimple and read when a text is sized and built.
 */
package com.dorvivia.game.font;

/**
 * A text and its style runs; TextPool draws the whole text in the first run's style.
 */
public class ParsedStyle {
	public FontStyle[] _styles;
	public String _text;
}
