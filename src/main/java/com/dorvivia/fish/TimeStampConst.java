/*
 * Four int constants, numbered 0 to 3, usable as indexes into a four-slot array such as
 * GameContext's timestamp array.
 */
package com.dorvivia.fish;

public interface TimeStampConst {
	public static final int SINGER_TEXT=0;
	public static final int SINGER_COINS=1;
	public static final int SINGER_EXPS =2;
	public static final int SINGER_STORE=3;
}
