/*
 * Draws a textured quad as a four-point triangle strip. Corner positions and texture coordinates
 * come from the shared FrameFiller, which maps a region of the texture through a transform. Every
 * rebinding path ends in the five-argument bind, which fills both buffers and rewinds them for GL.
 * Subclasses choose which region is mapped and with what transform.
 */
package com.dorvivia.game.drawable.frame;

import com.dorvivia.game.drawable.CommonDrawable;
import com.dorvivia.game.textures.Texture;
import com.dorvivia.game.textures.utils.FrameFiller;
import com.dorvivia.game.textures.utils.ITransform;
import com.dorvivia.game.textures.utils.TextureUtil;
import com.dorvivia.game.textures.utils.TranslateMatrix;
import com.dorvivia.game.utils.ByteUtil;

import javax.microedition.khronos.opengles.GL10;

public class Frame extends CommonDrawable {

	/**
	 * The buffers hold 4 vertices: 3 floats each for positions (48 bytes) and 2 floats each for
	 * texture coordinates (32 bytes). This must run before any bind.
	 */
	protected void init() {
		_verticesBytes = ByteUtil.byteBuffer(48);
		_textureBytes = ByteUtil.byteBuffer(32);
		_drawtype = GL10.GL_TRIANGLE_STRIP;
		_pointcount = 4;
	}

	public Frame() {
		init();
	}

	public Frame(Texture texture) {
		init();
		_texture = texture;
		_width = _texture._width;
		_height = _texture._height;
		bind(_texture.getMinX(), _texture.getMinY(), _texture.getMaxX(),
				_texture.getMaxY());
	}

	public Frame(Texture texture, ITransform tm) {
		init();
		_texture = texture;
		_width = _texture._width;
		_height = _texture._height;
		bindVisiable(tm);
	}

	/**
	 * Rebinds the texture's whole extent with no transform.
	 */
	protected void bindVisiable() {
		TranslateMatrix tm = TextureUtil._simpleTm;
		tm.identity();
		bind(_texture.getMinX(), _texture.getMinY(), _texture.getMaxX(),
				_texture.getMaxY(), tm);
	}

	public void resetTexture(Texture t) {
		_texture = t;
		TranslateMatrix tm = TextureUtil._simpleTm;
		tm.identity();
		bind(_texture.getMinX(), _texture.getMinY(), _texture.getMaxX(),
				_texture.getMaxY(), tm);
	}

	protected void bindVisiable(ITransform tm) {
		bind(_texture.getMinX(), _texture.getMinY(), _texture.getMaxX(),
				_texture.getMaxY(), tm);
	}

	protected void bind(float x1, float y1, float x2, float y2) {
		final TranslateMatrix tm = TextureUtil._simpleTm;
		tm.identity();
		bind(x1, y1, x2, y2, tm);
	}

	/**
	 * The shared filler and matrix are static helpers reused by every frame, so they are reset
	 * before each use. Rewinding both buffers lets GL read them from the start.
	 */
	protected void bind(float x1, float y1, float x2, float y2, ITransform trans) {

		FrameFiller filler = TextureUtil._fFiller;
		filler.clear();
		filler.addPoints(x1, y1, x2, y2, trans, _texture);
		filler.appendStrip(_verticesBytes, _textureBytes);
		_verticesBytes.position(0);
		_textureBytes.position(0);
	}

}
