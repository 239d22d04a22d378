/*
 * Hit test in a drawable's local space, inclusive on every edge and without the padding that
 * AbstractButton adds.
 */
package com.dorvivia.game.utils;

import com.dorvivia.game.drawable.AbstractDrawable;

public class DrawableUtil {

	/**
	 * Whether a local point (see toLocalX) lies on d's content, 0..width by 0..height.
	 */
	public static boolean isInRect(AbstractDrawable d, float x, float y) {
		return x >= 0 && y >= 0 && x <= d.getWidth() && y <= d.getHeight();
	}
}
