/*
 * Creates one icon and one text per fish kind, hands both arrays to a single DataDrawable and lays
 * it out with fixed defaults. wrapRecord rewrites those shared texts from a record and returns the
 * same drawable every time, so it shows one day at a time.
 */
package com.dorvivia.fish.diary;

import com.dorvivia.fish.GameContext;
import com.dorvivia.fish.shop.ui.ITextId;
import com.dorvivia.fish.task.ui.FishIcons;
import com.dorvivia.game.font.frame.PlainText;
import com.dorvivia.game.drawable.frame.Frame;

/**
 * Builds the diary's record drawable once and binds each shown day to it.
 */
public class DataRender implements DataConstant {
	private PlainText[] _counts = new PlainText[FISH_KINDS];
	private DataDrawable _drawable;

	public DataRender(GameContext context) {
		FishIcons cells = new FishIcons(context);
		Frame[] icons = new Frame[FISH_KINDS];
		for (int i = 0; i < FISH_KINDS; i++) {
			icons[i] = cells.getCell(i);
			_counts[i] = context.createText(ITextId.FONT_TEXT);
		}
		_drawable = new DataDrawable(icons, _counts);
		layout(0, 20, 230, 30);
	}

	/**
	 * x: left margin, gap: icon to count, column: column width, row: row height.
	 */
	public void layout(float x, float gap, float column, float row) {
		_drawable.layout(x, gap, column, row);
	}

	public DataDrawable wrapRecord(Data data) {
		for (int i = 0; i < FISH_KINDS; i++) {
			// These texts are the ones the drawable holds, so this changes what it draws next.
			_counts[i].setText(Integer.toString(data._counts[i]));
		}
		return _drawable;
	}
}
