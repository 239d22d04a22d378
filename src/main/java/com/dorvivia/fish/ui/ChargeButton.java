/*
 * A purchase button that shows an icon, an amount, a tip text and a price label over a shared
 * ChargeBg. Construction only creates the texts. layout must then run with a GL context to
 * position and load them. init fills the amount and price, and setContent replaces the tip.
 * drawComponent draws the background, icon and texts in that order, so the texts sit on top.
 */
package com.dorvivia.fish.ui;

import com.dorvivia.fish.GameContext;
import com.dorvivia.fish.shop.ui.ITextId;
import com.dorvivia.fish.shop.ui.TextConstants;
import com.dorvivia.game.drawable.LayoutUtil;
import com.dorvivia.game.drawable.frame.Frame;
import com.dorvivia.game.font.frame.PlainText;
import com.dorvivia.game.ui.AbstractButton;

import javax.microedition.khronos.opengles.GL10;

public class ChargeButton extends AbstractButton implements ITextId
{
	private static final float BG_OFFSET = 2.0f;
	private ChargeBg _bg;
	private Frame _icon;
	private PlainText _number;
	private PlainText _coins;
	private PlainText _doller;
	private int _charge;
	
	public ChargeButton(ChargeBg bg, Frame icon, GameContext context, int id)
	{
		// The button is 2*BG_OFFSET, that is 4 units, shorter than its background.
		super(bg.getWidth(), bg.getHeight() - BG_OFFSET * 2, id);
		_bg = bg;
		_icon = icon;
		_number = context.createText(FONT_CHARGE_NUMBER);
		_number.setAline(0, 0.8f);//设置在图片中的位置
		// Even ids get the CHARGE_COINS text and odd ids the CHARGE_SHELLS one.
		_coins = context.createText(FONT_CHARGE_TIP,
				TextConstants.getText((id & 0x01) == 0 ? CHARGE_COINS : CHARGE_SHELLS));
		_coins.setAline(0, 0);
		_doller = context.createText(FONT_CHARGE_3);
		_doller.setAline(1, 0);
	}
	
	public void layout(GL10 gl)
	{
		// gap is half the vertical room left beside the icon. With height 60 and icon 40, gap is
		// 10 and the icon goes at x 9. The texts start at x 57, gap drops to 7, the number sits at
		// y 53, the tip at y 7 and the price ends at width-7.
		float gap = (_height - _icon.getHeight()) * 0.5f;
		LayoutUtil.layoutTo(_icon, 0, 0.5f, gap - 1.0f, _height*0.5f);
		float startx = _height - 3.0f;
		gap -= 3.0f;
		_number.setPosition(startx, _height - gap);
		_coins.setPosition(startx, gap);
		_doller.setPosition(_width - gap, gap);
		_number.load(gl);
		_coins.load(gl);
		_doller.load(gl);
	}
	
	public void setContent(String text)
	{
		_coins.setText(text);
	}
	
	@Override
	protected void drawComponent(GL10 gl)
	{
		_bg.drawing(this, gl);
		_icon.drawing(gl);
		_number.drawing(gl);
		_coins.drawing(gl);
		_doller.drawing(gl);
		_bg.drawingAbove(this, gl);
	}
	
	public void invalid()
	{
		// Only the tip text is marked dirty, since it is the one setContent can change.
		_coins.setDirty(true);
	}


	public int getCharge()
	{
		return _charge;
	}
	/**
	 * The texts are only updated here. _charge keeps the numeric amount for getCharge.
	 */
	public void init(int charge, String text)
	{
		_number.setText(Integer.toString(charge));
		_doller.setText(text);
		_charge = charge;
	}
}
