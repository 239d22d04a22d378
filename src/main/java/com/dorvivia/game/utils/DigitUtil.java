/*
 * Splits a non-negative number into decimal digits, written backwards from a given end index; the
 * int forms call the long one.
 */
package com.dorvivia.game.utils;

public class DigitUtil {

	public static int intToDigits(int n, int[] digits) {
		return intToDigitsL(n, digits, digits.length);
	}

	/**
	 * Writes the decimal digits of n (not negative) right-aligned, ending at end-1, and returns the
	 * index of the first one; 0 gives one 0.
	 */
	public static int intToDigits(int n, int[] digits, int end) {
		return intToDigitsL(n, digits, end);
	}

	public static int intToDigitsL(long n, int[] digits, int end) {
		do {
			// For example, 305 with end 5 fills digits[2..4] with 3, 0, 5 and returns 2. Too small
			// an array throws ArrayIndexOutOfBoundsException.
			digits[--end] = (int) (n % 10);
			n /= 10;
		} while (n > 0);
		return end;
	}
}
