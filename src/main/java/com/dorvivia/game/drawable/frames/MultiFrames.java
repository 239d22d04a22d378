/*
 * Packs one quad per texture into a single vertex and texture-coordinate buffer pair, drawn
 * together as triangles. All quads use the identity matrix, so they sit at the same place, and the
 * size and stored texture come from the first texture.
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

public class MultiFrames extends CommonDrawable {

	public MultiFrames(Texture[] textures) {
		_texture = textures[0];
		_width = _texture._width;
		_height = _texture._height;
		int len = textures.length;
		_drawtype = GL10.GL_TRIANGLES;
		_textureBytes = ByteUtil.byteBuffer(len * 48);
		_verticesBytes = ByteUtil.byteBuffer(len * 72);
		// Six points per texture quad.
		_pointcount = len * 6;
		TranslateMatrix tm = TextureUtil._simpleTm;
		tm.identity();
		FrameFiller filler = TextureUtil._fFiller;
		for (int i = 0; i < len; i++) {
			Texture t = textures[i];
			filler.clear();
			filler.addPoints(t.getMinX(), t.getMinY(), t.getMaxX(), t.getMaxY(), tm, t);
			filler.appendTriangles(_verticesBytes, _textureBytes);
		}
		((Buffer) _verticesBytes).position(0);
		((Buffer) _textureBytes).position(0);
	}
	
	/**
	 * Leaves the buffers unset for subclasses to fill.
	 */
	protected MultiFrames(){
		_drawtype = GL10.GL_TRIANGLES;
	}
}
