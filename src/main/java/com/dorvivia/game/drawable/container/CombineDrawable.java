/*
 * Base for drawables whose content is drawn by a subclass through drawComponent. drawing skips
 * invisible objects, tints by the alpha value, and applies translate, rotate about z, scale and
 * offset inside a pushed matrix before delegating. drawWith delegates with no transform,
 * visibility check or tint, so the caller's current matrix and colour apply.
 */
package com.dorvivia.game.drawable.container;

import com.dorvivia.game.drawable.AbstractDrawable;
import com.dorvivia.game.drawable.IDrawAble;

import javax.microedition.khronos.opengles.GL10;

public abstract class CombineDrawable extends AbstractDrawable {

	protected abstract void drawComponent(GL10 gl);

	@Override
	public void drawing(GL10 gl) {

		if (!_visiable)
			return;

		boolean usealhpa = false;
		// The alpha goes into all four channels, which premultiplies the tint.
		if (_alpha != 1.0f) {
			usealhpa = true;
			gl.glColor4f(_alpha, _alpha, _alpha, _alpha);
		}

		gl.glPushMatrix();

		gl.glTranslatef(_x, _y, _z);

		if (_degree != 0.0f)
			gl.glRotatef(_degree, 0.0f, 0.0f, 1.0f);

		if (_scalex != 1.0f || _scaley != 1.0f)
			gl.glScalef(_scalex, _scaley, 1.0f);

		gl.glTranslatef(_offsetx, _offsety, 0.0f);

		drawComponent(gl);

		gl.glPopMatrix();

		// The colour is reset to opaque white only when it was changed, so later draws are not
		// tinted.
		if (usealhpa)
			gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
	}

	@Override
	public void drawWith(GL10 gl) {
		drawComponent(gl);
	}

	public static CombineDrawable combinTwo(IDrawAble one, IDrawAble two) {
		return new CombineTwo(one, two);
	}

}
