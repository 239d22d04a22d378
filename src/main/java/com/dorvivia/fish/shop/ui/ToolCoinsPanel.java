/*
 * Shop panel for raising the coin regeneration limit, made of an icon, a description line, a
 * current-to-next limit display and one upgrade button. bind copies a CoinsLimit into those
 * widgets and marks the panel dirty. drawPanel picks the enabled or disabled look of the limit
 * display from the button's state, and layout stacks the parts below the icon.
 */
package com.dorvivia.fish.shop.ui;

import com.dorvivia.fish.GameContext;
import com.dorvivia.game.font.frame.PlainText;
import com.dorvivia.game.ui.AbstractButton;
import com.dorvivia.game.widget.TouchChecker;
import com.dorvivia.store.CoinsLimit;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class ToolCoinsPanel extends ShopPanel implements ITextId {
	private PlainText _increaseDes;
	private CoinLimitCost _limitcost;
	private ShopButton _increase;
	
	public ToolCoinsPanel(GameContext context, TouchChecker.ClickListener listener) {
		super(context);
		_icon = createCoinIcon();
		
		_increaseDes = context.createText(FONT_TOOL_DES);
		_increaseDes.setAline(0.5f,1f);
		
		_limitcost = new CoinLimitCost(context);

		_increase = createShopButton(TextConstants.getText(COINLIMIT_INCREASE), true, false, 4);
		
		// Only the upgrade button is hit-tested, so taps reach the listener from that button
		// alone.
		_checker = createChecker(listener);
	}
	
	public TouchChecker createChecker(TouchChecker.ClickListener listener) {
		ArrayList<AbstractButton> buttons = new ArrayList<AbstractButton>();
		buttons.add(_increase);
		return new TouchChecker(buttons, listener);
	}

	protected void drawPanel(GL10 gl) {
		_icon.drawing(gl);
		_increaseDes.drawing(gl);
		
		// The button's disabled flag, set in bind, is the only thing that decides which look the
		// limit display uses.
		if (_increase.isDisable()) {
			_limitcost.drawingDisable(gl);
		} else {
			_limitcost.drawing(gl);
		}
		_increase.drawing(gl);
	}

	public void invalid() {
		_increaseDes.setDirty(true);
		super.invalid();
	}
	
	public void bind(CoinsLimit coinLimit) {
		if (coinLimit.canLevelUp()) {
			_increaseDes.setText(TextConstants.getText(COIN_REGEN));
			int limit = coinLimit.getLimit();
			int nextlimit = coinLimit.getNextLimit();
			_limitcost.setLimits(limit, nextlimit);
			
			_increase.setDisable(false);
			_increase.setCost(coinLimit.getCost());
		} else {
			_increaseDes.setText(TextConstants.getText(COIN_REGEN));
			int limit = coinLimit.getLimit();
			// At the cap the current limit is passed as both values, so the display shows no
			// increase.
			_limitcost.setLimits(limit, limit);
			
			_increase.setDisable(TextConstants.getText(COINLIMIT_MAX));
			_increase.setDisable(true);
			_increase.setCost(coinLimit.getCost());
		}
		_dirty = true;
	}
	
	@Override
	protected void layout() {
		float starty = layoutIcon();
		// The limit display is measured first so its size is known when layoutCointLimit stacks
		// the rows.
		_limitcost.layout();
		layoutCointLimit(starty, _increaseDes, _limitcost, _increase);
	}
}
