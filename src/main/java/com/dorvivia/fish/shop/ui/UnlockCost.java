/*
 * Lays out an unlock price row made of the cost label, an icon frame and the numeric price, all
 * left-aligned and vertically centred on a shared line.
 */
package com.dorvivia.fish.shop.ui;

import com.dorvivia.fish.GameContext;
import com.dorvivia.game.drawable.LayoutUtil;
import com.dorvivia.game.drawable.container.CombineDrawable;
import com.dorvivia.game.drawable.frame.Frame;
import com.dorvivia.game.font.frame.PlainText;

import javax.microedition.khronos.opengles.GL10;

public class UnlockCost extends CombineDrawable implements ITextId {
	
	private PlainText _spend;
	private PlainText _cost;
	private Frame _icon;
	
	public UnlockCost(GameContext context) {
		_spend = context.createText(FONT_TEXT, TextConstants.getText(GUN_UNLOCK_COST));
		_spend.setAline(0, 0.5f);//left center
		
		_icon = context.createFrame(554);
		_icon.alineCenter();
		_cost = context.createText(FONT_TEXT);
		_cost.setAline(0, 0.5f);
	}
	
	public void layout() {
		_spend.setPosition(0, 0);
		// The icon is anchored at the label's width, right after the label, and the price sits 5
		// units past the icon's right edge; the row's width ends at the price and its height is
		// the icon's, so layout must run again after setCost.
		LayoutUtil.layoutTo(_icon, 0, 0.5f, _spend.getWidth(), 0);
		_cost.setPosition(_icon.toWorldX_p(1)+5, 0);
		_width = _cost.toWorldX_p(1);
		_height = _icon.getHeight();
		_centery = _height * 0.5f;
		alineCenter();
	}

	@Override
	protected void drawComponent(GL10 gl) {
		_spend.drawing(gl);
		_icon.drawing(gl);
		_cost.drawing(gl);
	}

	public void setCost(int cost) {
		_cost.setText(Integer.toString(cost));
	}
}
