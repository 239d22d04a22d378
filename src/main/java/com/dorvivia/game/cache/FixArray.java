/*
 * Adds nothing to ArrayCacheable; the storage array is fixed at construction.
 */
package com.dorvivia.game.cache;

/**
 * A short list in a fixed array, used as a stack of touch targets.
 */
public class FixArray<E> extends ArrayCacheable<E> {

	public FixArray(E[] storage) {
		super(storage);
	}
}
