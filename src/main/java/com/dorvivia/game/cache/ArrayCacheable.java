/*
 * Keeps up to the array's length of elements packed at the front, with unused slots null. Adds
 * append or insert in order, and removals shift the later elements down.
 */
package com.dorvivia.game.cache;

import java.util.Comparator;
import java.util.Iterator;

/**
 * An ordered list in a fixed array; adds beyond its length are ignored. Its iterator's remove
 * closes the gap at once, so the array can shrink while it is walked.
 */
public class ArrayCacheable<E> {
	protected E[] _array;
	protected int _count;

	public ArrayCacheable(E[] storage) {
		_array = storage;
	}

	public void add(E e) {
		if (_count < _array.length)
			_array[_count++] = e;
	}

	/**
	 * Inserts before the first element that c orders after e.
	 */
	public void add(E e, Comparator<? super E> c) {
		if (_count == _array.length)
			return;
		int i = _count;
		// Insertion step from the end: in [1,3,5], adding 4 moves 5 to index 3 and puts 4 at index
		// 2. The strict test places e after elements equal to it.
		while (i > 0 && c.compare(e, _array[i - 1]) < 0)
			_array[i] = _array[--i];
		_array[i] = e;
		_count++;
	}

	public void add(E[] src, int count) {
		for (int i = 0; i < count; i++)
			add(src[i]);
	}

	public E get(int i) {
		return _array[i];
	}

	public E remove(int i) {
		E e = _array[i];
		// Moves the count-1-i later elements down one slot, then nulls the freed last slot.
		System.arraycopy(_array, i + 1, _array, i, --_count - i);
		_array[_count] = null;
		return e;
	}

	public int size() {
		return _count;
	}

	public void setSize(int n) {
		_count = n;
	}

	public void clear() {
		while (_count > 0)
			_array[--_count] = null;
	}

	public Iterator<E> iterator() {
		return new Iterator<E>() {
			private int _next;

			@Override
			public boolean hasNext() {
				return _next < _count;
			}

			@Override
			public E next() {
				return _array[_next++];
			}

			@Override
			public void remove() {
				// Steps back, so the element shifted into this slot is returned by the next call.
				ArrayCacheable.this.remove(--_next);
			}
		};
	}
}
