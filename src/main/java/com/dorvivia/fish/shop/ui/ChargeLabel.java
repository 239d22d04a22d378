/*
 * Builds the recharge panel: six ChargeButtons with icons from consecutive frame ids, a close
 * button and a rate button, all fed into one TouchChecker that reports clicks back to buttonClick.
 * layoutPanel places everything at fixed coordinates, and drawing redraws decorations, buttons and
 * text each frame. When the text pool reports this panel's text as expired, or after invalid, the
 * charge buttons are laid out again before drawing. Clicks are dispatched by button id to the
 * ShopAdapter or the GameContext.
 */
package com.dorvivia.fish.shop.ui;

import android.view.MotionEvent;

import com.dorvivia.fish.GameContext;
import com.dorvivia.fish.SoundAdapter;
import com.dorvivia.fish.adapter.ShopAdapter;
import com.dorvivia.fish.ui.ChargeBg;
import com.dorvivia.fish.ui.ChargeButton;
import com.dorvivia.game.drawable.LayoutUtil;
import com.dorvivia.game.drawable.frame.Frame;
import com.dorvivia.game.font.TextPool;
import com.dorvivia.game.listeners.SimpleSinger;
import com.dorvivia.game.model.DrawableSprite;
import com.dorvivia.game.ui.AbstractButton;
import com.dorvivia.game.ui.Button;
import com.dorvivia.game.widget.TouchChecker;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class ChargeLabel extends SimpleSinger implements ITextId, DrawableSprite<GameContext>, TouchChecker.ClickListener{
	public ChargeLabel(GameContext context, ShopAdapter shop){
		_shop = shop;
		_context = context;
		_textpool = context.getTextPool();
		createChargePanel(context);
	}
	@Override
	public void update(GameContext game){
		
	}
	public void reload(GL10 gl, ShopAdapter game, boolean active) {
		
	}
	
	public void rebind(GameContext game) {
		
	}

	private void createChargePanel(GameContext context) {
		// Icon ids run from 109 for button 0 up to 114 for button 5, so button index and icon stay
		// paired.
		_chargeButtons = new ChargeButton[MAX_BUTTONS];
		ArrayList<AbstractButton> buttons = new ArrayList<AbstractButton>();
		ChargeBg bg = new ChargeBg(context);
		for(int i = 0; i < MAX_BUTTONS; ++i){
			Frame icon = context.createFrame(109 + i);
			_chargeButtons[i] = new ChargeButton(bg, icon, _context, i);
			buttons.add(_chargeButtons[i]);			
		}
		ShopAdapter.initChargeButtons(_chargeButtons);
		
		_decoration1 = context.createFrame(143);
		_decoration2 = context.createFrame(144);
		_decoration3 = context.createFrame(145);
		_recharge = context.createFrame(539);
		// The close button's id is MAX_BUTTONS (6), which places it just past the charge button
		// indices; buttonClick relies on this to tell it apart.
		_close = new Button(context.getTexture(186),
				context.getTexture(187), MAX_BUTTONS);
		_close.setTouchPadding(15);
		
		// Uses the same texture for both of its states and carries FREE_COIN_BUTTON (7) as its id.
		_rate = new Button(context.getTexture(22), 
				context.getTexture(22), FREE_COIN_BUTTON);
		
		buttons.add(_close);	
		buttons.add(_rate);
		_chargeChecker = new TouchChecker(buttons, this);		
	}	
	public boolean onTouch(float x, float y, MotionEvent event) {			
		return _chargeChecker.onTouch(x, y, event);		
	}

	private static final float BUTTON_MARGIN_H = 100.0f;
	private static final float BUTTON_COL1 = 57;
	private static final float BUTTON_COL2 = 344;
	private static final float BUTTON_BASEY = 73;
	/**
	 * The charge buttons form two columns (x 57 and 344) and three rows (y 273, 173, 73), filled
	 * row by row from the top. Only the first two decorations depend on the panel size:
	 * decoration1 is pinned by its (0,1) anchor to (0, height) and decoration2 by its (1,0) anchor
	 * to (width, 0).
	 */
	public void layoutPanel(final float width, final float height){
		_chargeButtons[0].setPosition(BUTTON_COL1, 273);
		_chargeButtons[1].setPosition(BUTTON_COL2, 273);
		
		_chargeButtons[2].setPosition(BUTTON_COL1, 173);
		_chargeButtons[3].setPosition(BUTTON_COL2, 173);
		_chargeButtons[4].setPosition(BUTTON_COL1, 73);
		_chargeButtons[5].setPosition(BUTTON_COL2, 73);	
		_rate.setPosition(364, 24);

		LayoutUtil.layoutTo(_decoration1, 0, 1, 0, height);
		LayoutUtil.layoutTo(_decoration2, 1, 0, width, 0);
		
		_decoration3.setPosition(158, 393);
		_recharge.setPosition(83, 359);
		
		_close.setPosition(592, 349);
	}
	@Override
	public void drawing(GL10 gl) {
		
		// invalid sets the counter to 2, so the charge buttons are laid out again on the next two
		// draws; a text pool expiry forces the same layout on its own.
		if(_textpool.isExpired(this) || _dirtycount > 0){
			for(int i = 0; i < MAX_BUTTONS; ++i){
				_chargeButtons[i].layout(gl);
			}	
			--_dirtycount;
		}
		_decoration1.drawing(gl);
		_decoration2.drawing(gl);
		_decoration3.drawing(gl);
		
		_recharge.drawing(gl);
		_close.drawing(gl);
		for(int i = 0; i < MAX_BUTTONS; ++i){
			_chargeButtons[i].drawing(gl);
		}
		
		// Drawn last so the rate button sits above everything else.
		_rate.drawing(gl);
	}

	@Override
	public void buttonClick(AbstractButton bt) {
		// Ids: 0 to 5 charge, 6 is close and calls showGuns, 7 sends message 12; a negative id is
		// treated as button 0.
		int index = bt.getId();
		if(index < 0){
			index = 0;
		}
		if(index == MAX_BUTTONS){
			_shop.showGuns();
		} else if(index == FREE_COIN_BUTTON) {//free coin
			_context.sendMessage(12);
		} else if(index < MAX_BUTTONS){			
			_context.playSoundNative(SoundAdapter.SOUND_COINS_);
			_shop.charge(_chargeButtons[index]);
		} 
	}
	public static final int MAX_BUTTONS = 6;
	private ChargeButton[] _chargeButtons;
	private GameContext _context;
	private TouchChecker _chargeChecker;
	private Frame _decoration1;
	private Frame _decoration2;
	private Frame _decoration3;
	private Button _close;
	
	private Frame _recharge;
	private TextPool _textpool;
	private int _dirtycount;
	private ShopAdapter _shop;
	private Button _rate;
	private final static int FREE_COIN_BUTTON = 7;
	/**
	 * Marks each charge button invalid as well as setting the panel's own relayout counter.
	 */
	public void invalid() {
		_dirtycount = 2;
		for(int i = 0; i < MAX_BUTTONS; ++i){
			_chargeButtons[i].invalid();
		}
	}


}
