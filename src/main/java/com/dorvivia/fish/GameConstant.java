/*
 * Mutable world size, 800 x 480 until GameActivity overwrites it on create.
 */
package com.dorvivia.fish;

/**
 * The world size: height 480, width 480 x pixel width / pixel height. Set before the adapters are
 * made; GameSettings carries the same size.
 */
public class GameConstant {
	public static float screenWidth = 800;
	public static float screenHeight = 480;
}
