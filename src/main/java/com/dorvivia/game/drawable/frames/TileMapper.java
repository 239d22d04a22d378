/*
 * Hook run on a character range before TileFrames uses the values as tile indices.
 */
package com.dorvivia.game.drawable.frames;

public abstract class TileMapper {

	protected int charsmapping []= null;
	
	public TileMapper(){}
	
	public TileMapper(int []charsmapping){
		this.charsmapping = charsmapping;
	}
	
	public abstract void mapping(int[] chars, int offset, int len);
}
