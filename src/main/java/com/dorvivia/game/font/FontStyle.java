/*
 * A mutable style value; the copy constructor lets a parsed text keep its own style while the
 * caller changes the original.
 */
package com.dorvivia.game.font;

/**
 * Font family (a name the TextPool maps to a typeface), size in pixels and ARGB colour.
 */
public class FontStyle {
	public String _family;
	public float _size;
	public int _color;

	public FontStyle(String family, float size, int color) {
		_family = family;
		_size = size;
		_color = color;
	}

	public FontStyle(FontStyle other) {
		this(other._family, other._size, other._color);
	}

	public void color(int color) {
		_color = color;
	}
}
