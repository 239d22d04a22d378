/*
 * Builds a patch that stretches along one axis only, as an eight-point triangle strip. The two
 * fixed end regions are added first, and the strip joins them across the stretch region. Which
 * axis stretches depends on _horizontal.
 */
package com.dorvivia.game.drawable.frame;

import com.dorvivia.game.textures.Texture;
import com.dorvivia.game.textures.utils.FrameFiller;
import com.dorvivia.game.textures.utils.TextureUtil;
import com.dorvivia.game.textures.utils.TranslateMatrix;
import com.dorvivia.game.utils.ByteUtil;

import javax.microedition.khronos.opengles.GL10;

public class Sweep9patch extends NinePatch {

	private boolean _horizontal = true;

	public Sweep9patch(Texture t, boolean horizontal) {
		super(t);
		_horizontal = horizontal;
	}

	public Sweep9patch(Texture t) {
		this(t, true);
	}

	public void setHorizontal(boolean h) {
		// Rebinds only when the direction actually changes.
		if (h == !_horizontal) {
			this._horizontal = h;
			rebind();
		}
	}

	@Override
	protected void init() {
		// There are 8 vertices: positions take 8×3×4 = 96 bytes and texture coordinates take 8×2×4
		// = 64 bytes.
		_verticesBytes = ByteUtil.byteBuffer(96);
		_textureBytes = ByteUtil.byteBuffer(64);
		_drawtype = GL10.GL_TRIANGLE_STRIP;
		_pointcount = 8;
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
		if (_horizontal) {
			filler.addPoints(minx, miny, _stretchx, maxy, trans, _texture);
			// The right part moves by the width growth; for example, an original width of 64
			// widened to 100 moves it by 36.
			trans.translatef(_width - _originalw, 0, 0);
			filler.addPoints(_stretchx + _stretchwidth, miny, maxx, maxy, trans, _texture);
		} else {
			float sy = _stretchy;
			// The eight-coordinate addPoints takes four corners explicitly. The bottom band spans
			// the full width up to _stretchy, and the top band starts at the stretch end and moves
			// up by the height growth.
			filler.addPoints(minx, miny, maxx, miny, minx, sy, maxx, sy, trans, _texture);
			sy = _stretchy + _stretchheight;
			trans.translatef(0, _height - _originalh, 0);
			filler.addPoints(minx, sy, maxx, sy, minx, maxy, maxx, maxy, trans, _texture);
		}

		filler.appendStrip(_verticesBytes, _textureBytes);
		_verticesBytes.position(0);
		_textureBytes.position(0);
	}
}
