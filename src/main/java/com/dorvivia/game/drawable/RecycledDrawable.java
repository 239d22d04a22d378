/*
 * Tracks which Pool owns the drawable and whether it is recycled, as the pool reports through
 * setPoolState. It also saves and restores the position and heading as three floats in a fixed
 * order.
 */
package com.dorvivia.game.drawable;

import com.dorvivia.game.utils.ByteUtil;

import org.anddev.andengine.util.pool.Pool;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A drawable that a Pool hands out and takes back, like a PoolItem.
 */
public abstract class RecycledDrawable extends AbstractDrawable implements Pool.Recyclable {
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

	/**
	 * Goes back to the pool it came from; without one, only onRecycle runs.
	 */
	public void recycle() {
		if (_pool == null)
			onRecycle();
		else
			_pool.recyclePoolItem(this);
	}

	/**
	 * Writes the position and heading; load reads them in the same order.
	 */
	public void save(OutputStream out) throws IOException {
		ByteUtil.writeFloat(_x, out);
		ByteUtil.writeFloat(_y, out);
		ByteUtil.writeFloat(_degree, out);
	}

	public void load(InputStream in) throws IOException {
		// The reads must keep the order save writes in, since the stream carries no field tags.
		_x = ByteUtil.readFloat(in);
		_y = ByteUtil.readFloat(in);
		_degree = ByteUtil.readFloat(in);
	}
}
