/*
 * Keeps one filler and two transforms that callers reset and reuse instead of allocating each
 * time; Texture.split also uses the filler.
 */
package com.dorvivia.game.textures.utils;

import java.nio.ByteBuffer;

/**
 * Shared scratch objects for building meshes; not thread-safe.
 */
public class TextureUtil {
	public static final FrameFiller _fFiller = new FrameFiller();
	public static final TranslateMatrix _simpleTm = new TranslateMatrix();
	public static final TransformMatrix _tm = new TransformMatrix();

	/**
	 * Puts one r, g, b, a colour (16 bytes) at the buffer's position.
	 */
	public static void appendColorPoint(ByteBuffer buf, float r, float g, float b, float a) {
		// Relative puts, so the position moves on by 16 bytes.
		buf.putFloat(r).putFloat(g).putFloat(b).putFloat(a);
	}
}
