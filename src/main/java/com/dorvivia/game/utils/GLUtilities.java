/*
 * Each enable call draws a shape into a freshly cleared stencil with colour writes off, then sets
 * the stencil test for later drawing. The surface needs a stencil buffer.
 */
package com.dorvivia.game.utils;

import com.dorvivia.game.drawable.IDrawAble;

import javax.microedition.khronos.opengles.GL10;

/**
 * Clipping through the stencil buffer: a shape is drawn into the stencil only, and later drawing
 * is kept inside it (enableMask) or outside it (enableReverseMask) until disableMask.
 */
public class GLUtilities {

	public static void enableMask(GL10 gl, IDrawAble mask) {
		stencil(gl, mask, GL10.GL_EQUAL);
	}

	public static void enableReverseMask(GL10 gl, IDrawAble shape) {
		stencil(gl, shape, GL10.GL_NOTEQUAL);
	}

	public static void disableMask(GL10 gl) {
		gl.glDisable(GL10.GL_STENCIL_TEST);
	}

	private static void stencil(GL10 gl, IDrawAble shape, int func) {
		gl.glClearStencil(0);
		// Clearing to 0 leaves 1 only where this shape draws.
		gl.glClear(GL10.GL_STENCIL_BUFFER_BIT);
		// The stencil is written only while its test is on.
		gl.glEnable(GL10.GL_STENCIL_TEST);
		gl.glColorMask(false, false, false, false);
		gl.glStencilFunc(GL10.GL_ALWAYS, 1, 1);
		gl.glStencilOp(GL10.GL_REPLACE, GL10.GL_REPLACE, GL10.GL_REPLACE);
		shape.drawing(gl);
		gl.glColorMask(true, true, true, true);
		// EQUAL keeps pixels where the stencil is 1; NOTEQUAL keeps them where it is 0.
		gl.glStencilFunc(func, 1, 1);
		gl.glStencilOp(GL10.GL_KEEP, GL10.GL_KEEP, GL10.GL_KEEP);
	}
}
