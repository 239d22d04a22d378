package org.anddev.andengine.util.pool;

import java.util.ArrayDeque;

/**
 * Small working replacement for AndEngine's pool, which no registry serves: it keeps recycled
 * items and hands them out again. Its bound is Recyclable, which both PoolItem and the engine's
 * drawable RecycledDrawable implement, since a pooled Net is a drawable and cannot extend PoolItem.
 */
public abstract class Pool<T extends Pool.Recyclable> {
	/**
	 * What a pool needs of its items: the obtain and recycle hooks, and the owner and state the pool
	 * records on them.
	 */
	public interface Recyclable {
		void onObtain();

		void onRecycle();

		boolean isRecycled();

		void setPoolState(Pool<?> owner, boolean recycled);
	}

	private final ArrayDeque<T> _free = new ArrayDeque<T>();

	public Pool() {
		this(0);
	}

	/**
	 * Allocates initialSize items at once; they wait in the pool until obtained.
	 */
	public Pool(int initialSize) {
		for (int i = 0; i < initialSize; i++) {
			T item = onAllocatePoolItem();
			item.setPoolState(this, true);
			_free.push(item);
		}
	}

	protected abstract T onAllocatePoolItem();

	public synchronized T obtainPoolItem() {
		T item = _free.isEmpty() ? onAllocatePoolItem() : _free.pop();
		item.setPoolState(this, false);
		item.onObtain();
		return item;
	}

	@SuppressWarnings("unchecked")
	public synchronized void recyclePoolItem(Recyclable item) {
		item.setPoolState(this, true);
		item.onRecycle();
		_free.push((T) item);
	}
}
