/*
 * Draws one tile of a texture; setIndex copies tile i's 48 bytes of texture coordinates into the
 * buffer.
 */
package com.dorvivia.game.drawable.frames;

import com.dorvivia.game.textures.Texture;

import java.nio.Buffer;

public class SingleTileFrame extends TileFrames {

	public SingleTileFrame(Texture t) {
		super(t, 0, 1);
		_pointcount = 6;
		_width = this.getWidth(1);
	}

	public void setIndex(int i) {
		((Buffer) _textureBytes).position(0);
		_textureBytes.put(this._texture._tileBytes, i * 48, 48);
		((Buffer) _textureBytes).position(0);
	}
}
