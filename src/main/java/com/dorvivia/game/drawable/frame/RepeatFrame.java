/*
 * Binds a texture region that can extend past the texture's own size. The translation cancels the
 * start, so the quad sits at the origin; for example, startx 10 and width 50 map coordinates 10 to
 * 60 onto positions 0 to 50.
 */
package com.dorvivia.game.drawable.frame;

import com.dorvivia.game.textures.Texture;
import com.dorvivia.game.textures.utils.TextureUtil;
import com.dorvivia.game.textures.utils.TranslateMatrix;

public class RepeatFrame extends Frame {


	
	public RepeatFrame(Texture texture, float startx, float starty, float width, float height) {
		_texture = texture;
		_width = width;
		_height = height;

		TranslateMatrix tm = TextureUtil._simpleTm;
		tm.identity();
		tm.translatef(-startx, -starty, 0);

		bind(startx, starty, startx + width, starty + height, tm);
	}

	public RepeatFrame(Texture texture, float width, float height) {
		this(texture, 0, 0, width, height);
	}
 
}
