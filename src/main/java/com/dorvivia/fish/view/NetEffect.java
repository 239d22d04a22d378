/*
 * Plays a frame sequence: reset() binds frames and speed, and update() advances by the stride and
 * returns true once playback has finished.
 */
package com.dorvivia.fish.view;

import com.dorvivia.fish.GameContext;
import com.dorvivia.game.drawable.container.CombineDrawable;
import com.dorvivia.game.drawable.frame.Frame;
import com.dorvivia.game.view.frames.AnimFrames;

import javax.microedition.khronos.opengles.GL10;

public class NetEffect extends CombineDrawable {
	private AnimFrames _af;

	public NetEffect() {
		_af = new AnimFrames();
	}

	public boolean update(GameContext context) {
		_af.update(context.getStride());
		return _af.isFinish();
	}

	public void reset(Frame[] frames, float speed) {
		_af.rebind(frames, speed);
	}

	@Override
	protected void drawComponent(GL10 gl) {
		_af.drawing(gl);
	}
}
