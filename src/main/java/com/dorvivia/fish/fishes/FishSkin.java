/*
 * Draws one frame of a Frames set with the sprite's transform. drawing does a full push,
 * translate, rotate, scale, offset and pop around frameindex. drawInner only rotates, flips and
 * offsets inside a matrix the caller has already set up.
 */
package com.dorvivia.fish.fishes;

import com.dorvivia.game.drawable.frame.Frame;
import com.dorvivia.game.drawable.frames.Frames;

import javax.microedition.khronos.opengles.GL10;

public class FishSkin extends Frames {

	public FishSkin(Frame[] frames, float offsetx, float offsety) {
		super(frames);
		_offsetx = offsetx;
		_offsety = offsety;
	}

	public void drawing(GL10 gl) {
		if (_visiable) {
			gl.glPushMatrix();
			gl.glTranslatef(_x, _y, _z);
			gl.glRotatef(_degree, 0, 0, 1);
			// The scale call is skipped when the scale is the identity.
			if (_scalex != 1 || _scaley != 1) {
				gl.glScalef(_scalex, _scaley, 1);
			}
			gl.glTranslatef(_offsetx, _offsety, 0);
			framearr[frameindex].drawing(gl);
			gl.glPopMatrix();
		}
	}

	/**
	 * Pushes and pops nothing, so the caller owns the matrix stack; fid picks the frame instead of
	 * frameindex.
	 */
	public void drawInner(GL10 gl, float degree, int fid) {
		_degree = degree;

		// Headings beyond ±90 face left, so the frame is flipped on y to stay upright; 120 gives
		// scaley −1, and 45 gives 1.
		if (degree > 90 || degree < -90) {
			_scaley = -1;
		} else {
			_scaley = 1;
		}

		gl.glRotatef(_degree, 0, 0, 1);
		if (_scalex != 1 || _scaley != 1) {
			gl.glScalef(_scalex, _scaley, 1);
		}
		gl.glTranslatef(_offsetx, _offsety, 0);
		framearr[fid].drawing(gl);

	}

	public void setDegree(float degree) {
		_degree = degree;
	}

}
