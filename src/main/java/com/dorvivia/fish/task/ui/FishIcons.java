/*
 * Builds a fixed table holding one icon frame per fish kind from the game context, and hands
 * frames out by kind index; drawing does nothing, so the frames are only drawn by whoever fetches
 * them.
 */
package com.dorvivia.fish.task.ui;

import com.dorvivia.fish.GameContext;
import com.dorvivia.fish.diary.DataConstant;
import com.dorvivia.game.drawable.IDrawAble;
import com.dorvivia.game.drawable.frame.Frame;

import javax.microedition.khronos.opengles.GL10;

public class FishIcons implements DataConstant, IDrawAble {
	/**
	 * Sized by FISH_KINDS, and the constructor fills slots 0 through 12; getCell does no bounds
	 * check, so a kind outside the array throws.
	 */
	private Frame[] _allcells = new Frame[FISH_KINDS];

	@Override
	public void drawing(GL10 g) {
	}

	public Frame getCell(int kind) {
		return _allcells[kind];
	}

	public FishIcons(GameContext context) {
		_allcells[0] = context.createFrame(167);
		_allcells[1] = context.createFrame(162);
		Frame normal = context.createFrame(157);
		// The kind-2 frame is narrowed by 20 units, unlike the others.
		normal.setWidth(normal.getWidth() - 20);
		_allcells[2] = normal;
		_allcells[3] = context.createFrame(159);
		_allcells[4] = context.createFrame(158);
		_allcells[5] = context.createFrame(163);
		_allcells[6] = context.createFrame(160);
		_allcells[7] = context.createFrame(168);
		_allcells[8] = context.createFrame(166);
		_allcells[9] = context.createFrame(161);
		_allcells[10] = context.createFrame(164);
		_allcells[11] = context.createFrame(165);
		_allcells[12] = context.createFrame(173);
	}

}
