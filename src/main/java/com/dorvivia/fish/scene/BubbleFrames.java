/*
 * Frame animation that switches between playing and hidden waiting. While playing, it counts
 * _showing down by the stride and moves the frame index along an IntCounter over 0..length-1. When
 * _showing drops below zero, it calls decorationFinish on its BubbleEffect and picks a wait time
 * between _minWait and _maxWait. While waiting it draws nothing; when the wait runs out, it picks
 * a new show time, goes back to playing and calls decorationStart. _showing starts at 0, so the
 * first update in STATE_NORMAL with a positive stride goes straight to waiting.
 */
package com.dorvivia.fish.scene;

import com.dorvivia.fish.GameContext;
import com.dorvivia.fish.scene.effect.BubbleEffect;
import com.dorvivia.game.drawable.AbstractDrawable;
import com.dorvivia.game.drawable.frame.Frame;
import com.dorvivia.game.drawable.frames.IFrames;
import com.dorvivia.game.model.DrawableSprite;
import com.dorvivia.game.utils.RandomUtil;
import com.dorvivia.interpolator.IntCounter;

import javax.microedition.khronos.opengles.GL10;

/**
 * 泡泡序列帧，播放一段时间后停滞等待，再重新开始播放
 *
 */
public class BubbleFrames extends AbstractDrawable implements IFrames, DrawableSprite<GameContext> {

	protected static final int STATE_NORMAL= 0;
	protected static final int STATE_WAITING= 1;

	public Frame[] _framearr;
	public int _frameindex;
	protected int _length;
	public IntCounter _counter;
	protected int _state= STATE_NORMAL;
	protected float _showing;
	protected float _waiting;
	protected float _minShowing, _maxShowing;
	protected float _minWait, _maxWait;
	protected float _alinex, _aliney, _fromx, _fromy;
	protected boolean _changePosition;
	private BubbleEffect _scene;
	private int _id;

	/**
	 * framearr must not be empty, because the first frame gives the width and height.
	 */
	public BubbleFrames(final BubbleEffect scene, final int id, final Frame[] framearr) {
		this._framearr= framearr;
		this._length= framearr.length;
		this._frameindex= 0;
		this._width= framearr[0].getWidth();
		this._height= framearr[0].getHeight();
		this._counter= new IntCounter(0, this._length - 1, 1);
		this._scene= scene;
		this._id= id;
	}

	@Override
	public void drawing(GL10 gl) {
		this.drawing(this._frameindex, gl);
	}

	@Override
	public void drawing(final int index, final GL10 gl) {
		// During STATE_WAITING the frame is skipped completely.
		if (this._state != STATE_WAITING) {
			gl.glPushMatrix();
			gl.glTranslatef(this._x, this._y, 0);
			if (this._degree != 0) {
				gl.glRotatef(this._degree, 0, 0, 1);
			}
			if (this._scalex != 1 || this._scaley != 1) {
				gl.glScalef(this._scalex, this._scaley, 1);
			}
			// The offset is applied after rotation and scale, so it is measured in the rotated and
			// scaled space around _x and _y.
			gl.glTranslatef(this._offsetx, this._offsety, 0);
			this._framearr[index].drawing(gl);
			gl.glPopMatrix();
		}
	}

	@Override
	public void update(GameContext context) {
		switch (this._state) {
		case STATE_NORMAL:
			this._showing-= context.getStride();
			this._counter.update(context.getStride());
			this._frameindex= this._counter.getIntValue();
			if (this._showing < 0) {
				// The BubbleEffect gets this object's id when a showing period ends, and again
				// when one starts.
				this._scene.decorationFinish(this._id, this);
				this._waiting= RandomUtil.randomRange(this._minWait, this._maxWait);
				this._state= STATE_WAITING;
			}
			break;
		case STATE_WAITING:
			this._waiting-= context.getStride();
			if (this._waiting < 0) {
				this._showing= RandomUtil.randomRange(this._minShowing, this._maxShowing);
				this._state= STATE_NORMAL;
				this._scene.decorationStart(this._id, this);
			}
			break;
		}
	}

	@Override
	public int length() {
		return this._length;
	}

	/**
	 * 播放时间
	 * @param min
	 * @param max
	 */
	public void setShowing(float min, float max) {
		this._minShowing= min;
		this._maxShowing= max;
	}

	/**
	 * 播放速度
	 * @param speed
	 */
	public void setSpeed(float speed) {
		this._counter.setSpeed(speed);
	}

	/**
	 * 停滞时间
	 * @param min
	 * @param max
	 */
	public void setWaiting(int min, int max) {
		this._minWait= min;
		this._maxWait= max;
	}

	/**
	 * Starts in waiting with a wait between 0 and _maxWait, so bubbles set up together begin at
	 * different times; setWaiting must come first.
	 */
	public void randomWaiting() {
		this._waiting= RandomUtil.randomRange(0, this._maxWait);
		this._state= STATE_WAITING;
	}
}
