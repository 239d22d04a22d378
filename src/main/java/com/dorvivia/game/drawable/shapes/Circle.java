/*
 * Builds the fan's vertex buffer once in the constructor and draws it without a texture.
 */
package com.dorvivia.game.drawable.shapes;

import com.dorvivia.game.drawable.IDrawAble;
import com.dorvivia.game.utils.ByteUtil;

import java.nio.ByteBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * An untextured filled circle centred on the origin, as a fan of the given number of segments.
 */
public class Circle implements IDrawAble {
	private final ByteBuffer _verticesBytes;
	private final int _pointcount;

	public Circle(float radius, int segments) {
		// The centre plus segments + 1 rim points, the last equal to the first so the fan closes;
		// 8 segments give 10 vertices of 12 bytes each.
		_pointcount = segments + 2;
		_verticesBytes = ByteUtil.byteBuffer(_pointcount * 12);
		_verticesBytes.putFloat(0).putFloat(0).putFloat(0);
		for (int i = 0; i <= segments; i++) {
			double a = 2 * Math.PI * i / segments;
			_verticesBytes.putFloat((float) (radius * Math.cos(a))).putFloat((float) (radius * Math.sin(a)))
					.putFloat(0);
		}
		// Rewinds the buffer so GL reads from the first vertex.
		_verticesBytes.position(0);
	}

	/**
	 * Texturing is off only for this draw.
	 */
	@Override
	public void drawing(GL10 gl) {
		gl.glDisable(GL10.GL_TEXTURE_2D);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, _verticesBytes);
		gl.glDrawArrays(GL10.GL_TRIANGLE_FAN, 0, _pointcount);
		// Both are switched on again afterwards, whatever their state was before.
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glEnable(GL10.GL_TEXTURE_2D);
	}
}
