/*
 * Global game settings: a design resolution of 800 by 480 in landscape, milliseconds per second,
 * and layout offsets.
 */
package com.dorvivia.game.global;

public class Constants {
	public static final int DESIGNED_SCREEN_WIDTH=800;
	public static final int DESIGNED_SCREEN_HEIGHT=480;	
	public static final boolean GAME_LANDSCAPE=true;

	public static final long SECOND_MS = 1000;

	public static final int LOCAL_FIELD = 3;

	public static final int RADIO = 50;
	/**
	 * Same value as RADIO, held as a float.
	 */
	public static final float RADIO_F = RADIO;
	
	public static final int MAN_OFFSET_X=100;
	public static final int MAN_OFFSET_Y=60;

	public static final int TIME_LEFT=200;
	public static final int TIME_BOTTOM=200;
	/**
	 * The only non-final field here, so it can be changed at run time.
	 */
	public static boolean CLIP_EXTRA_AREA=true;
	
}
