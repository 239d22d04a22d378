/*
 * Checks that DataProvider keeps a catch diary by day. The counts of one day are saved, and then
 * the same Data record is reset to the following day. lastDay, previousDay and nextDay then step
 * between the saved day and the current one, and return null past either end.
 */
package com.dorvivia.fish.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataProviderTest {
	/**
	 * Follows GameContext.countFish past _dayEnds: the finished day is saved, the same record is
	 * reset to the new day and gets the catch.
	 */
	@Test
	public void aCatchPastMidnightStartsANewDayAndKeepsTheOldOne() {
		Context c = RuntimeEnvironment.getApplication();
		DataProvider p = new DataProvider(c);
		Data day = p.loadToday();
		DataProvider.count(day, 3);
		String first = day.getData();
		p.save(day);
		// 86400000 ms is one day, so the reset record ends exactly one day after the saved one.
		day.reset(day._year + 1, 1, 1, day._dayEnds + 86400000L);
		DataProvider.count(day, 5);

		Data last = p.lastDay();
		assertEquals(1, last._counts[5]);
		assertEquals(0, last._counts[3]);
		Data old = p.previousDay();
		assertEquals(first, old.getData());
		assertEquals(1, old._counts[3]);
		assertEquals(0, old._counts[5]);
		assertNull(p.previousDay());
		assertEquals(last.getData(), p.nextDay().getData());
		assertNull(p.nextDay());

		// Saved by date: a new start finds today's counts.
		assertEquals(1, new DataProvider(c).loadToday()._counts[3]);
	}
}
