/*
 * Shows a non-negative int or long as a row of tiles: the number is split into digit indices
 * written at the end of _digits, an optional prefix tile goes just before them, and
 * TileFrames.update copies those tiles. The int and long paths keep separate previous values, so
 * tiles are rebuilt only when the number changes.
 */
package com.dorvivia.game.drawable.frames;

import com.dorvivia.game.textures.Texture;
import com.dorvivia.game.utils.DigitUtil;

public class NumberFrames extends TileFrames {
	public int _number;
	public long _numberL;
	public int _previous = Integer.MIN_VALUE;
	/**
	 * Both start at the minimum value, which a clamped number never equals, so the first set
	 * always builds tiles.
	 */
	public long _previousL = Long.MIN_VALUE;
	/**
	 * -1 means no prefix tile.
	 */
	public int _prefix = -1;
	public int[] _digits;

	public NumberFrames(Texture texture, float charwidth, float charheight, float margin, int maxchars) {
		super(texture, charwidth, charheight, margin, maxchars);
		_digits = new int[maxchars];
	}

	public NumberFrames(Texture texture, float margin, int maxchars) {
		super(texture, margin, maxchars);
		_digits = new int[maxchars];
	}
	
	public static NumberFrames getLongNumber(Texture texture, float charwidth, float charheight, float margin){
		return new NumberFrames(texture, charwidth, charheight, margin, 25);
	}
	
	public static NumberFrames getLongNumber(Texture texture, float margin){
		return new NumberFrames(texture, margin, 25);
	}

	public NumberFrames(Texture texture, float charwidth, float charheight, float margin, int maxchars,
			TileMapper tilemapper) {
		this(texture, charwidth, charheight, margin, maxchars);
		// No tile has texture coordinates until the first number is set.
		this.tilemapper = tilemapper;
	}

	public void setNumber(int number) {
		// Negative numbers show as 0.
		this._number = number < 0 ? 0 : number;
		this.updateDigit();
	}

	public void setNumberL(long number) {
		this._numberL = number < 0 ? 0 : number;
		this.updateDigitL();
	}

	public static int toDigits(int number, int[] _digits) {
		return DigitUtil.intToDigits(number, _digits, _digits.length);
	}

	public static int toDigits(int number, int[] _digits, int maxlength) {
		return DigitUtil.intToDigits(number, _digits, maxlength);
	}

	public static int toDigits(int number, int prefix, int[] _digits, int maxlength) {
		int start = DigitUtil.intToDigits(number, _digits, maxlength);
		// The prefix goes in the slot just before the first digit, and the returned start includes
		// it.
		_digits[--start] = prefix;
		return start;
	}

	public static int toDigits(int number, int prefix, int[] _digits) {
		int start = DigitUtil.intToDigits(number, _digits, _digits.length);
		_digits[--start] = prefix;
		return start;
	}

	public void updateDigit() {
		if (this._number != this._previous) {
			this._previous = this._number;
			int start = DigitUtil.intToDigits(this._number, this._digits, this.maxchars);
			if (this._prefix != -1)
				this._digits[--start] = this._prefix;
			// Only the slots from start to maxchars are drawn, so the tile count follows the digit
			// count plus any prefix.
			update(this._digits, start, this.maxchars - start);
		}
	}

	public void updateDigitL() {
		if (this._numberL != this._previousL) {
			this._previousL = this._numberL;
			int start = DigitUtil.intToDigitsL(this._numberL, this._digits, this.maxchars);
			if (this._prefix != -1)
				this._digits[--start] = this._prefix;
			update(this._digits, start, this.maxchars - start);
		}
	}

	public void setPrefix(int prefix) {
		this._prefix = prefix;
		// The next number rebuilds the tiles with the new prefix, even if it is unchanged.
		this._previous = Integer.MIN_VALUE;
		this._previousL = Long.MIN_VALUE;
	}

}
