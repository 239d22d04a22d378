/*
 * Runs the shop overlay, which shows either a tab view of guns and tools or a charge panel of coin
 * packs bought through the activity. render draws the game beneath it. When the store or coin
 * counter reports a change, it refreshes coin limits and the game UI, then draws the current
 * panel. onResume records the tool counts, and onPause compares them against the store to log what
 * was bought. The close button calls onPause directly before the wrapper handles the click.
 */
package com.dorvivia.fish.adapter;

import android.view.MotionEvent;

import com.dorvivia.fish.GameActivity;
import com.dorvivia.fish.GameContext;
import com.dorvivia.fish.R;
import com.dorvivia.fish.SoundAdapter;
import com.dorvivia.fish.shop.ui.ChargeLabel;
import com.dorvivia.fish.shop.ui.TabView;
import com.dorvivia.fish.shop.ui.TextConstants;
import com.dorvivia.fish.ui.ChargeButton;
import com.dorvivia.game.drawable.frame.Frame;
import com.dorvivia.game.ui.AbstractButton;
import com.dorvivia.game.ui.Button;
import com.dorvivia.game.utils.DrawableUtil;
import com.dorvivia.game.widget.TouchChecker;
import com.dorvivia.store.CoinsCounter;
import com.dorvivia.store.LocalStore;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class ShopAdapter extends AdapterWrapper<GameContext> implements TouchChecker.ClickListener
{
	public static final int SHOP_CHARGE = 16;

	public static final float CLOSE_X = 592;
	public static final float CLOSE_Y = 349;

	public static final int PANEL_GUN = 0;
	private static final int PANEL_CHARGE = 1;
	protected int _goodSelected;
	protected int _goodsClick;
	/**
	 * Selects what render and onTouch show. It starts on the gun tab; showShop switches to the
	 * charge panel and showGuns switches back.
	 */
	private int _panel = PANEL_GUN;
	private GameAdapter _game;
	private LocalStore _store;
	private CoinsCounter _coins;
	private Frame _bg;
	private ChargeLabel _chargeLabel;
	private TouchChecker _globalChecker;
	private Button _close;
	private TabView _shopView;
	/**
	 * Tool counts taken on resume, indexed 0 bomb, 1 bait and 2 light, matching the logging in
	 * onPause.
	 */
	private int[] _toolsCount;
	
	public ShopAdapter(GameContext context,
			AdapterCallBack<GameContext> callback, GameAdapter gameAdpater)
	{
		super(context, AdapterConstants.SHOP_ADAPTER, callback);

		_game = gameAdpater;
		rebind(_game);
		_store = context.getLocalStore();
		_coins = context.getCoinsCounter();
		_bg = context.createFrame(558);

		_chargeLabel = new ChargeLabel(context, this);
		_chargeLabel.layoutPanel(_bg.getWidth(), _bg.getHeight());

		_shopView = new TabView(context, this);

		createGlobal(context);

		_toolsCount = new int[3];
		
		layoutPanel();
	}

	private void createGlobal(GameContext context)
	{
		_close = new Button(context.getTexture(186),
				context.getTexture(187), 8);
		_close.setTouchPadding(15);
		
		ArrayList<AbstractButton> buttons = new ArrayList<AbstractButton>();
		buttons.add(_close);
		buttons.add(_shopView.getTouchArea());
		// The close button and the tab view's touch area are checked together, before the tab view
		// itself gets the event.
		_globalChecker = new TouchChecker(buttons, this);
	}
	
	public void showShop()
	{
		invalid();
		_panel = PANEL_CHARGE;
		
		recountDraw();
		
		// Asks whether purchases are supported each time the charge panel opens.
		_context.sendMessage(R.id.checkPurchaseSupportted);
	}
	
	public void showGuns()
	{
		invalid();
		_shopView.markDirty();
		_panel = PANEL_GUN;
		
		
		recountDraw();
	}
	
	private void layoutPanel()
	{
		_context.alineScreen(_bg, 0.5f, 0.5f, 0.5f, 0.5f, 0, 20);
		_close.setPosition(CLOSE_X, CLOSE_Y);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		
		invalid();
		
		_store.getToolCount(_toolsCount);
		
		_chargeLabel.layoutPanel(_bg.getWidth(), _bg.getHeight());
	}
	
	@Override
	public void onPause()
	{
		if (_context.checkStoreExpire())
		{
			int[] temp = new int[3];
			_store.getToolCount(temp);
			
			for (int i = 0; i < 3; i++)
			{
				// Only increases are logged, priced at the store's unit cost; e.g. 2 more bait at
				// cost 30 logs 60.
				int count = temp[i] - _toolsCount[i];
				
				if (count > 0)
				{
					int cost = _store.getToolCost(i);
					
					switch (i)
					{
					case 0:
						_context.logBuyBomb(count * cost);
						break;
					case 1:
						_context.logBuyBait(count * cost);
						break;
					case 2:
						_context.logBuyLight(count * cost);
						break;
					}
				}
			}
		}
	}
	
	public void onChange(float width, float height)
	{
		layoutPanel();
	}

	public void update(GameContext context)
	{
	}

	public void render(GL10 gl)
	{
		drawInner(gl);
		
		boolean reload = false;
		// Either expiry sets reload, so stale text is cleared and the panel rebuilds its labels
		// this frame.
		if (_store.isExpired(this))
		{
			_coins.refleshLimit(_store.getCoinLimit().getLimit());
			reload = true;
		}

		if (_coins.isExpired(this))
		{
			_game.refleshUi();
			reload = true;
		}
		
		if (reload)
		{
			_context.cleanText();
		}
		
		if (_panel == PANEL_GUN)
		{
			showTab(gl, reload);
		}
		else
		{
			showShop(gl, reload);
		}
		
		// Fires event 1 to the callback once, on the first frame drawn after _firstdraw is set.
		if (_firstdraw)
		{
			_firstdraw = false;
			_callback.onEvent(this, 1);
		}
		
		countDraw();
	}

	private void showShop(GL10 gl, boolean reload)
	{
		_bg.startWith(gl);
		_bg.drawWith(gl);
		
		_chargeLabel.reload(gl, this, reload);
		_chargeLabel.drawing(gl);
		
		_bg.endWith(gl);
	}
	
	private void showTab(GL10 gl, boolean reload)
	{
		_bg.startWith(gl);
		_bg.drawWith(gl);
		
		_close.drawing(gl);
		_shopView.reload(gl, this, reload);
		_shopView.render(gl);
		
		_bg.endWith(gl);
	}
	
	public boolean isInShop()
	{
		return _panel == PANEL_CHARGE;
	}
	
	public boolean onTouch(float x, float y, MotionEvent event)
	{
		boolean result = true;
		x = _bg.toLocalX(x);
		y = _bg.toLocalY(y);
		
		// Touches outside the background do nothing but are still reported as handled, since
		// result stays true.
		if (DrawableUtil.isInRect(_bg, x, y))
		{
			if (_panel == PANEL_GUN)
			{
				// The tab view only gets the touch when the global checker did not take it.
				boolean superclick = _globalChecker.onTouch(x, y, event);
				if (!superclick)
				{
					_shopView.onTouch(x, y, event);
				}
			}
			else
			{
				result = _chargeLabel.onTouch(x, y, event);
			}
		}
		
		return result;
	}

	public void invalid()
	{
		_context.cleanText();
		_shopView.invalid();
		_chargeLabel.invalid();
	}

	public void buttonClick(AbstractButton button)
	{
		switch (button.getId())
		{
		case SHOP_CHARGE:
			showShop();
			_chargeLabel.invalid();
			
			_context.playSoundNative(SoundAdapter.SOUND_COINS_);
			break;
		case 8:
			_context.playSound(SoundAdapter.SOUND_BUTTON);
			
			// Called here so that purchase logging runs when the shop is closed with its button.
			onPause();
			
			super.buttonClick(button);
			break;
		}
	}

	public void chargeClose()
	{
	}
	
	/**
	 * CHARGE, COST and chargeItems are parallel arrays: index i is a charge button id, giving its
	 * coin amount, price and item name.
	 */
	public static final int[] CHARGE = new int[] {2000, 100, 8000, 400, 20000, 2500 };
	public static final float[] COST = new float[] {2.99f, 2.99f, 9.99f, 9.99f, 19.99f, 49.99f };
	public static final String[] chargeItems = new String[] {"fishing_7", "fishing_10"
	,"fishing_8", "fishing_11", "fishing_9", "fishing_12"};
	
	public static void initChargeButtons(ChargeButton[] buttons)
	{
		// Expects at least six buttons, one per entry.
		for (int i = 0; i < 6; i++)
		{
			buttons[i].init(CHARGE[i], TextConstants.getChargeCost(COST[i]));
		}
	}
	
	public void charge(ChargeButton chargeButton)
	{
		// The button id picks the item name, so it must lie in 0 to 5.
		int id = chargeButton.getId();
		
		((GameActivity) _context.getContext()).buyItem(chargeItems[id]);
	}
}
