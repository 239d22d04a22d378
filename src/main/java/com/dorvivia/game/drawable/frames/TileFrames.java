/*
 * Draws a row of up to maxchars tiles from one texture. init lays out all vertex quads once, cell
 * width plus margin apart, and each update maps the characters, copies each one's tile texture
 * coordinates from the texture's _tileBytes and draws only that many slots. The shared TextureUtil
 * matrix and filler are reset before use.
 */
package com.dorvivia.game.drawable.frames;

import com.dorvivia.game.drawable.CommonDrawable;
import com.dorvivia.game.textures.Texture;
import com.dorvivia.game.textures.utils.FrameFiller;
import com.dorvivia.game.textures.utils.TextureUtil;
import com.dorvivia.game.textures.utils.TranslateMatrix;
import com.dorvivia.game.utils.ByteUtil;

import java.nio.Buffer;

import javax.microedition.khronos.opengles.GL10;

public class TileFrames extends CommonDrawable {

	public int maxchars = 0, charcount = 0;

	protected float _cwidth = 0, _cheight = 0;
	public float _margin = 0;

	protected TileMapper tilemapper = SequentTileMapper.instance;

	protected TileFrames(){
		
	}

	public TileFrames(Texture texture, float charwidth, float charheight, float margin, int maxchars){
		this.init(texture, charwidth, charheight, margin, maxchars);
	}

	public TileFrames(Texture texture, float margin, int maxchars){
		this.init(texture, texture.getSplitWidth(), texture.getSplitHeight(), margin, maxchars);
	}
	
	protected void init(Texture texture, float cellwidth, float cellheight, float margin, int maxchars){
		this.maxchars = maxchars;
		this._margin = margin;
		this._texture = texture;
		_drawtype = GL10.GL_TRIANGLES;
		this._textureBytes = ByteUtil.byteBuffer(this.maxchars * 48);
		this._verticesBytes = ByteUtil.byteBuffer(this.maxchars * 72);
		this._width = cellwidth;
		this._height = cellheight;
		this._cwidth = cellwidth;
		this._cheight = cellheight;
		// Nothing is drawn until update fills texture coordinates.
		this._pointcount = 0;
		TranslateMatrix tm = TextureUtil._simpleTm;
		tm.identity();
		FrameFiller filler = TextureUtil._fFiller;
		float step = cellwidth + margin;
		// pre-build one quad per character slot, laid out left to right
		for (int i = 0; i < this.maxchars; i++) {
			filler.clear();
			filler.addVectorPoints(0, 0, this._cwidth, this._cheight, tm);
			filler.appendTrianglesV(this._verticesBytes);
			tm.translatef(step, 0, 0);
		}
		((Buffer) this._verticesBytes).position(0);
	}


	@Override
	public void refresh() {
		aline(_alinex, _aliney);
	} 

	public void setMapper(TileMapper tilemapper) {
		// A null mapper is ignored, keeping the current one.
		if (null != tilemapper)
			this.tilemapper = tilemapper;
	}

	public void update(int[] characters, int offset, int len) {
		// The mapper runs first on the same range, so it can rewrite characters before they index
		// tiles.
		this.tilemapper.mapping(characters, offset, len);
		((Buffer) this._textureBytes).position(0);
		int end = offset + len;
		for (int i = offset; i < end; i++) {
			// Each value picks a 48-byte block; len above maxchars makes put throw
			// BufferOverflowException.
			this._textureBytes.put(this._texture._tileBytes, characters[i] * 48, 48);
		}
		((Buffer) this._textureBytes).position(0);
		this._width = this.getWidth(len);
		this._pointcount = len * 6;
		// Realigns because the width just changed.
		this.aline(this._alinex, this._aliney);
	}

	public float getWidth(int len) {
		// No trailing margin: width 10, margin 2, len 3 gives 12*3-2 = 34.
		return (this._cwidth + this._margin) * len - this._margin;
	}

}
