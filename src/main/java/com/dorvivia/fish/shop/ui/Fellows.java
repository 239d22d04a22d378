/*
 * Shows the player's balance on the shop's coin tab or shell tab, with a matching icon, a caption,
 * the number and a charge frame. rebind picks the tab and fills the caption and number from a
 * CoinsCounter, reload loads the text and places the number, and drawComponent draws only the set
 * for the current tab. getTouchArea supplies a tap target over the charge frame.
 */
package com.dorvivia.fish.shop.ui;

import com.dorvivia.fish.GameContext;
import com.dorvivia.fish.adapter.ShopAdapter;
import com.dorvivia.game.drawable.LayoutUtil;
import com.dorvivia.game.drawable.container.CombineDrawable;
import com.dorvivia.game.drawable.frame.Frame;
import com.dorvivia.game.font.frame.PlainText;
import com.dorvivia.game.ui.AbstractButton;
import com.dorvivia.game.ui.TouchArea;
import com.dorvivia.store.CoinsCounter;

import javax.microedition.khronos.opengles.GL10;

public class Fellows extends CombineDrawable implements ITextId{
	public Fellows(GameContext context){
		_moneyIcon = context.createFrame(386);
		_shellIcon = context.createFrame(552);
		// Scaled down to 0.58, and placed at the same spot as the money icon, since only one of
		// them is drawn at a time.
		_shellIcon.setScale(0.58f);
		_coinsTip = context.createText(FONT_TEXT, TextConstants.getText(YOUR_CURRENT_COINS));		
		_coins = context.createText(FONT_NUMBER, "0");	
		_chargeCoins = context.createFrame(603);
		_chargeShell = context.createFrame(1);
		layout();
	}

	public void rebind(CoinsCounter player, int tab){
		_tab = tab;
		// Tab 0 shows coins; any other value, including negatives, falls to the shell branch.
		switch(_tab){
		case 0:
			_coinsTip.setText(TextConstants.getText(YOUR_CURRENT_COINS));
			_coins.setText(Integer.toString(player.getShowCoins()));
			break;
		default:
			_coinsTip.setText(TextConstants.getText(YOUR_CURRENT_SHELLS));
			_coins.setText(Integer.toString(player.getShowShells()));
			break;
		}	
	}
	
	private void layout(){
		_moneyIcon.setPosition(52, 25);
		_shellIcon.setPosition(52, 25);
		// The caption is anchored to the money icon on both tabs; the shell icon shares that
		// icon's position.
		LayoutUtil.layout(_coinsTip, 0, 0, _moneyIcon, 0, 1);
		_chargeCoins.setPosition(237, 26);
		_chargeShell.setPosition(237, 26);
	}
	
	public void reload(GL10 gl){
		_coinsTip.load(gl);
		_coins.load(gl);
		// Placed after loading so the number sits just right of the money icon using its newly
		// loaded size, offset by 5 and -2.
		LayoutUtil.layout(_coins, 0, 0.5f, _moneyIcon, 1, 0.5f, 5, -2);
	}
	@Override
	protected void drawComponent(GL10 gl) {
		switch(_tab){
		case 0:
			_moneyIcon.drawing(gl);
			_coinsTip.drawing(gl);
			_coins.drawing(gl);
			_chargeCoins.drawing(gl);
			break;
		default:
			_shellIcon.drawing(gl);
			_coinsTip.drawing(gl);
			_coins.drawing(gl);
			_chargeShell.drawing(gl);
			break;
		}
	}

	private int _tab;
	private Frame _moneyIcon;
	private PlainText _coinsTip;	
	private PlainText _coins;
	private Frame _chargeCoins;
	
	private Frame _shellIcon;
	private Frame _chargeShell;
	
	/**
	 * Each call builds a new TouchArea with the charge frame's size and position, with id
	 * SHOP_CHARGE and 10 units of touch padding.
	 */
	public AbstractButton getTouchArea() {
		TouchArea ta = new TouchArea(_chargeCoins.getWidth(), _chargeCoins.getHeight(), ShopAdapter.SHOP_CHARGE);
		ta.setPosition(_chargeCoins._x, _chargeCoins._y);
		ta.setTouchPadding(10);
		return ta;
	}
}
