/*
 * Shows two rows, the current coin limit and the next one, each as a label, a coin icon and a
 * numeric cost. layout sizes the block to twice the icon height and centres it; setLimits fills in
 * the two numbers. drawComponent draws both rows, while drawingDisable draws only the current row.
 */
package com.dorvivia.fish.shop.ui;

import com.dorvivia.fish.GameContext;
import com.dorvivia.game.drawable.LayoutUtil;
import com.dorvivia.game.drawable.container.CombineDrawable;
import com.dorvivia.game.drawable.frame.Frame;
import com.dorvivia.game.font.frame.PlainText;

import javax.microedition.khronos.opengles.GL10;

public class CoinLimitCost extends CombineDrawable implements ITextId{
	public CoinLimitCost(GameContext context){
		_current = context.createText(FONT_LABEL, TextConstants.getText(COINLIMIT_CURRENT));
		_current.setAline(0, 0.5f);
		
		_icon1 = context.createFrame(554);
		_icon1.alineCenter();
		_cost1 = context.createText(FONT_TEXT);
		_cost1.setAline(0, 0.5f);
		
		_next = context.createText(FONT_LABEL, TextConstants.getText(COINLIMIT_NEXT));
		_next.setAline(0, 0.5f);
		
		_icon2 = context.createFrame(554);
		_icon2.alineCenter();
		_cost2 = context.createText(FONT_TEXT);
		_cost2.setAline(0, 0.5f);
	}
	
	/**
	 * Rows sit a quarter of the block height above and below centre: with a 30 px icon the height
	 * is 60, the centre 30 and the rows at y 15 and -15. Icons start after the wider of the two
	 * labels so both rows line up, and width ends at the first cost's right edge.
	 */
	public void layout(){
		//construct all
		_height = _icon1.getHeight() * 2;
		_centery = _height * 0.5f;
		float coinx = Math.max(_current.getWidth(), _next.getWidth());
		float line = _centery * 0.5f;
		//current
		_current.setPosition(0, line);
		LayoutUtil.layoutTo(_icon1, 0, 0.5f, coinx + TITLE_ICON, line);
		_cost1.setPosition(_icon1.toWorldX_p(1) + ICON_LIMIT, line);
		_width = _cost1.toWorldX_p(1);
		//next
		_next.setPosition(0, -line);
		// The second row copies the first row's icon and cost x positions so both rows line up in
		// columns.
		LayoutUtil.layoutTo(_icon2, 0.5f, 0.5f, _icon1._x, -line);
		_cost2.setPosition(_cost1._x, -line);
		alineCenter();
	}
	private static final float TITLE_ICON = 4;
	private static final float ICON_LIMIT = 2;
	/**
	 * The two arguments go into the first and second rows respectively, converted with
	 * Integer.toString.
	 */
	public void setLimits(int level1, int level2){
		
		_cost1.setText(Integer.toString(level1));
		_cost2.setText(Integer.toString(level2));
	}
	@Override
	protected void drawComponent(GL10 gl) {
		_current.drawing(gl);
		_icon1.drawing(gl);
		_cost1.drawing(gl);
		
		_next.drawing(gl);
		_icon2.drawing(gl);
		_cost2.drawing(gl);		
	}
	
	/**
	 * Shifts down by half the block height before drawing only the current row, wrapped in push
	 * and pop so the matrix is restored before endWith.
	 */
	public void drawingDisable(GL10 gl) {
		startWith(gl);
		
		//only draw current part
		gl.glPushMatrix();
		gl.glTranslatef(0, -_height * 0.5f, 0);
		_current.drawing(gl);
		_icon1.drawing(gl);
		_cost1.drawing(gl);
		gl.glPopMatrix();
		
		endWith(gl);
	}
	
	private PlainText _current;	
	private Frame _icon1;
	private PlainText _cost1;
	
	private PlainText _next;	
	private Frame _icon2;
	private PlainText _cost2;	
}
