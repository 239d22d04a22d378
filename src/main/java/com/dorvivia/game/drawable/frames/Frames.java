/*
 * Holds an array of Frame objects and draws one of them, chosen by index within the window from
 * start up to end, under this drawable's own position, rotation, scale and offset. Size comes from
 * the window's first frame, and alignment and layout calls are passed on to every frame in the
 * window.
 */
package com.dorvivia.game.drawable.frames;

import com.dorvivia.game.drawable.AbstractDrawable;
import com.dorvivia.game.drawable.IDrawAble;
import com.dorvivia.game.drawable.frame.Frame;
import com.dorvivia.game.textures.GLTextures;

import javax.microedition.khronos.opengles.GL10;

public class Frames extends AbstractDrawable implements IDrawAble,IFrames{
	public Frame[] framearr = null;
	public int frameindex = 0;

	public int start = 0, end = 0;
	protected int length = 0;

	public Frames(GLTextures _textures, int[] textureids) {
		Frame[] fs = new Frame[textureids.length];
		for (int i = 0; i < fs.length; i++)
			fs[i] = new Frame(_textures.getGLTexture(textureids[i]));
		this.framearr = fs;
		this.start = 0;
		this.end = length = this.framearr.length;
		_width = this.framearr[0].getWidth();
		_height = this.framearr[0].getHeight();
	}

	public Frames(Frame[] frames) {
		this.framearr = frames;
		this.start = 0;
		this.end = length = this.framearr.length;
		_width = this.framearr[0].getWidth();
		_height = this.framearr[0].getHeight();
	}

	/**
	 * Window over a shared array: start 2 and length 3 use frames 2, 3 and 4.
	 */
	public Frames(Frame[] frames, int start, int length) {
		this.framearr = frames;
		this.start = start;
		this.length = length;
		this.end = length + start;
		_width = this.framearr[start].getWidth();
		_height = this.framearr[start].getHeight();
	}

	@Override
	public void drawing(GL10 gl) {
		this.drawing(this.frameindex, gl);
	}

	@Override
	public void drawing(int index, GL10 gl) {
		// Push and pop keep the caller's matrix; the transforms apply in this order, so the offset
		// is rotated and scaled along with the frame.
		gl.glPushMatrix();
		gl.glTranslatef(this._x, this._y, 0);
		if (this._degree != 0)
			gl.glRotatef(this._degree, 0, 0, 1);
		if (this._scalex != 1 || this._scaley != 1)
			gl.glScalef(this._scalex, this._scaley, 1f);
		gl.glTranslatef(this._offsetx, this._offsety, 0.0f);
		// The index counts from start, so index 0 draws framearr[start].
		this.framearr[this.start + index].drawing(gl);
		gl.glPopMatrix();
	}

	@Override
	public void aline(float percentx, float percenty) {
		for (int i = this.start; i < this.end; i++) {
			this.framearr[i].aline(percentx, percenty);
		}
	}

	@Override
	public void layoutTo(float paramx, float paramy, float absx, float absy) {
		for (int i = this.start; i < this.end; i++) {
			this.framearr[i].layoutTo(paramx, paramy, absx, absy);
		}
	}

	@Override
	public int length() {
		return this.length;
	}

	public void setIndex(int index) {
		this.frameindex = index;
	}

}
