/*
 * Walks an ArrayCacheable with its iterator while removing elements. Each removal shifts the later
 * elements down in the caller's own array and nulls the freed slot, and every element is still
 * visited once.
 */
package com.dorvivia.game.cache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.util.Iterator;

public class ArrayCacheableTest {

	@Test
	public void iteratorRemovalCompactsWhileWalking() {
		Integer[] store = new Integer[8];
		ArrayCacheable<Integer> a = new ArrayCacheable<Integer>(store);
		for (int i = 1; i <= 6; i++)
			a.add(i);
		Iterator<Integer> it = a.iterator();
		int seen = 0;
		while (it.hasNext()) {
			seen++;
			if (it.next() % 2 == 0)
				it.remove();
		}
		assertEquals(6, seen);
		assertEquals(3, a.size());
		// The assertion reads the array passed to the constructor, so the compaction is done in
		// place there.
		assertArrayEquals(new Integer[] { 1, 3, 5, null, null, null, null, null }, store);

		// Removing the last element ends the walk.
		it = a.iterator();
		it.next();
		it.next();
		it.next();
		// The third element, 5, is the last one, so the walk has nothing left after it goes.
		it.remove();
		assertFalse(it.hasNext());
		assertNull(store[2]);
	}
}
