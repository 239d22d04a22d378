/*
 * Shop panel for unlocking a gun: the gun's icon, an UnlockCost block and a big unlock button with
 * id 11. show swaps the icon when the gun changes, sets the cost and marks the panel dirty; layout
 * stacks the icon, then the cost and button, and a TouchChecker reports unlock presses to the
 * listener.
 */
package com.dorvivia.fish.shop.ui;

import com.dorvivia.fish.GameContext;
import com.dorvivia.game.ui.AbstractButton;
import com.dorvivia.game.widget.TouchChecker;
import com.dorvivia.store.GunConfig;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class GunUnlockPanel extends ShopPanel implements ITextId{
	public GunUnlockPanel(GameContext context, TouchChecker.ClickListener listener){
		super(context);
		_icon = createGunIcon(0);
		_cost = new UnlockCost(context);
		_unLockBt = createNamedButton(TextConstants.getText(GUN_UNLOCK), true, BTID_UNLOCK);
		_checker = createChecker(listener, 0);
	}
	
	/**
	 * The icon is rebuilt only on a change of gun id, starting from id 0 as built in the
	 * constructor.
	 */
	public void show(GunConfig gun){
		if(_lastgun != gun._id){
			_icon = createGunIcon(gun._id);
			_lastgun = gun._id;
		}
		
		_cost.setCost(gun.getUnlockCost());
		_dirty =  true;
	}
	
	public TouchChecker createChecker(TouchChecker.ClickListener listener, int layer){
		ArrayList<AbstractButton> buttons = new ArrayList<AbstractButton>();
		buttons.add(_unLockBt);
		return new TouchChecker(buttons, listener);
	}	
	
	@Override
	protected void drawPanel(GL10 gl){
		_icon.drawing(gl);
		_cost.drawing(gl);
		_unLockBt.drawing(gl);
	}
	
	private NamedButton _unLockBt;
	private UnlockCost _cost;
	private int _lastgun = 0;
	
	private static final int BTID_UNLOCK = 11;

	@Override
	protected void layout() {
		// The cost block lays out its own contents first, then it and the button are placed by
		// layoutLock from the y that layoutIcon returns.
		float starty = layoutIcon();
		_cost.layout();
		layoutLock(starty, _cost, _unLockBt);
	}
}
