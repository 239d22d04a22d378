/*
 * Spawns the formation column by column through BonusScene.addFish, pacing the columns by stride.
 * moveFish moves each fish right at a fixed speed and reports when it crosses the middle of the
 * screen. init must run before update so the bounds, row spacing and counters are set. isFinish
 * turns true once every column has spawned, not once they have left.
 */
package com.dorvivia.fish.scene.format;

import com.dorvivia.fish.GameContext;
import com.dorvivia.fish.fishes.Fish;
import com.dorvivia.fish.fishes.FishFactory;
import com.dorvivia.fish.scene.BonusScene;
import com.dorvivia.game.cache.ArrayCacheable;

/**
 * 鱼阵: the bonus formation. COLS columns, each ROWS fish of one kind, enter from the left one
 * after another and swim right in step. Past the middle of the screen a fish breaks away.
 */
public class FishMatrix {
	private static final int COLS = 10, ROWS = 5;
	/**
	 * Formation speed per stride.
	 */
	private static final float SPEED = 2.5f;
	private float _left, _bottom, _rowgap, _breakx;
	private int _col;
	private float _next;

	/**
	 * Lays the formation out for the current screen and starts it again from its first column.
	 */
	public void init(GameContext context) {
		_left = context._screenleft;
		_bottom = context._screenbottom;
		// ROWS + 1 gaps leave a margin at top and bottom: a height of 480 gives a gap of 80 and
		// rows from 80 to 400 above the bottom.
		_rowgap = context._screenheight / (ROWS + 1);
		_breakx = _left + context._screenwidth * 0.5f;
		_col = 0;
		// Zero makes the first update spawn a column at once.
		_next = 0;
	}

	public boolean isFinish() {
		return _col >= COLS;
	}

	/**
	 * Adds the next column once the last one has moved a fish length plus a gap of 10.
	 */
	public void update(GameContext context, BonusScene scene, FishFactory fac,
			ArrayCacheable<Fish> renderArray) {
		_next -= context.getStride();
		if (_next <= 0) {
			int kind = fac.randomNormalFish();
			float r = fac.getConfig(kind).getFishRadius();
			for (int i = 1; i <= ROWS; i++) {
				Fish f = fac.createFish(kind);
				f.setDegree(0);
				// Placed one radius left of the screen, so each fish starts just out of sight.
				f.setPosition(_left - r, _bottom + i * _rowgap);
				scene.addFish(f, renderArray);
			}
			_col++;
			// The time for the column to travel a fish length plus 10 at SPEED: radius 30 gives
			// (60 + 10) / 2.5 = 28 strides.
			_next = (2 * r + 10) / SPEED;
		}
	}

	/**
	 * True once the fish has passed the middle and should leave.
	 */
	public boolean moveFish(Fish f, float stride) {
		// Changes the position directly, whatever speed the fish's config holds.
		f._x += SPEED * stride;
		return f._x > _breakx;
	}
}
