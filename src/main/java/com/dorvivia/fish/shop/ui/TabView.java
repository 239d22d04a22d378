/*
 * Owns both tabs' item grids, the balance line in Fellows and the four side panels, and keeps the
 * current tab, selected gun and selected tool as plain indices. Touches go first to the active
 * tab's TouchChecker, whose buttons are the two tab buttons plus that tab's items, and then to the
 * current panel. Every click either changes an index or makes a purchase, and then sets _dirty.
 * The next reload rebinds Fellows, the tab states and the highlights and picks the panel for the
 * selection; render then draws the balance, the grid and the panel in that order.
 */
package com.dorvivia.fish.shop.ui;

import android.view.MotionEvent;

import com.dorvivia.fish.GameContext;
import com.dorvivia.fish.SoundAdapter;
import com.dorvivia.fish.adapter.ShopAdapter;
import com.dorvivia.fish.ui.PropertyBg;
import com.dorvivia.game.drawable.AbstractDrawable;
import com.dorvivia.game.drawable.frame.Frame;
import com.dorvivia.game.ui.AbstractButton;
import com.dorvivia.game.widget.TouchChecker;
import com.dorvivia.store.CoinsCounter;
import com.dorvivia.store.GunConfig;
import com.dorvivia.store.LocalStore;
import com.dorvivia.store.ShopProperty;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * The shop's two tabs, in the background's coordinates: guns (paid in coins) and tools with the
 * coin limit (paid in shells). Each tab has a grid of items over the balance line; the selected
 * item's panel sits at the right, and its buttons buy here.
 */
public class TabView implements ITextId, TouchChecker.ClickListener {
	private static final int TAB_GUNS = 0;
	private static final int TAB_TOOLS = 1;
	/**
	 * Item ids: gun items 20..28, tool items 30..32 and the coin limit 33.
	 */
	private static final int ITEM_GUN = 20;
	private static final int ITEM_TOOL = 30;
	private static final int[] TOOL_ICONS = { 148, 146, 149 };
	private static final float CELL = 66;
	private static final float GRID_X = 40;
	private static final float GRID_TOP = 340;
	private static final float TAB_Y = 380;

	private GameContext _context;
	private LocalStore _store;
	private CoinsCounter _coins;
	private Fellows _fellows;
	private ShopButton[] _tabs = new ShopButton[2];
	private TouchChecker[] _checkers = new TouchChecker[2];
	private ArrayList<ShopProperty> _props = new ArrayList<ShopProperty>();
	private GunDesPanel _gunDes;
	private GunUnlockPanel _gunUnlock;
	private ToolToolPanel _toolPanel;
	private ToolCoinsPanel _coinsPanel;
	private ShopPanel _panel;
	private int _tab;
	private int _gun;
	private int _tool;
	/**
	 * Starts true so the first reload binds everything.
	 */
	private boolean _dirty = true;

	public TabView(GameContext context, ShopAdapter shop) {
		_context = context;
		_store = context.getLocalStore();
		_coins = context.getCoinsCounter();
		_fellows = new Fellows(context);
		_gunDes = new GunDesPanel(context, this);
		_gunUnlock = new GunUnlockPanel(context, this);
		_toolPanel = new ToolToolPanel(context, this);
		_coinsPanel = new ToolCoinsPanel(context, this);
		// Default panel until the first reload chooses one.
		_panel = _gunDes;

		ButtonBg bg = new ButtonBg(context);
		for (int i = 0; i < 2; i++) {
			// Tab i gets the text at CHARGE_COINS + i, the frame at 554 + i and id i, which
			// buttonClick reads as a tab switch.
			String name = TextConstants.getText(CHARGE_COINS + i);
			_tabs[i] = new ShopButton(bg, context.createFrame(554 + i), context, name, false, i);
			_tabs[i].setDisable(name);
		}
		_tabs[0].layoutTo(0, 0.5f, GRID_X, TAB_Y);
		// The second tab is placed 10 to the right of the first one's right edge, on the same
		// TAB_Y.
		_tabs[1].layoutTo(0, 0.5f, _tabs[0].toWorldX_p(1) + 10, TAB_Y);

		Frame hl = context.createFrame(108);
		// Scaled so the highlight fills one CELL by CELL square whatever the texture's size.
		hl.setScale(CELL / hl.getWidth(), CELL / hl.getHeight());
		hl.setAline(0, 1);
		PropertyBg pbg = new PropertyBg(hl, context);
		// Every gun icon is scaled against the height of gun 0's base frame, so the guns keep
		// their relative sizes.
		float gunsize = context.getGunIconFrame(0).getHeight();
		// Each list starts with both tab buttons, so the tabs stay clickable from either grid.
		ArrayList<AbstractButton> guns = tabButtons(), tools = tabButtons();
		GunConfig[] configs = _store.getGuns();
		for (int i = 0; i < configs.length; i++) {
			// Gun i gets id 20 + i. Items add their property to _props in construction order: guns
			// from 0, then tools, so with nine guns tool i sits at index 9 + i.
			guns.add(new Item(pbg, configs[i], ShopPanel.gunIcon(context, i), gunsize, ITEM_GUN + i, i));
		}
		for (int i = 0; i < 4; i++) {
			// Three tools, then the coin limit as a fourth cell, ids 30 to 33.
			ShopProperty prop = i < 3 ? _store.getTool(i) : _store.getCoinLimit();
			Frame icon = context.createFrame(i < 3 ? TOOL_ICONS[i] : 386);
			icon.alineCenter();
			tools.add(new Item(pbg, prop, icon, icon.getHeight(), ITEM_TOOL + i, i));
		}
		_checkers[TAB_GUNS] = new TouchChecker(guns, this);
		_checkers[TAB_TOOLS] = new TouchChecker(tools, this);
	}

	private ArrayList<AbstractButton> tabButtons() {
		ArrayList<AbstractButton> buttons = new ArrayList<AbstractButton>();
		buttons.add(_tabs[0]);
		buttons.add(_tabs[1]);
		return buttons;
	}

	public AbstractButton getTouchArea() {
		return _fellows.getTouchArea();
	}

	public void markDirty() {
		_dirty = true;
	}

	public void invalid() {
		_dirty = true;
		_gunDes.invalid();
		_gunUnlock.invalid();
		_toolPanel.invalid();
		_coinsPanel.invalid();
	}

	/**
	 * Binds the balance, the tab buttons, the item highlight and the selected item's panel again
	 * when asked to or after a change here.
	 */
	public void reload(GL10 gl, ShopAdapter shop, boolean reload) {
		// Passing reload as true forces a rebind even when nothing here changed.
		if (!reload && !_dirty) {
			return;
		}
		_dirty = false;
		_fellows.rebind(_coins, _tab);
		_fellows.reload(gl);
		// The current tab's button is disabled and the other one enabled.
		_tabs[0].setDisable(_tab == TAB_GUNS);
		_tabs[1].setDisable(_tab == TAB_TOOLS);
		if (_tab == TAB_GUNS) {
			GunConfig gun = _store.getGuns()[_gun];
			// An available gun shows its description panel, a locked one the unlock panel.
			if (gun._avaiable) {
				_gunDes.show(gun);
				_panel = _gunDes;
			} else {
				_gunUnlock.show(gun);
				_panel = _gunUnlock;
			}
		} else if (_tool < 3) {
			_toolPanel.bind(_store.getTool(_tool), _tool);
			_panel = _toolPanel;
		} else {
			_coinsPanel.bind(_store.getCoinLimit());
			_panel = _coinsPanel;
		}
		// Gun g highlights _props index g, and tool t index 9 + t, matching the order in which
		// Item filled _props.
		int selected = _tab == TAB_GUNS ? _gun : 9 + _tool;
		for (int i = 0; i < _props.size(); i++) {
			_props.get(i)._hightLight = i == selected;
		}
	}

	public void render(GL10 gl) {
		_fellows.drawing(gl);
		_checkers[_tab].drawing(gl);
		_panel.draw(gl);
	}

	/**
	 * Tabs and items first, then the panel's buttons.
	 */
	public boolean onTouch(float x, float y, MotionEvent event) {
		// Short-circuits: the panel sees only touches the grid did not consume.
		return _checkers[_tab].onTouch(x, y, event) || _panel.onTouch(x, y, event);
	}

	/**
	 * Purchases check and spend the coins or shells in the store, which re-signs on a change, so
	 * the shop rebinds and the game refreshes its balance.
	 */
	@Override
	public void buttonClick(AbstractButton bt) {
		_context.playSound(SoundAdapter.SOUND_BUTTON);
		int id = bt.getId();
		GunConfig gun = _store.getGuns()[_gun];
		int cost;
		switch (id) {
		case TAB_GUNS:
		case TAB_TOOLS:
			_tab = id;
			break;
		// Ids 4, 5, 9, 10 and 11 are purchase buttons; 0 and 1 are tabs, and 20 and up are grid
		// items.
		case 4:
			bought(_store.raiseCoinLimit(_coins));
			break;
		case 5:
			bought(_store.buyTool(_tool, _coins));
			break;
		case 9:
			// The cost is read before the purchase call, so the logged amount is the price as it
			// stood at the click.
			cost = gun.getSpeedCost();
			if (bought(_store.upgradeSpeed(_gun, _coins))) {
				_context.onGunSpeedUpgrade(_gun);
				_context.logGunSpeedUp(_gun, cost);
			}
			break;
		case 10:
			cost = gun.getPowerCost();
			if (bought(_store.upgradePower(_gun, _coins))) {
				_context.onGunPowerUpgrade(_gun);
				_context.logGunPowerUp(_gun, cost);
			}
			break;
		case 11:
			cost = gun.getUnlockCost();
			if (bought(_store.unlockGun(_gun, _coins))) {
				_context.logGunUnlock(_gun, cost);
			}
			break;
		default:
			// Ids of 30 and up pick a tool; any other id left here picks a gun.
			if (id >= ITEM_TOOL) {
				_tool = id - ITEM_TOOL;
			} else {
				_gun = id - ITEM_GUN;
			}
			break;
		}
		// Set after every click, a failed purchase included, so the next reload shows the outcome.
		_dirty = true;
	}

	/**
	 * Saves the spent balance at once; the store is saved with the game.
	 */
	private boolean bought(boolean done) {
		if (done) {
			_context.saveCoins();
		}
		return done;
	}

	/**
	 * A grid cell: the highlight under the selected property, its icon, and the lock over a locked
	 * one. PropertyBg places its lock from the cell's top-left corner, so the cell draws from there.
	 */
	private class Item extends AbstractButton {
		private PropertyBg _bg;
		private ShopProperty _prop;
		private AbstractDrawable _icon;

		Item(PropertyBg bg, ShopProperty prop, AbstractDrawable icon, float iconsize, int id, int index) {
			super(CELL, CELL, id);
			_bg = bg;
			_prop = prop;
			_icon = icon;
			_props.add(prop);
			// Scaled down to fit CELL − 6, never up: an icon 120 high gets 0.5.
			icon.setScale(Math.min(1, (CELL - 6) / iconsize));
			icon.setPosition(CELL * 0.5f, -CELL * 0.5f);
			// Three cells per row, 6 apart: index 4 lands in column 1, row 1, at x 40 + 72 = 112
			// and y 340 − 2 * 72 = 196.
			setPosition(GRID_X + index % 3 * (CELL + 6), GRID_TOP - (index / 3 + 1) * (CELL + 6));
		}

		@Override
		protected void drawComponent(GL10 gl) {
			// Shifts the origin up by CELL so drawing starts from the top-left corner PropertyBg
			// expects. The icon, at (CELL / 2, −CELL / 2), then lands in the middle.
			gl.glTranslatef(0, CELL, 0);
			// Background and highlight go under the icon, the lock above it.
			_bg.drawUnder(_prop, gl);
			_icon.drawing(gl);
			_bg.drawAbove(_prop, gl);
		}
	}
}
