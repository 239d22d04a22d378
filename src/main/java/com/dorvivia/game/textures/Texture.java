/*
 * Maps a region's local coordinates to texture coordinates of its image through getU and getV.
 * split uses the shared FrameFiller to precompute those coordinates for a grid of equal tiles into
 * _tileBytes.
 */
package com.dorvivia.game.textures;

import com.dorvivia.game.textures.utils.FrameFiller;
import com.dorvivia.game.textures.utils.TextureUtil;

/**
 * A region of one image. Local coordinates have y up and span 0.._width, 0.._height; the visible
 * part is minX..maxX, minY..maxY and comes from the image rectangle whose top-left is (_rx, _ry).
 */
public class Texture {
	public float _width, _height;
	/**
	 * Texture coordinates of the split tiles, 48 bytes (6 vertices of 2 floats) per tile.
	 */
	public byte[] _tileBytes;
	protected OpenGLImage _image;
	protected float _rx, _ry;
	protected float _minx, _miny, _maxx, _maxy;
	protected float _splitw, _splith;

	/**
	 * The region w x h at the image's top-left.
	 */
	public Texture(OpenGLImage img, float w, float h) {
		_image = img;
		// The min bounds stay 0, so the whole w x h region is visible.
		_width = _maxx = w;
		_height = _maxy = h;
	}

	public OpenGLImage getImage() {
		return _image;
	}

	public float getMinX() {
		return _minx;
	}

	public float getMinY() {
		return _miny;
	}

	public float getMaxX() {
		return _maxx;
	}

	public float getMaxY() {
		return _maxy;
	}

	public float getSplitWidth() {
		return _splitw;
	}

	public float getSplitHeight() {
		return _splith;
	}

	/**
	 * Texture u of local x.
	 */
	public float getU(float x) {
		// x is shifted by _minx into the image rectangle. For example, _rx 64, _minx 0 and x 10 on
		// a 256-wide image give 74 / 256.
		return (_rx + x - _minx) / _image._width;
	}

	/**
	 * Texture v of local y: image rows go down while y goes up.
	 */
	public float getV(float y) {
		// For example, _ry 0, _maxy 64 and y 64 give v 0, the image's top row.
		return (_ry + _maxy - y) / _image._height;
	}

	/**
	 * Splits the visible part into cols x rows equal tiles, row by row from the top-left.
	 */
	public Texture split(int cols, int rows) {
		_splitw = (_maxx - _minx) / cols;
		_splith = (_maxy - _miny) / rows;
		_tileBytes = new byte[cols * rows * 48];
		// The filler is shared from TextureUtil, so split overwrites its points and must not run
		// while another caller is filling it.
		FrameFiller filler = TextureUtil._fFiller;
		for (int i = 0; i < cols * rows; i++) {
			// Tile i is column i % cols and row i / cols, counted from the top. For example, a 64
			// x 64 visible part split 2 x 2 puts tile 1 at x 32, y 32.
			float x = _minx + i % cols * _splitw;
			float y = _maxy - (i / cols + 1) * _splith;
			filler.clear();
			filler.addTexturePoints(x, y, x + _splitw, y + _splith, this);
			filler.appendTrianglesT(_tileBytes, i * 48);
		}
		return this;
	}
}
