/*
 * Shop panel for buying one unit of a tool, showing an icon, a description, the owned count and a
 * purchase button. bind fills these from a ToolConfig, quoting description and price for a
 * quantity of 1, and disables the button with the max text once canIncrease(1) fails. layout
 * stacks the parts under the icon.
 */
package com.dorvivia.fish.shop.ui;

import com.dorvivia.fish.GameContext;
import com.dorvivia.game.font.frame.PlainText;
import com.dorvivia.game.ui.AbstractButton;
import com.dorvivia.game.widget.TouchChecker;
import com.dorvivia.store.ToolConfig;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class ToolToolPanel extends ShopPanel implements ITextId {

	private PlainText _toolDes;
	
	private ToolNumber _number;
	
	/**
	 * Id of the tool whose icon is currently built; it starts at 0 to match the icon the
	 * constructor creates.
	 */
	private int _lasttool;
	
	private ShopButton _purchase;
	
	public ToolToolPanel(GameContext context, TouchChecker.ClickListener listener) {
		super(context);
		
		_toolDes = context.createText(FONT_TOOL_DES);
		_toolDes.setAline(0.5f, 1);
		
		_lasttool = 0;
		_icon = createToolIcon(0);
		
		_number = new ToolNumber(context);
		
		_purchase = createShopButton(TextConstants.getText(TOOLS_BUY), true, false, 5);
		
		_checker = createChecker(listener);
	}
	
	public TouchChecker createChecker(TouchChecker.ClickListener listener) {
		ArrayList<AbstractButton> buttons = new ArrayList<AbstractButton>();
		buttons.add(_purchase);
		return new TouchChecker(buttons, listener);
	}

	protected void drawPanel(GL10 gl) {
		_icon.drawing(gl);
		_toolDes.drawing(gl);
		_number.drawing(gl);
		_purchase.drawing(gl);
	}

	public void invalid() {
		_toolDes.setDirty(true);
		super.invalid();
	}
	
	public void bind(ToolConfig tool, int id) {
		// The icon is rebuilt only when the tool id changes, so rebinding the same tool reuses it.
		if (_lasttool != id) {
			_lasttool = id;
			_icon = createToolIcon(id);
		}
		
		_toolDes.setText(tool.getDescription(1));

		_number.setCurrent(tool.getCount());
		
		_purchase.setCost(tool.getCost(1));
		if (tool.canIncrease(1)) {
			_purchase.setDisable(false);
		} else {
			_purchase.setDisable(true);
			_purchase.setDisable(TextConstants.getText(TOOLS_MAX));
		}

		_dirty = true;
	}
	
	@Override
	protected void layout() {
		float starty = layoutIcon();
		// The count row is measured before layoutTools places it.
		_number.layout();
		
		layoutTools(starty, _toolDes, _number, _purchase);
	}
}
