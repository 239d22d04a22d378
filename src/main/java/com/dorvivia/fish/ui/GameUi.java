/*
 * Builds and lays out the in-game HUD. It holds a bottom bar, a coin/timer panel, a power bar, a
 * shells count, a level panel, shop and task buttons, a screenshot touch area, and two power
 * buttons beside the gun base. Touches go through one TouchChecker that passes button hits to the
 * GameAdapter, except in the band between the top buttons and the power buttons. update refreshes
 * power and level only when GameData reports them expired for this HUD, but refreshes coins and
 * shells on every call. onChange recomputes all positions and the touch band for a new screen
 * size.
 */
package com.dorvivia.fish.ui;

import android.view.MotionEvent;

import com.dorvivia.fish.GameConstant;
import com.dorvivia.fish.GameContext;
import com.dorvivia.fish.adapter.GameAdapter;
import com.dorvivia.fish.adapter.GameData;
import com.dorvivia.fish.help.Helper;
import com.dorvivia.fish.help.IHelpMsgProvider;
import com.dorvivia.game.drawable.LayoutUtil;
import com.dorvivia.game.drawable.frame.Frame;
import com.dorvivia.game.listeners.Singer;
import com.dorvivia.game.model.ISprite;
import com.dorvivia.game.textures.Texture;
import com.dorvivia.game.ui.AbstractButton;
import com.dorvivia.game.ui.Button;
import com.dorvivia.game.ui.IVisiableComp;
import com.dorvivia.game.ui.TouchArea;
import com.dorvivia.game.widget.TouchChecker;
import com.dorvivia.store.CoinsCounter;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class GameUi extends Singer implements ISprite<GameContext>, IVisiableComp<GameContext>, IHelpMsgProvider
{

	public static final int BUTTON_LEFT = 0;
	public static final int BUTTON_RIGHT = 1;
	public static final int BUTTON_SHOT = 2;
	public static final int BUTTON_SHOP = 3;
	public static final int BUTTON_TASK = 4;
	
	//touches between these bounds are not handled by the ui buttons
	private float _touchTop;
	private float _touchBottom;
	
	private GameContext _context;
	private GameData _data;
	private CoinsCounter _coinscounter;
	
	private CoinsDrawable _conins;
	private ProgressBar _power;
	private ShellsDrawable _shells;
	private Button _shopButton;
	private Button _taskButton;
	private TouchArea _screenShot;
	//炮台
	private Frame _gunbackground;
	private Button _powerUpBt;
	private Button _poserDownBt;

	private LevelPanel _levelpanel;
	
	//下部背景
	private Frame _bottomBar;

	//所有的按钮
	private TouchChecker _touchChecker;

	/**
	 * All five touchable items go into one list for the TouchChecker. update and onChange run at
	 * the end so values, positions and the touch band exist before the first touch.
	 */
	public GameUi(GameContext context, GameAdapter game, GameData data)
	{
		_context = context;
		_data = data;
		_coinscounter = context.getCoinsCounter();
		
		_bottomBar = context.createFrame(656);
		_conins = new CoinsDrawable(context);
		Texture bg = context.getTexture(412);
		Texture fg = context.getTexture(411);
		_power = ProgressBar.createCloseBar(bg, fg);
		_power.setPercent(0);
		_shells = new ShellsDrawable(context);
		_shells.setShells(0);
		_shopButton = new Button(context.getTexture(604), BUTTON_SHOP);
		_taskButton = new Button(context.getTexture(611), BUTTON_TASK);
		_screenShot = new TouchArea(80, 42, BUTTON_SHOT);
		_levelpanel = new LevelPanel(context);

		ArrayList<AbstractButton> buttons = new ArrayList<AbstractButton>();
		buttons.add(_shopButton);
		buttons.add(_taskButton);
		buttons.add(_screenShot);

		_gunbackground = context.createFrame(238);
		_gunbackground.aline(0.5f, 0);
		_poserDownBt = new Button(context.getTexture(355), context.getTexture(356));
		_poserDownBt.setTouchPadding(15);
		_poserDownBt.setId(BUTTON_LEFT);
		_powerUpBt = new Button(context.getTexture(355), context.getTexture(356));
		// Mirroring horizontally lets one arrow texture serve both power directions.
		_powerUpBt.setScale(-1, 1);
		_powerUpBt.setTouchPadding(15);
		_powerUpBt.setId(BUTTON_RIGHT);
		buttons.add(_poserDownBt);
		buttons.add(_powerUpBt);

		_touchChecker = new TouchChecker(buttons, game);
		update(_context);
		onChange(GameConstant.screenWidth, GameConstant.screenHeight);
	}

	@Override
	public void update(GameContext context)
	{
		if(_data.isExpired(this))
		{
			_power.setPercent(_data.getPowerPercent());
			_levelpanel.showPercent(_data.getLevelPercent(), _data.getExpLevel());
		}
		_conins.updateShow(_coinscounter.getShowCoins(), _coinscounter.getTimeLeft());
		_shells.setShells(_coinscounter.getShowShells());
	}
	
	/**
	 * Refreshes only the power bar and level panel, and only when the data is expired for this
	 * HUD. Coins and shells are refreshed by updateCoinsCount.
	 */
	public void updateCoinsShow()
	{
		if(_data.isExpired(this))
		{
			_power.setPercent(_data.getPowerPercent());
			_levelpanel.showPercent(_data.getLevelPercent(), _data.getExpLevel());
		}
	}
	
	public void updateCoinsCount()
	{
		_conins.updateShow(_coinscounter.getShowCoins(), _coinscounter.getTimeLeft());
		_shells.setShells(_coinscounter.getShowShells());
	}

	public void drawingUnder(GL10 gl)
	{
		_bottomBar.drawing(gl);
		_conins.drawing(gl);
		_power.drawing(gl);
		_gunbackground.drawing(gl);
		_poserDownBt.drawing(gl);
		_powerUpBt.drawing(gl);
		_shells.drawing(gl);
	}

	public void drawingAbove(GL10 gl)
	{
		_levelpanel.drawing(gl);
		_shopButton.drawing(gl);
		_taskButton.drawing(gl);
	}

	@Override
	public void onChange(float width, float height)
	{
		_context.alineLTScreen(_shopButton, 0, 1.0f);
		LayoutUtil.layout(_taskButton, 0, 1.0f, _shopButton, 1.0f, 1.0f);
		// _touchTop is the world y of the task button's bottom edge.
		_touchTop = _taskButton.toWorldY_p(0);
		_context.alineRTScreen(_levelpanel, 1.0f, 1.0f);
		_context.alineScreen(_screenShot, 0.5f, 1.0f, 1.0f, 1.0f, -147, 0);
		_context.fillScreenWidth(_bottomBar);
		_context.alineLBScreen(_bottomBar, 0, 0);
		_context.alineLBScreen(_conins, 0, 0);
		_context.alineScreen(_gunbackground, 0.5f, 0, 0.5f, 0);
		LayoutUtil.layout(_poserDownBt, 1.0f, 0, _gunbackground, 0, 0, 6, 0);
		LayoutUtil.layout(_powerUpBt, 1.0f, 0, _gunbackground, 1.0f, 0, -6, 0);
		// _touchBottom is the world y of the power-up button's top edge.
		_touchBottom = _powerUpBt.toWorldY_p(1);
		//shells
		_context.alineRBScreen(_shells, 1.0f, 0);
		// On screens narrower than 800, the power bar goes at x 545 in bottom-bar coordinates. It
		// is squeezed horizontally when under 105 remain before the shells: with a gap of 90 and a
		// bar width of 127, the scale is 90/120=0.75. Wider screens put the bar 12 to the left of
		// the shells.
		if(_context.getWidth()/800.0f < 1.0f)
		{
			//shells
			float shellx = _shells.toWorldX_p(0);
			//power x
			float powerx = _bottomBar.toWorldX(545);
			float gap = shellx - powerx;
			if(gap < 105)
			{
				//压缩
				_power.setScale(gap/(_power.getWidth()-7), 1.0f);//左侧需要7个像素的装饰,
				LayoutUtil.layoutTo(_power, 0, 0, _bottomBar, 545, 0);
			}
			else
			{
				LayoutUtil.layoutTo(_power, 0, 0, _bottomBar, 545, 0);
			}
		}
		else
		{
			LayoutUtil.layout(_power, 1.0f, 0, _shells, 0, 0, -12, 0);
		}

	}

	@Override
	public int onLoad(GameContext context, int[] mark)
	{
		return 0;
	}

	@Override
	public int onDestroy(GameContext context, int[] mark)
	{
		return 0;
	}

	@Override
	public void render(GL10 gl)
	{
	}

	@Override
	public boolean onTouch(float x, float y, MotionEvent event)
	{
		// Both comparisons are strict, so touches exactly on either bound still reach the buttons.
		// Returning false leaves touches inside the band to other handlers.
		if(y < _touchTop && y > _touchBottom)
		{
			return false;
		}
		return _touchChecker.onTouch(x, y, event);
	}

	@Override
	public void invalid()
	{
		
	}

	@Override
	public void showTip(Helper tip)
	{
		// Any tip whose _destid is not BUTTON_LEFT is centred on the power-up button.
		if(tip._destid == BUTTON_LEFT)
		{
			tip.setPosition(_poserDownBt.toWorldX_p(0.5f), _poserDownBt.toWorldY_p(0.5f));
		}
		else
		{
			tip.setPosition(_powerUpBt.toWorldX_p(0.5f), _powerUpBt.toWorldY_p(0.5f));
		}
	}
	
	public void onStart()
	{
		// Shows the real coin count rather than the displayed one, and leaves shells unchanged.
		_conins.updateShow(_coinscounter.getRealCoins(), _coinscounter.getTimeLeft());
	}
	
	public void cloneChecker(TouchChecker checker)
	{
		// Hands this HUD's checker to another TouchChecker through set.
		checker.set(_touchChecker);
	}

}
