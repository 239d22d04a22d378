/*
 * Lays out a one-line task reward from left to right: a label, a coin or shell icon, then the
 * amount. The constructor creates the three parts once. bind must run before drawing, because it
 * picks the icon texture and the text and computes the size that the CombineDrawable parent uses.
 */
package com.dorvivia.fish.task.ui;

import com.dorvivia.fish.GameContext;
import com.dorvivia.fish.shop.ui.ITextId;
import com.dorvivia.fish.shop.ui.TextConstants;
import com.dorvivia.fish.task.FishTask;
import com.dorvivia.game.drawable.LayoutUtil;
import com.dorvivia.game.drawable.container.CombineDrawable;
import com.dorvivia.game.drawable.frame.Frame;
import com.dorvivia.game.font.frame.PlainText;

import javax.microedition.khronos.opengles.GL10;

public class RewardDrawable extends CombineDrawable implements ITextId {
	private GameContext _context;
	private PlainText _text;
	private PlainText _reward;
	private Frame _icon;

	public RewardDrawable(GameContext context) {
		_context = context;
		_icon = context.createFrame(554);
		_text = context.createText(FONT_TEXT);
		_text.setAline(0f, 0.5f);
		_reward = context.createText(FONT_TEXT, TextConstants.getText(TASK_REWARD));
		_reward.setAline(0f, 0.5f);
	}

	/**
	 * Coins take priority, so when isCoins is true no shell count is shown. Each part is anchored
	 * at its left middle on y 0. The icon sits one unit right of the label's right edge, and the
	 * amount sits five units right of the icon, so the width is the amount's right edge.
	 */
	public void bind(FishTask task) {
		boolean iscoin = task.isCoins();
		if (iscoin) {
			int coins = task.getCoins();
			_icon.resetTexture(_context.getTexture(554));
			_text.setText(Integer.toString(coins));
		} else {
			int shell = task.getShells();
			_icon.resetTexture(_context.getTexture(555));
			_text.setText(Integer.toString(shell));
		}
		_reward.setPosition(0, 0);
		LayoutUtil.layoutTo(_icon, 0, 0.5f, _reward.toWorldX_p(1) + 1, 0);
		LayoutUtil.layoutTo(_text, 0, 0.5f, _icon.toWorldX_p(1) + 5, 0);
		_width = _text.toWorldX_p(1);
		// Height is the taller of the icon and the amount text, and _centery is half of it; for
		// example, 30 and 24 give a height of 30 and a centre of 15.
		_height = Math.max(_icon.getHeight(), _text.getHeight());
		_centery = _height * 0.5f;
	}

	@Override
	protected void drawComponent(GL10 g) {
		_reward.drawing(g);
		_icon.drawing(g);
		_text.drawing(g);
	}
}
