/*
 * Goal of spending a total number of coins. onCoinsCost adds each amount to the progress and marks
 * the owning task dirty, and reload sizes the row to its single text line. Only the base fields
 * are saved.
 */
package com.dorvivia.fish.task;

import com.dorvivia.fish.GameContext;
import com.dorvivia.fish.adapter.TaskAdapter;
import com.dorvivia.fish.shop.ui.TextConstants;
import com.dorvivia.game.drawable.LayoutUtil;

import javax.microedition.khronos.opengles.GL10;

public class CoinUseTarget extends FishTarget {

	public CoinUseTarget(GameContext gContext){
		super(gContext);
		_type = TaskAdapter.TARGET_COINS_COST;
		_text1 = gContext.createText(FONT_TEXT);
	}
	public CoinUseTarget(GameContext gContext, int target){
		this(gContext);
		_target = target;
	}
	@Override
	public void onCoinsCost(int gainCoins){
		// Adds the amount rather than 1, so a few payments can finish the goal: with target 300,
		// payments of 200 and 150 give 350, shown as 300 / 300.
		_current += gainCoins;
		_task.setDirty(true);
	}
	@Override
	public void reload() {
		_text1.setText(TextConstants.getText(TASK_USE) + _target + TextConstants.getText(TASK_COINS));
		
		LayoutUtil.layoutTo(_text1, 0f, 0.5f, 0, 0);
		_width = _text1.getWidth();
		_height = _text1.getHeight();
		_centery = _height * 0.5f;
	}
	@Override
	protected void drawComponent(GL10 gl) {
		_text1.drawing(gl);
	}
}
