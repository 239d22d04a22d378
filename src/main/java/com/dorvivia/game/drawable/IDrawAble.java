/*
 * The single draw call, implemented by the drawable base and by Circle.
 */
package com.dorvivia.game.drawable;

import javax.microedition.khronos.opengles.GL10;

/**
 * Anything that draws itself with the current GL matrix.
 */
public interface IDrawAble {
	public void drawing(GL10 gl);
}
