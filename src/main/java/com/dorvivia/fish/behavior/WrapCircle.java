/*
 * A drawable that draws nothing and only carries a circle's size.
 */
package com.dorvivia.fish.behavior;

import com.dorvivia.game.drawable.AbstractDrawable;

import javax.microedition.khronos.opengles.GL10;

public class WrapCircle extends AbstractDrawable {

	public float _radius;

	public WrapCircle(final float radius) {
		setRadius(radius);
	}

	@Override
	public void drawing(final GL10 gl) {
	}

	public void setRadius(final float radius) {
		_radius = radius;
		// Radius 10 gives bounds of 20 by 20 with the centre at (10, 10).
		_width = _height = 2.0f * radius;
		_centerx = _centery = _radius;
	}
}
