/*
 * Owns a direct buffer sized for width x height RGBA pixels; a caller fills it from the screen,
 * then converts it into an ARGB Bitmap.
 */
package com.dorvivia.game.utils;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

/**
 * RGBA pixels read from the screen with glReadPixels, whose rows go bottom-up.
 */
public class PicData {
	private final int _width, _height;
	private final ByteBuffer _buffer;

	public PicData(int width, int height) {
		_width = width;
		_height = height;
		_buffer = ByteUtil.byteBuffer(width * height * 4);
	}

	public ByteBuffer getBuffer() {
		return _buffer;
	}

	/**
	 * The pixels top row first, made opaque, since the screen is cleared with alpha 0.
	 */
	public Bitmap toBitmap() {
		int[] colors = new int[_width * _height];
		for (int i = 0; i < colors.length; i++) {
			// Output row i / width reads buffer row height - 1 - (i / width). For example, at 2 x
			// 2, i 0 reads bytes 8 to 11.
			int p = ((_height - 1 - i / _width) * _width + i % _width) * 4;
			colors[i] = 0xff000000 | (_buffer.get(p) & 255) << 16 | (_buffer.get(p + 1) & 255) << 8
					| _buffer.get(p + 2) & 255;
		}
		return Bitmap.createBitmap(colors, _width, _height, Bitmap.Config.ARGB_8888);
	}
}
