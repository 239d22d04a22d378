/*
 * Four int and four float slots per sprite, zeroed together by reset so the object can be reused.
 */
package com.dorvivia.game.commons;

import java.util.Arrays;

/**
 * Parameter slots of a sprite: int and float values in separate arrays.
 */
public class ParamIF {
	public int[] _paramI = new int[4];
	public float[] _paramF = new float[4];

	public void reset() {
		Arrays.fill(_paramI, 0);
		Arrays.fill(_paramF, 0);
	}
}
