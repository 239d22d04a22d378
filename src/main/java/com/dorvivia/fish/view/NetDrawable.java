/*
 * Draws a net or a bullet for a bullet index in three tiers: 0–2 use the small net and bullet tile
 * 0, 3–4 the normal net and tile 1, and 5 and up the golden net and tile 2.
 */
package com.dorvivia.fish.view;

import com.dorvivia.fish.GameContext;
import com.dorvivia.game.drawable.frame.Frame;
import com.dorvivia.game.drawable.frames.SingleTileFrame;

import javax.microedition.khronos.opengles.GL10;

public class NetDrawable {
	private Frame _netsmall;
	private Frame _netnormal;
	private Frame _golden;

	private SingleTileFrame _bullet;

	public NetDrawable(GameContext context) {
		_netsmall = context.createFrame(390);
		_netsmall.alineCenter();
		_netnormal = context.createFrame(389);
		_netnormal.alineCenter();
		_golden = context.createFrame(219);
		_golden.alineCenter();

		_bullet = new SingleTileFrame(context.getTexture(102));
		_bullet.aline(.5f, 1);
	}

	/**
	 * The net is scaled so its frame spans width times adjust. A 50-unit frame, width 100 and
	 * adjust 0.3 give a scale of 0.6. The scale changes the current matrix, so the caller must
	 * push and pop around it.
	 */
	public void drawNet(GL10 gl, int numindex, float width, float adjust) {
		float scale;
		if (numindex < 3) {
			scale = width / _netsmall.getWidth() * adjust;
			gl.glScalef(scale, scale, 1);
			_netsmall.drawing(gl);
		} else if (numindex < 5) {
			scale = width / _netnormal.getWidth() * adjust;
			gl.glScalef(scale, scale, 1);
			_netnormal.drawing(gl);
		} else {
			scale = width / _golden.getWidth() * adjust;
			gl.glScalef(scale, scale, 1);
			_golden.drawing(gl);
		}
	}

	public void drawBullet(GL10 gl, int numindex) {
		int type;
		if (numindex < 3) {
			type = 0;
		} else if (numindex < 5) {
			type = 1;
		} else {
			type = 2;
		}
		_bullet.setIndex(type);
		_bullet.drawing(gl);
	}
}
