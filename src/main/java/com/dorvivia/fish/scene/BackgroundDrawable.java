/*
 * Cross-fades an array of background frames in an endless loop: the frame at _bgIndex is drawn
 * opaque and the frame at _fgIndex is drawn over it with a rising alpha. Each update adds stride
 * times _alphaspeed to the foreground alpha; once it reaches 1, the foreground becomes the
 * background and the next frame in the array, wrapping around, becomes the new transparent
 * foreground. onChange fits the 800x480 drawable to the screen and crops every frame on narrow
 * screens. restore rewinds the cycle to frames 0 and 1.
 */
package com.dorvivia.fish.scene;

import com.dorvivia.fish.GameContext;
import com.dorvivia.game.drawable.frame.PartialFrame;
import com.dorvivia.game.textures.GLTextures;

import javax.microedition.khronos.opengles.GL10;

public class BackgroundDrawable extends SceneDrawable {

	protected static final float BG_WIDTH = 800;
	protected static final float BG_HEIGHT = 480;
	public static final int STATE_CHANGE = 0;
	public static final int STATE_STILL= 1;
	protected GLTextures _texture;
	protected PartialFrame[] _bgArray;
	protected int _fgIndex;
	protected float[] _bgposition;
	protected int _bgIndex;
	protected float _alphaspeed= 0.05f;
	protected int _state= STATE_CHANGE;

	protected BackgroundDrawable(final GameContext context) {
		super(context);
	}

	/**
	 * The array needs at least two frames, because the foreground index starts at 1.
	 */
	public BackgroundDrawable(GameContext context, GLTextures texture, PartialFrame[] backgrounds) {
		super(context);
		this._texture= texture;
		this._bgArray= backgrounds;
		this._bgIndex= 0;
		this._fgIndex= 1;
		this._width= BG_WIDTH;
		this._height= BG_HEIGHT;
		this.startChange();
	}

	/**
	 * Puts the pair into its starting look: the background is fully visible and the foreground is
	 * invisible, so the next fade starts from zero.
	 */
	protected void startChange() {
		this._bgArray[this._bgIndex]._alpha= 1;
		this._bgArray[this._fgIndex]._alpha= 0;
		this._state= STATE_CHANGE;
	}

	@Override
	protected void drawComponent(GL10 gl10) {
		// The order matters: the background is drawn first so the partly transparent foreground
		// blends over it.
		this._bgArray[this._bgIndex].drawing(gl10);
		this._bgArray[this._fgIndex].drawing(gl10);
	}

	@Override
	public void restore() {
		this._bgIndex= 0;
		this._fgIndex= 1;
		this.startChange();
	}

	@Override
	public void onChange(GameContext context, float w, float h) {
		this.setScale(1);
		context.fillScreen(this, BG_WIDTH, BG_HEIGHT);
		context.alineScreenCenter(this);
		// On a screen narrower than 800, each frame's rect is limited to the local x range between
		// getScreenPointX(0) and getScreenPointX(1); otherwise the full 800x480 rect is used.
		if (w < this._width) {
			float cutx= context.getScreenPointX(0);
			cutx= this.toLocalX(cutx);
			float cutright= context.getScreenPointX(1);
			cutright= this.toLocalX(cutright);
			int bglen= this._bgArray.length;
			for (int i= 0; i < bglen; i++) {
				this._bgArray[i].setRect(
						cutx,
						0,
						cutright - cutx,
						this._height);
			}
		} else {
			int bglen= this._bgArray.length;
			for (int i= 0; i < bglen; i++) {
				this._bgArray[i].setRect(0, 0, this._width, this._height);
			}
		}
	}

	@Override
	public void update(GameContext context) {
		// With _alphaspeed 0.05, one fade takes 20 stride units, since 20 × 0.05 = 1.
		float fgalpha= this._bgArray[this._fgIndex]._alpha + context.getStride() * this._alphaspeed;
		if (fgalpha >= 1) {
			// 从背景1渐变到背景2结束
			this._bgArray[this._fgIndex]._alpha= 1;
			// With two frames and _fgIndex 1, (1 + 1) % 2 = 0, so frame 0 is reset to alpha 0 and
			// fades in over frame 1.
			int newgInex= (this._fgIndex + 1) % this._bgArray.length;
			this._bgArray[newgInex]._alpha= 0;
			this._bgIndex= this._fgIndex;
			this._fgIndex= newgInex;
		} else {
			this._bgArray[this._fgIndex]._alpha= fgalpha;
		}
	}

	public GLTextures getTexture() {
		return this._texture;
	}

}
