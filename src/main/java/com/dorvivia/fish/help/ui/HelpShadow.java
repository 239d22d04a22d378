/*
 * Darkens the whole screen except for a circular hole and draws a ring frame around that hole,
 * with one alpha driving both. The mask and ring share the sprite's position, scale and offset.
 */
package com.dorvivia.fish.help.ui;

import com.dorvivia.fish.GameContext;
import com.dorvivia.game.drawable.AbstractDrawable;
import com.dorvivia.game.drawable.frame.ColorFrame;
import com.dorvivia.game.drawable.frame.Frame;
import com.dorvivia.game.drawable.shapes.Circle;
import com.dorvivia.game.utils.GLUtilities;

import javax.microedition.khronos.opengles.GL10;

public class HelpShadow extends AbstractDrawable {

	private ColorFrame _maskcolor;

	private Circle _maskshape;

	private Frame _circleborder;

	public HelpShadow(GameContext context) {
		float width = context.getWidth();
		float height = context.getHeight();
		_maskcolor = new ColorFrame(width, height, 0, 0, 0, 0);
		_circleborder = context.createFrame(629, 0.5f, 0.5f);
		// The hole radius is 0.475 of the ring's width, just inside the ring's half-width.
		_maskshape = new Circle(_circleborder.getWidth() * 0.475f, 60);
		_width = _height = _circleborder.getWidth();
		_centerx = _centery = _width * 0.5f;
		onChange(context, width, height);
	}

	@Override
	public void drawing(GL10 gl) {
		// The circle goes to enableReverseMask under the sprite transform. The full-screen colour
		// frame is then drawn in plain screen coordinates with the mask active, and the mask is
		// disabled before the ring is drawn.
		gl.glPushMatrix();
		gl.glTranslatef(_x, _y, _z);
		if (_scalex != 1 || _scaley != 1) {
			gl.glScalef(_scalex, _scaley, 1);
		}
		gl.glTranslatef(_offsetx, _offsety, 0);
		GLUtilities.enableReverseMask(gl, _maskshape);
		gl.glPopMatrix();
		_maskcolor.drawing(gl);
		GLUtilities.disableMask(gl);
		gl.glPushMatrix();
		gl.glTranslatef(_x, _y, _z);
		if (_scalex != 1 || _scaley != 1) {
			gl.glScalef(_scalex, _scaley, 1);
		}
		gl.glTranslatef(_offsetx, _offsety, 0);
		_circleborder.drawing(gl);
		gl.glPopMatrix();
	}

	public float getAlpha() {
		return _circleborder._alpha;
	}

	public void onChange(GameContext context, float width, float height) {
		_maskcolor.setSize(width, height);
		context.alineCenter(_maskcolor, 0.5f, 0.5f);
	}

	public void setAlpha(float alpha) {
		_circleborder._alpha = alpha;
		// The tint is black at half the given alpha: 1 gives 0.5 and 0.4 gives 0.2.
		_maskcolor.setColor(0, 0, 0, 0.5f * alpha);
	}
}
