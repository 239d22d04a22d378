/*
 * Shop panel for upgrading the current gun: an icon, and two rows for power and speed, each with a
 * caption, a progress text and an upgrade ShopButton. show fills the rows from a GunConfig,
 * switching a button to its disabled max-level text at the top level and to its cost otherwise.
 * layout stacks the icon and both rows from the top, and the TouchChecker built in the constructor
 * reports presses of the two buttons to the given listener under ids 10 and 9.
 */
package com.dorvivia.fish.shop.ui;

import com.dorvivia.fish.GameContext;
import com.dorvivia.game.font.frame.PlainText;
import com.dorvivia.game.ui.AbstractButton;
import com.dorvivia.game.widget.TouchChecker;
import com.dorvivia.store.GunConfig;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class GunDesPanel extends ShopPanel implements ITextId{
	public GunDesPanel(GameContext context, TouchChecker.ClickListener listener){
		super(context);		
		_icon = createGunIcon(0);
		
		_powerdes = _context.createText(FONT_LABEL);
		_powerdes.setText(TextConstants.getText(GUN_POWER));
		_powerdes.setAline(0,1);		
		_powerprog = _context.createText(FONT_LABEL);		
		// The power button carries BTID_BUY (10) and the speed button BTID_BUY2 (9); these ids are
		// what the listener receives.
		_powerBt = createShopButton(TextConstants.getText(GUN_UPGRADE), false, true, BTID_BUY);		
		
		_speeddes = _context.createText(FONT_LABEL);
		_speeddes.setText(TextConstants.getText(GUN_SPEED));
		_speeddes.setAline(0,1);		
		_speedprog = _context.createText(FONT_LABEL);		
		_speedBt = createShopButton(TextConstants.getText(GUN_UPGRADE), false, true, BTID_BUY2);
				
		// The layer argument is passed as 0 here.
		_checker = createChecker(listener, 0);
		
	}

	public TouchChecker createChecker(TouchChecker.ClickListener listener, int layer){
		ArrayList<AbstractButton> buttons = new ArrayList<AbstractButton>();
		buttons.add(_powerBt);
		buttons.add(_speedBt);
		return new TouchChecker(buttons, listener);
	}	

	@Override
	protected void layout(){
		// Each layoutGunDes call returns the y where the next row should start, so the speed row
		// stacks beneath the power row.
		float starty = layoutIcon();
		
		starty = layoutGunDes(starty, _powerdes, _powerprog, _powerBt);
		layoutGunDes(starty, _speeddes, _speedprog, _speedBt);
	}
	
	@Override
	protected void drawPanel(GL10 gl){
		_icon.drawing(gl);

		_powerdes.drawing(gl);
		_powerprog.drawing(gl);
		_powerBt.drawing(gl);
		
		_speeddes.drawing(gl);
		_speedprog.drawing(gl);
		_speedBt.drawing(gl);
	}	
	
	@Override
	public void invalid(){
		// Marks both captions dirty before the parent's invalidation.
		_powerdes.setDirty(true);
		_speeddes.setDirty(true);
		super.invalid();
	}

	/**
	 * Progress reads as level over a fixed total, for example power level 7 shows as "7 / 20" and
	 * speed level 3 as "3 / 10".
	 */
	public void show(GunConfig currentGun){
		if(currentGun.isHighestPower()){
			_powerprog.setText(new StringBuilder().append(currentGun.getPowerLevel())
					.append(" / ").append(20).toString());
			// The flag disables the button and the string sets what a disabled ShopButton draws
			// instead of its icon, cost and name.
			_powerBt.setDisable(true);
			_powerBt.setDisable(TextConstants.getText(GUN_MAX_POWER));
		}else{
			_powerprog.setText(new StringBuilder().append(currentGun.getPowerLevel())
					.append(" / ").append(20).toString());
			_powerBt.setDisable(false);
			_powerBt.setCost(currentGun.getPowerCost());
		}
		if(currentGun.isHighestSpeed()){
			_speedprog.setText(new StringBuilder().append(currentGun.getSpeedLevel())
					.append(" / ").append(10).toString());
			_speedBt.setDisable(true);
			_speedBt.setDisable(TextConstants.getText(GUN_MAX_SPEED));
		} else {
			_speedprog.setText(new StringBuilder().append(currentGun.getSpeedLevel())
					.append(" / ").append(10).toString());
			_speedBt.setDisable(false);
			_speedBt.setCost(currentGun.getSpeedCost());
		}	
		
		// The icon is rebuilt only when the gun id changes; _lastgun starts at 0, matching the
		// icon built in the constructor.
		if(_lastgun != currentGun._id){
			_icon = createGunIcon(currentGun._id);
			_lastgun = currentGun._id;
		}
		// Marks the panel dirty after the texts and icon have changed.
		_dirty = true;
	}
	
	private PlainText _powerdes;
	private PlainText _powerprog;
	private ShopButton _powerBt;
	
	private PlainText _speeddes;
	private PlainText _speedprog;
	private ShopButton _speedBt;

	private int _lastgun = 0;
	
	private static final int BTID_BUY = 10;
	private static final int BTID_BUY2 = 9;

}
