/*
 * Holds a drawable's position, rotation, scale, alpha, size and anchor, and turns them into GL
 * transforms and coordinate conversions. Subclasses draw between startWith and endWith, which must
 * be paired because they push and pop the matrix. The anchor fractions are kept so that refresh
 * can recompute the offset after a size change.
 */
package com.dorvivia.game.drawable;

import javax.microedition.khronos.opengles.GL10;

/**
 * Base of every positioned drawable. The content covers -center to size-center in mesh space and
 * is drawn with translate, rotate, scale, then offset, so the offset is rotated and scaled too.
 */
public abstract class AbstractDrawable implements IDrawAble {
	public float _x, _y, _degree;
	public float _alpha = 1;
	public boolean _visiable = true;
	protected float _z;
	protected float _scalex = 1, _scaley = 1;
	protected float _offsetx, _offsety;
	protected float _width, _height;
	protected float _centerx, _centery;
	protected float _alinex, _aliney;
	protected AbstractDrawable _parent;

	/**
	 * Pushes the matrix and applies this drawable's transform and alpha; endWith undoes both.
	 */
	public void startWith(GL10 gl) {
		if (_alpha != 1)
			gl.glColor4f(_alpha, _alpha, _alpha, _alpha);
		gl.glPushMatrix();
		gl.glTranslatef(_x, _y, _z);
		if (_degree != 0)
			gl.glRotatef(_degree, 0, 0, 1);
		if (_scalex != 1 || _scaley != 1)
			gl.glScalef(_scalex, _scaley, 1);
		gl.glTranslatef(_offsetx, _offsety, 0);
	}

	/**
	 * Draws the own content only, in the current matrix.
	 */
	public void drawWith(GL10 gl) {
	}

	public void endWith(GL10 gl) {
		gl.glPopMatrix();
		if (_alpha != 1)
			gl.glColor4f(1, 1, 1, 1);
	}

	/**
	 * Puts the content point at fraction (px, py) of the size on the position.
	 */
	public void aline(float px, float py) {
		// With width 100 and centre 50 the content spans -50 to 50. p 0 gives offset 50, which
		// puts the left edge on the position; 0.5 gives 0; 1 gives -50, which puts the right edge
		// on the position.
		_offsetx = _centerx - px * _width;
		_offsety = _centery - py * _height;
	}

	/**
	 * Stores the anchor, so refresh and later size changes can align again.
	 */
	public void setAline(float px, float py) {
		_alinex = px;
		_aliney = py;
		aline(px, py);
	}

	public void alineCenter() {
		setAline(0.5f, 0.5f);
	}

	public void layoutTo(float px, float py, float ax, float ay) {
		setAline(px, py);
		setPosition(ax, ay);
	}

	public void refresh() {
		aline(_alinex, _aliney);
	}

	public float getWidth() {
		return _width;
	}

	public float getHeight() {
		return _height;
	}

	public void setWidth(float w) {
		_width = w;
	}

	public float getScalex() {
		return _scalex;
	}

	public void setScale(float s) {
		_scalex = _scaley = s;
	}

	public void setScale(float sx, float sy) {
		_scalex = sx;
		_scaley = sy;
	}

	public void setPosition(float x, float y) {
		_x = x;
		_y = y;
	}

	public void setOffset(float x, float y) {
		_offsetx = x;
		_offsety = y;
	}

	public void setOffsety(float y) {
		_offsety = y;
	}

	public void setDegree(float d) {
		_degree = d;
	}

	public AbstractDrawable getParent() {
		return _parent;
	}

	/**
	 * Parent space to the space between startWith and endWith; rotation is ignored.
	 */
	public float toLocalX(float x) {
		// Undoes the scale and then the offset, the reverse of getWorldRelX. E.g. x 30, _x 10,
		// scale 2 and offset -5 give 15.
		return (x - _x) / _scalex - _offsetx;
	}

	public float toLocalY(float y) {
		return (y - _y) / _scaley - _offsety;
	}

	public float toWorldX(float lx) {
		return _x + getWorldRelX(lx);
	}

	public float toWorldY(float ly) {
		return _y + getWorldRelY(ly);
	}

	/**
	 * A local point relative to the position, in parent units.
	 */
	public float getWorldRelX(float lx) {
		return (lx + _offsetx) * _scalex;
	}

	public float getWorldRelY(float ly) {
		return (ly + _offsety) * _scaley;
	}

	/**
	 * Parent-space coordinate of the content point at fraction p of the width, e.g. 0 is the left
	 * edge.
	 */
	public float toWorldX_p(float p) {
		// Turns the fraction into a local point measured from the centre, then maps it like
		// toWorldX.
		return toWorldX(p * _width - _centerx);
	}

	public float toWorldY_p(float p) {
		return toWorldY(p * _height - _centery);
	}
}
