/*
 * Draws and hit-tests four boxes in a 2x2 grid anchored at a start point set by setPosition(x, y).
 * OFFSETARR holds the fixed x,y pair of each box at index box*2. _positions starts as a copy of it
 * and can be moved per box for the layered drawing. Grid draws scale each frame by 0.7.
 * drawBoxesSkip and drawBoxesZindex tint by _alpha, and drawNormal and drawBonusBoxes ignore it.
 */
package com.dorvivia.fish.view;

import com.dorvivia.fish.GameContext;
import com.dorvivia.fish.path.LinePath;
import com.dorvivia.fish.ui.anima.commons.MovingAnimation;
import com.dorvivia.game.drawable.AbstractDrawable;
import com.dorvivia.game.drawable.frame.Frame;

import javax.microedition.khronos.opengles.GL10;

public class MultiBoxes {
	public static final float BOX_WIDTH = 164.5f;
	public static final float BOX_HEIGHT = 164.5f;
	public static final float INIT_SCALE = 0.7f;

	public static final float RANGE_W = 185;
	public static final float RANGE_H = 148;

	/**
	 * Box 0 is at (0,148), box 1 at (185,148), box 2 at (0,0) and box 3 at (185,0).
	 */
	private static final float[] OFFSETARR = { 0, RANGE_H, RANGE_W, RANGE_H, 0,
			0, RANGE_W, 0 };

	private Frame _box;
	private LeasureBox _bigBonus;
	private LeasureBox _normalBonus;

	private float _startx;
	private float _starty;
	private float _alpha = 1;

	private float[] _positions = new float[8];

	public MultiBoxes(GameContext context) {
		_box = context.createFrame(93);
		_bigBonus = new LeasureBox(context.createFrame(98),
				context.createFrameArray(99, 3));
		_normalBonus = new LeasureBox(context.createFrame(94),
				context.createFrameArray(95, 3));
		iniPosition();
	}

	public void iniPosition() {
		System.arraycopy(OFFSETARR, 0, _positions, 0, 8);
		_alpha = 1;
	}

	/**
	 * Uses grid-relative offsets without the start point, unlike initMovingAnima.
	 */
	public void initPath(LinePath lp, int from, int to) {
		from <<= 1;
		to <<= 1;
		lp.init(OFFSETARR[from], OFFSETARR[from + 1], OFFSETARR[to],
				OFFSETARR[to + 1]);
	}

	public void setPosition(int box, float x, float y) {
		int index = box << 1;
		_positions[index] = x;
		_positions[index + 1] = y;
	}

	public void setPosition(float startx, float starty) {
		_startx = startx;
		_starty = starty;
	}

	/**
	 * The point is made grid-relative, then each box's 164.5-unit square is checked in order. For
	 * (200,10), boxes 0 and 1 fail on y and box 2 fails on x (200 is not below 164.5), so 3 is
	 * returned. Points in the 164.5–185 gap between columns return -1.
	 */
	public int getClickBox(float x, float y) {
		x -= _startx;
		y -= _starty;
		for (int i = 0; i < 4; ++i) {
			int index = i << 1;
			float offsetx = OFFSETARR[index];
			float offsety = OFFSETARR[index + 1];
			if (x >= offsetx && y >= offsety && x - offsetx < BOX_WIDTH
					&& y - offsety < BOX_HEIGHT)
				return i;
		}
		return -1;
	}

	/**
	 * Pass -1 or any value outside 0–3 as skip to draw all four boxes.
	 */
	public void drawBoxesSkip(GL10 gl, int skip) {
		boolean hasAlpha = false;
		if (_alpha != 1) {
			hasAlpha = true;
			gl.glColor4f(_alpha, _alpha, _alpha, _alpha);
		}
		for (int i = 0; i < 4; ++i) {
			if (skip == i)
				continue;
			int index = i << 1;
			float x = OFFSETARR[index];
			float y = OFFSETARR[index + 1];
			gl.glPushMatrix();
			gl.glTranslatef(_startx + x, _starty + y, 0);
			gl.glScalef(INIT_SCALE, INIT_SCALE, 1);
			_box.drawing(gl);
			gl.glPopMatrix();
		}
		if (hasAlpha)
			gl.glColor4f(1, 1, 1, 1);
	}

	public void drawNormal(GL10 gl) {
		for (int i = 0; i < 4; ++i) {
			int index = i << 1;
			float x = OFFSETARR[index];
			float y = OFFSETARR[index + 1];
			gl.glPushMatrix();
			gl.glTranslatef(_startx + x, _starty + y, 0);
			gl.glScalef(INIT_SCALE, INIT_SCALE, 1);
			_box.drawing(gl);
			gl.glPopMatrix();
		}
	}

	public void drawBonusBoxes(GL10 gl, int bonus) {
		for (int i = 0; i < 4; ++i) {
			AbstractDrawable frame = null;
			if (bonus == i) {
				frame = _bigBonus;
			} else {
				frame = _normalBonus;
			}
			int index = i << 1;
			float x = OFFSETARR[index];
			float y = OFFSETARR[index + 1];
			gl.glPushMatrix();
			gl.glTranslatef(_startx + x, _starty + y, 0);
			gl.glScalef(INIT_SCALE, INIT_SCALE, 1);
			frame.drawing(gl);
			gl.glPopMatrix();
		}
	}

	/**
	 * Draws from _positions instead of the fixed grid. last must be 0–3, because the final draw
	 * indexes _positions with it.
	 */
	public void drawBoxesZindex(GL10 gl, int last) {
		boolean hasAlpha = false;
		if (_alpha != 1) {
			hasAlpha = true;
			gl.glColor4f(_alpha, _alpha, _alpha, _alpha);
		}
		for (int i = 0; i < 4; ++i) {
			if (last == i)
				continue;
			int index = i << 1;
			float x = _positions[index];
			float y = _positions[index + 1];
			gl.glPushMatrix();
			gl.glTranslatef(_startx + x, _starty + y, 0);
			gl.glScalef(INIT_SCALE, INIT_SCALE, 1);
			_box.drawing(gl);
			gl.glPopMatrix();
		}
		// the "last" box is drawn on top of the others
		int index = last << 1;
		float x = _positions[index];
		float y = _positions[index + 1];
		gl.glPushMatrix();
		gl.glTranslatef(_startx + x, _starty + y, 0);
		gl.glScalef(INIT_SCALE, INIT_SCALE, 1);
		_box.drawing(gl);
		gl.glPopMatrix();
		if (hasAlpha)
			gl.glColor4f(1, 1, 1, 1);
	}

	public void initMovingAnima(MovingAnimation line, int from, float destx,
			float desty) {
		int index = from << 1;
		line.init(_startx + OFFSETARR[index], _starty + OFFSETARR[index + 1],
				destx, desty);
	}

	public void reset() {
		iniPosition();
		_alpha = 1;
	}

	public void setAlpha(float alpha) {
		_alpha = alpha;
	}

	/**
	 * Draws at absolute x, y without the start point or the 0.7 grid scale.
	 */
	public void drawBonus(GL10 gl, boolean big, float x, float y) {
		gl.glPushMatrix();
		gl.glTranslatef(x, y, 0);
		if (big) {
			_bigBonus.drawing(gl);
		} else {
			_normalBonus.drawing(gl);
		}
		gl.glPopMatrix();
	}
}
