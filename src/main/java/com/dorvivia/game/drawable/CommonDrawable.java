/*
 * Draws a textured vertex mesh that subclasses fill in. drawing skips invisible drawables and
 * otherwise wraps drawWith in the inherited transform.
 */
package com.dorvivia.game.drawable;

import com.dorvivia.game.textures.Texture;

import java.nio.ByteBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * A textured mesh: 3 floats per vertex and 2 per texture coordinate, drawn as _drawtype.
 */
public abstract class CommonDrawable extends AbstractDrawable {
	protected Texture _texture;
	protected ByteBuffer _verticesBytes;
	protected ByteBuffer _textureBytes;
	protected int _drawtype;
	protected int _pointcount;

	@Override
	public void drawing(GL10 gl) {
		if (!_visiable)
			return;
		startWith(gl);
		drawWith(gl);
		endWith(gl);
	}

	@Override
	public void drawWith(GL10 gl) {
		// The texture is bound on every draw because other drawables bind their own in between.
		// _pointcount vertices are read from the start of both buffers.
		gl.glBindTexture(GL10.GL_TEXTURE_2D, _texture.getImage().getGLName());
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, _verticesBytes);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, _textureBytes);
		gl.glDrawArrays(_drawtype, 0, _pointcount);
	}
}
