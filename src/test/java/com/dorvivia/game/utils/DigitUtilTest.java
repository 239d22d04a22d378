/*
 * Checks that DigitUtil writes decimal digits right-aligned into an array so that they end before
 * a given index, and returns the index of the first digit written.
 */
package com.dorvivia.game.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DigitUtilTest {

	@Test
	public void writesDigitsRightAlignedBeforeEnd() {
		int[] d = { 9, 9, 9, 9, 9 };
		// 305 fills indices 2 to 4 of the 5 slots, so 2 is returned and indices 0 and 1 stay 9.
		assertEquals(2, DigitUtil.intToDigits(305, d));
		assertArrayEquals(new int[] { 9, 9, 3, 0, 5 }, d);
		assertEquals(1, DigitUtil.intToDigits(0, d, 2));
		assertArrayEquals(new int[] { 9, 0, 3, 0, 5 }, d);
		int[] l = new int[12];
		// 40000000001 has 11 digits, so in 12 slots it starts at index 1.
		assertEquals(1, DigitUtil.intToDigitsL(40000000001L, l, 12));
		assertEquals(4, l[1]);
		assertEquals(1, l[11]);
	}
}
