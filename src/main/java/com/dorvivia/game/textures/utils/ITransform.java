/*
 * Lets FrameFiller place vertices through any 2D mapping; each method gets the whole point, so an
 * implementation may mix axes.
 */
package com.dorvivia.game.textures.utils;

/**
 * Maps a mesh point (x, y) to where its vertex goes.
 */
public interface ITransform {
	public float mapX(float x, float y);

	public float mapY(float x, float y);
}
