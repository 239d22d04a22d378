/*
 * Draws two drawables in order inside the parent's transform, so the second is drawn over the
 * first.
 */
package com.dorvivia.game.drawable.container;

import com.dorvivia.game.drawable.IDrawAble;

import javax.microedition.khronos.opengles.GL10;

public class CombineTwo extends CombineDrawable {

	private IDrawAble _one;

	private IDrawAble _two;

	public CombineTwo(IDrawAble one, IDrawAble two) {
		_one = one;
		_two = two;
	}

	@Override
	protected void drawComponent(GL10 gl) {
		_one.drawing(gl);
		_two.drawing(gl);
	}

}
