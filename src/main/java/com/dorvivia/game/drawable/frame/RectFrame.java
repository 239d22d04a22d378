/*
 * Stretches a whole texture to a given size at a given position. Its corners are mapped through a
 * translate-then-scale matrix, and _center is set to the negated position.
 */
package com.dorvivia.game.drawable.frame;

import com.dorvivia.game.textures.Texture;
import com.dorvivia.game.textures.utils.FrameFiller;
import com.dorvivia.game.textures.utils.TextureUtil;
import com.dorvivia.game.textures.utils.TransformMatrix;

public class RectFrame extends Frame {


	public RectFrame(Texture t, float width, float height) {
		this(t, 0, 0, width, height);
	}

	public RectFrame(Texture t, float x, float y, float width, float height) {
		_texture = t;

		TransformMatrix tm = TextureUtil._tm;
		tm.identity();

		tm.translatef(x, y, 0);
		// The scale is target over texture size; for example, a 32-wide texture drawn at 64 gets a
		// factor of 2.
		tm.scalef(width / t._width, height / t._height, 1);

		FrameFiller filler = TextureUtil._fFiller;
		filler.clear();
		filler.addPoints(_texture.getMinX(), _texture.getMinY(), _texture.getMaxX(),
				_texture.getMaxY(), tm, _texture);
		filler.appendStrip(_verticesBytes, _textureBytes);
		_verticesBytes.position(0);
		_textureBytes.position(0);

		_width = width;
		_height = height;
		_centerx = -x;
		_centery = -y;
	}
 
}
