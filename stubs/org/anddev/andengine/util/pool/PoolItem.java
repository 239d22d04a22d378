package org.anddev.andengine.util.pool;

/**
 * Small working replacement for AndEngine's pool item (see Pool): it knows its pool and whether it
 * sits in it, and recycle() hands it back.
 */
public abstract class PoolItem implements Pool.Recyclable {
	private Pool<?> _pool;
	private boolean _recycled = true;

	@Override
	public void onObtain() {
	}

	@Override
	public void onRecycle() {
	}

	/**
	 * True until the first obtain, and again once recycled.
	 */
	@Override
	public boolean isRecycled() {
		return _recycled;
	}

	@Override
	public void setPoolState(Pool<?> owner, boolean recycled) {
		_pool = owner;
		_recycled = recycled;
	}

	public void recycle() {
		_pool.recyclePoolItem(this);
	}
}
