/*
 * Draws an untextured rectangle whose four corners each carry a colour, so a plain fill or a
 * gradient can be drawn. Vertex and colour data live in direct buffers that the setters refill and
 * rewind, and drawing hands both buffers to GL as a four-point triangle strip. Texturing is
 * switched off only for the draw and switched back on afterwards.
 */
package com.dorvivia.game.drawable.frame;

import android.graphics.Color;

import com.dorvivia.game.drawable.CommonDrawable;
import com.dorvivia.game.textures.utils.FrameFiller;
import com.dorvivia.game.textures.utils.TextureUtil;
import com.dorvivia.game.utils.ByteUtil;

import java.nio.ByteBuffer;

import javax.microedition.khronos.opengles.GL10;

public class ColorFrame extends CommonDrawable {

	protected ByteBuffer _colorBytes;

	public ColorFrame(float width, float height, float r, float g, float b, float a) {
		this(width, height);
		setColor(r, g, b, a);
	}

	public ColorFrame(float width, float height, int rgb) {
		this(width, height);
		setColor(rgb);
	}

	public ColorFrame(float width, float height) {
		// 48 bytes hold 4 vertices of 3 floats at 4 bytes each; the 64-byte colour buffer holds 4
		// RGBA floats per vertex.
		_verticesBytes = ByteUtil.byteBuffer(48);
		_colorBytes = ByteUtil.byteBuffer(64);
		_drawtype = GL10.GL_TRIANGLE_STRIP;
		_pointcount = 4;
		setSize(width, height);
	}

	public static ColorFrame createMask(float width, float height) {
		return new ColorFrame(width, height, Color.argb(255, 255, 255, 255));
	}

	public void setSize(float width, float height) {
		_width = width;
		_height = height;

		// The filler is a shared static helper, so it is cleared before use and its output is
		// copied straight into this frame's buffer.
		FrameFiller filler = TextureUtil._fFiller;
		filler.clear();
		filler.addVectorPoints(0, 0, _width, _height);
		filler.appendStripV(_verticesBytes);
		_verticesBytes.position(0);
	}

	public void setColor(float r, float g, float b, float a) {
		// The same colour is written once for each of the four vertices, giving a flat fill.
		for (int i = 0; i < 4; i++)
			TextureUtil.appendColorPoint(_colorBytes, r, g, b, a);
		// Rewinding lets glColorPointer read from the first colour.
		_colorBytes.position(0);
	}

	/**
	 * Unpacks a packed ARGB int one byte at a time from the low end. For example, 0x80FF0000 gives
	 * b=0, g=0, r=255 and a=128, which becomes (1, 0, 0, about 0.5). The mask keeps the
	 * sign-extending shift harmless.
	 */
	public void setColor(int rgb) {
		float b = rgb & 255;
		float g = (rgb = rgb >> 8) & 255;
		float r = (rgb = rgb >> 8) & 255;
		float a = (rgb = rgb >> 8) & 255;
		setColor(r / 255, g / 255, b / 255, a / 255);
	}

	public void setColor(float[] rgba) {
		// Eight values are two RGBA colours, written twice in the order c0, c1, c0, c1 to fill
		// four vertices. Sixteen values give one colour per vertex. Any other length leaves the
		// colours unchanged.
		if (rgba.length == 8) {
			for (int i = 0; i < 2; i++) {
				final int l = rgba.length;
				for (int j = 0; j < l; j += 4) {
					TextureUtil.appendColorPoint(_colorBytes, rgba[j], rgba[j + 1],
							rgba[j + 2], rgba[j + 3]);
				}
			}
			_colorBytes.position(0);
			return;
		}
		if (rgba.length == 16) {
			final int l = rgba.length;
			for (int j = 0; j < l; j += 4) {
				TextureUtil.appendColorPoint(_colorBytes, rgba[j], rgba[j + 1], rgba[j + 2],
						rgba[j + 3]);
			}
			_colorBytes.position(0);
		}
	}

	public void setColor(int[] rgb) {
		// Two packed colours are repeated across the four vertices as c0, c1, c0, c1, while four
		// give one colour per vertex. Other lengths change nothing.
		if (rgb.length == 2) {
			for (int i = 0; i < 2; i++) {
				for (int j = 0; j < 2; j++) {
					int v = rgb[j];
					float b = v & 255;
					float g = (v = v >> 8) & 255;
					float r = (v = v >> 8) & 255;
					float a = (v = v >> 8) & 255;
					TextureUtil.appendColorPoint(_colorBytes, r / 255, g / 255, b / 255, a / 255);
				}
			}
			_colorBytes.position(0);
			return;
		}

		if (rgb.length == 4) {
			final int l = rgb.length;
			for (int j = 0; j < l; j++) {
				int v = rgb[j];
				float b = v & 255;
				float g = (v = v >> 8) & 255;
				float r = (v = v >> 8) & 255;
				float a = (v = v >> 8) & 255;
				TextureUtil.appendColorPoint(_colorBytes, r / 255, g / 255, b / 255, a / 255);
			}
			_colorBytes.position(0);
			return;
		}
	}

	@Override
	public void drawing(GL10 gl) {
		gl.glDisable(GL10.GL_TEXTURE_2D);

		gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
		gl.glPushMatrix();

		// Without scaling, the position and offset are folded into one translation.
		if (_scalex != 1.0f || _scaley != 1.0f) {
			gl.glTranslatef(_x, _y, _z);
			gl.glScalef(_scalex, _scaley, 1.0f);
			gl.glTranslatef(_offsetx, _offsety, 0.0f);
		} else
			gl.glTranslatef(_x + _offsetx, _y + _offsety, 0.0f);

		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, _verticesBytes);
		gl.glColorPointer(4, GL10.GL_FLOAT, 0, _colorBytes);
		gl.glDrawArrays(_drawtype, 0, _pointcount);

		gl.glPopMatrix();
		gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
		gl.glEnable(GL10.GL_TEXTURE_2D);
	}

}
