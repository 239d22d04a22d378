/*
 * Draws one record as a two-column grid of icons and count texts, laid out by layout and drawn in
 * kind order. The text objects come from the caller, which changes their strings before each draw.
 */
package com.dorvivia.fish.diary;

import com.dorvivia.game.drawable.LayoutUtil;
import com.dorvivia.game.drawable.container.CombineDrawable;
import com.dorvivia.game.drawable.frame.Frame;
import com.dorvivia.game.font.frame.PlainText;

import javax.microedition.khronos.opengles.GL10;

/**
 * A record drawn as two columns of fish icons, each followed by its catch count.
 */
public class DataDrawable extends CombineDrawable implements DataConstant {
	private Frame[] _icons;
	private PlainText[] _counts;

	DataDrawable(Frame[] icons, PlainText[] counts) {
		_icons = icons;
		_counts = counts;
	}

	/**
	 * Kinds go left to right, then down: kind 5 sits in column 1 of row 2. Icons are scaled to
	 * the row height and the count starts gap units right of its icon.
	 */
	void layout(float x, float gap, float column, float row) {
		// Rounds up: 13 kinds give 7 rows, and the last kind fills only the left column.
		int rows = (FISH_KINDS + 1) / 2;
		_width = x + 2 * column;
		_height = rows * row;
		for (int i = 0; i < FISH_KINDS; i++) {
			Frame icon = _icons[i];
			// Scales down only, so an icon shorter than the row keeps scale 1.
			icon.setScale(Math.min(1, row / icon.getHeight()));
			// Row centres count down from the top: kind 0 sits at _height - 0.5 row, kind 2 at
			// _height - 1.5 row.
			float y = _height - (i / 2 + 0.5f) * row;
			LayoutUtil.layoutTo(icon, 0, 0.5f, x + (i % 2) * column, y);
			LayoutUtil.layoutTo(_counts[i], 0, 0.5f, icon.toWorldX_p(1) + gap, y);
		}
	}

	@Override
	protected void drawComponent(GL10 gl) {
		for (int i = 0; i < FISH_KINDS; i++) {
			_icons[i].drawing(gl);
			_counts[i].drawing(gl);
		}
	}
}
