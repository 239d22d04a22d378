/*
 * Interface for drawables that draw one of several frames by index.
 */
package com.dorvivia.game.drawable.frames;

import javax.microedition.khronos.opengles.GL10;

public interface IFrames {
	public void drawing(int index, GL10 gl);

	public int length();
}
