/*
 * Builds a Texture for a trimmed frame by turning its top-down offsets into y-up visible bounds
 * inside the full frame.
 */
package com.dorvivia.game.textures;

/**
 * A trimmed sprite: (x, y, w, h) is its rectangle in the image, (ox, oy) where that rectangle sits
 * in the untrimmed ow x oh frame, both measured from the top-left.
 */
public class PlistTexture extends Texture {

	public PlistTexture(OpenGLImage img, float x, float y, float w, float h, float ox, float oy,
			float ow, float oh) {
		super(img, ow, oh);
		_rx = x;
		_ry = y;
		_minx = ox;
		_maxx = ox + w;
		// oy counts from the top, so the visible top is oh - oy. For example, oh 100, oy 10 and h
		// 50 give maxy 90 and miny 40.
		_maxy = oh - oy;
		_miny = _maxy - h;
	}
}
