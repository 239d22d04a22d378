package com.dorvivia.game.drawable.frame;

import com.dorvivia.game.textures.Texture;

public class PartialFrame extends Frame {

	/**
	 * Starts out showing the whole texture.
	 */
	public PartialFrame(Texture texture) {
		super(texture);
	}

	/**
	 * The implicit Frame() constructor runs init, so the buffers exist before setRect binds.
	 */
	public PartialFrame(Texture texture, float width, float height) {
		_texture = texture;
		_width = _texture._width;
		_height = _texture._height;

		setRect(0, 0, width, height);
	}

	public void setRect(float x, float y, float width, float height) {
		setRectFlat(x, y, x + width, y + height);
	}

	/**
	 * Binds the rectangle without clipping it to the texture.
	 */
	public void setRectForce(float x1, float y1, float width, float height) {
		final float x2 = x1 + width;
		final float y2 = y1 + height;
		_visiable = true;
		bind(x1, y1, x2, y2);
	}

	public void setRectFlat(float x1, float y1, float x2, float y2) {
		// A rectangle fully outside the texture hides the frame and keeps the old geometry.
		// Otherwise its edges are clamped to the texture's bounds before binding.
		if (x1 > _texture.getMaxX() || x2 < _texture.getMinX() || y1 > _texture.getMaxY()
				|| y2 < _texture.getMinY()) {
			_visiable = false;
			return;
		}

		_visiable = true;
		if (x1 < _texture.getMinX())
			x1 = _texture.getMinX();
		if (x2 > _texture.getMaxX())
			x2 = _texture.getMaxX();
		if (y1 < _texture.getMinY())
			y1 = _texture.getMinY();
		if (y2 > _texture.getMaxY())
			y2 = _texture.getMaxY();

		bind(x1, y1, x2, y2);
	}

	/**
	 * Restores the full texture and shows the frame again.
	 */
	public void wipe() {
		bindVisiable();
		_visiable = true;
	}
}
