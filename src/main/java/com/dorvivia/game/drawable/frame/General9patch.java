/*
 * Builds a nine-cell patch as separate triangles. The four corner regions of the texture keep
 * their size and are shifted by how much the patch has grown. The middle row and column are formed
 * between those corners, so they stretch.
 */
package com.dorvivia.game.drawable.frame;

import com.dorvivia.game.textures.Texture;
import com.dorvivia.game.textures.utils.FrameFiller;
import com.dorvivia.game.textures.utils.TextureUtil;
import com.dorvivia.game.textures.utils.TranslateMatrix;
import com.dorvivia.game.utils.ByteUtil;

import javax.microedition.khronos.opengles.GL10;

public class General9patch extends NinePatch {

	public General9patch(Texture t) {
		super(t);
	}

	@Override
	protected void init() {
		// There are 54 vertices: 9 cells of 2 triangles, with 3 vertices each. Positions take
		// 54×3×4 = 648 bytes and texture coordinates take 54×2×4 = 432 bytes.
		_verticesBytes = ByteUtil.byteBuffer(648);
		_textureBytes = ByteUtil.byteBuffer(432);
		_drawtype = GL10.GL_TRIANGLES;
		_pointcount = 54;
	}

	@Override
	protected void rebind() {

		FrameFiller filler = TextureUtil._fFiller;
		filler.clear();
		TranslateMatrix trans = TextureUtil._simpleTm;
		trans.identity();

		float minx = _texture.getMinX();
		float maxx = _texture.getMaxX();
		float miny = _texture.getMinY();
		float maxy = _texture.getMaxY();
		float sx = _stretchx + _stretchwidth;
		float sy = _stretchy + _stretchheight;

		// The top corners move up by the height growth; for example, an original height of 64
		// stretched to 100 moves them by 36.
		trans.translatef(0, _height - _originalh, 0);
		filler.addPoints(minx, sy, _stretchx, maxy, trans, _texture);

		// This translation stacks on the vertical one, so the top-right corner moves both up and
		// right.
		trans.translatef(_width - _originalw, 0, 0);
		filler.addPoints(sx, sy, maxx, maxy, trans, _texture);

		// The bottom corners start from the identity again, so only the right one is shifted.
		trans.identity();
		filler.addPoints(minx, miny, _stretchx, _stretchy, trans, _texture);

		trans.translatef(_width - _originalw, 0, 0);
		filler.addPoints(sx, miny, maxx, _stretchy, trans, _texture);

		// Each call appends one cell as two triangles, built from point indices in the filler's
		// grid of the four corner regions. The nine calls give 54 vertices, matching _pointcount.
		filler.appendTriangles(0, _verticesBytes, _textureBytes);
		filler.appendTriangles(2, _verticesBytes, _textureBytes);
		filler.appendTriangles(4, _verticesBytes, _textureBytes);

		filler.appendTriangles(1, 7, _verticesBytes, _textureBytes);
		filler.appendTriangles(3, 10, _verticesBytes, _textureBytes);
		filler.appendTriangles(5, 12, _verticesBytes, _textureBytes);

		filler.appendTriangles(8, _verticesBytes, _textureBytes);
		filler.appendTriangles(10, _verticesBytes, _textureBytes);
		filler.appendTriangles(12, _verticesBytes, _textureBytes);

		_verticesBytes.position(0);
		_textureBytes.position(0);
	}
}
