/*
 * Leaves character values untouched, so they are used directly as tile indices.
 */
package com.dorvivia.game.drawable.frames;

public class SequentTileMapper extends TileMapper {
	
	public static SequentTileMapper instance = new SequentTileMapper();

	@Override
	public void mapping(int[] ascii, int offset, int len) {

	}
}
