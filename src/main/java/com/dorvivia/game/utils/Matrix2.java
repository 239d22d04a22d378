/*
 * Builds 2x2 rotation matrices and applies them to a 2D vector.
 */
package com.dorvivia.game.utils;

/**
 * 2x2 matrices as float[4] in row order: m[0] m[1] over m[2] m[3].
 */
public class Matrix2 {

	/**
	 * Counter-clockwise rotation by the given degrees.
	 */
	public static float[] getRotateMatrixD(float degrees) {
		double r = Math.toRadians(degrees);
		float c = (float) Math.cos(r), s = (float) Math.sin(r);
		return new float[] { c, -s, s, c };
	}

	/**
	 * out[off], out[off+1] = m * (v[0], v[1]); v and out may be the same array.
	 */
	public static void multip(float[] v, float[] m, float[] out, int off) {
		// Both inputs are read first, so out may be v even at offset 0. For example, 90 degrees
		// maps (1, 0) to about (0, 1).
		float x = v[0], y = v[1];
		out[off] = m[0] * x + m[1] * y;
		out[off + 1] = m[2] * x + m[3] * y;
	}
}
