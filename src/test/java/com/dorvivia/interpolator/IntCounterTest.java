/*
 * Checks IntCounter from 0 to 3 at 0.5 per update unit, a cycle of four values lasting 8 units. It
 * loops while no count is set. After setCount it finishes on the last cycle and holds 3.
 */
package com.dorvivia.interpolator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class IntCounterTest {

	@Test
	public void loopsWithoutACountAndFinishesOnTheLastCycleHoldingMax() {
		IntCounter c = new IntCounter(0, 3, 0.5f);
		c.update(5);
		// 5 × 0.5 = 2.5 gives 2, and adding 4 more gives 4.5, which is back to 0 in the next
		// cycle.
		assertEquals(2, c.getIntValue());
		c.update(4);
		assertEquals(0, c.getIntValue());
		c.update(100);
		assertFalse(c.isFinish());

		c.setCount(2);
		assertEquals(0, c.getIntValue());
		c.update(14);
		// 14 units reach 7, which is value 3 of the second cycle, and 2 more units end the last
		// cycle.
		assertEquals(3, c.getIntValue());
		assertFalse(c.isFinish());
		c.update(2);
		assertTrue(c.isFinish());
		c.update(3);
		assertEquals(3, c.getIntValue());

		c.setCount(1);
		assertFalse(c.isFinish());
		assertEquals(0, c.getIntValue());
	}
}
