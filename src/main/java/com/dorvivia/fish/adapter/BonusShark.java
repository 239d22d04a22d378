/*
 * Runs the shark bonus. startBonus spins the Turntable, and update counts HIGH_SPEED_TIME down to
 * stop it unless a tap stops it first. The wheel then calls turnStop with the area it settled on,
 * which pays once and shows the amount in FreeCoinsAnima. SHOW_TIME later the panel hides, and
 * once its animation finishes the controller resumes the game. The single _wait field times first
 * the spin and then the amount's display.
 */
package com.dorvivia.fish.adapter;

import android.view.MotionEvent;

import com.dorvivia.fish.GameContext;
import com.dorvivia.fish.SoundAdapter;
import com.dorvivia.fish.view.BoxDrawable;
import com.dorvivia.fish.view.FreeCoinsAnima;
import com.dorvivia.fish.view.Turntable;

import javax.microedition.khronos.opengles.GL10;

/**
 * The wheel shown over the game after a shark is caught. It spins up, a tap (or the end of the
 * high-speed time) stops it, and turnStop pays the coins of the area it stops on. The amount is
 * shown, then the game resumes.
 */
public class BonusShark extends AdapterWrapper<GameContext> {
	/**
	 * Coins per wheel area, in Turntable.AREAS order: the narrower the area, the more it pays.
	 */
	public static final int[] REWARDS = { 40, 120, 60, 200, 30, 300 };
	/**
	 * Both times are in strides, counted down by context.getStride.
	 */
	private static final float HIGH_SPEED_TIME = 90;
	private static final float SHOW_TIME = 45;

	private Turntable _table;
	private FreeCoinsAnima _coins;
	private BoxDrawable _box;
	private float _wait;
	/**
	 * Set by the first turnStop of a spin and cleared by startBonus, so a spin pays at most once.
	 */
	private boolean _paid;

	public BonusShark(GameContext context, AdapterCallBack<GameContext> callback) {
		super(context, AdapterConstants.GAME_BONUS_SHARK, callback);
		_table = new Turntable(context, this);
		_coins = new FreeCoinsAnima(context);
		_coins.alineCenter();
		_coins.none();
		_box = new BoxDrawable(context);
		onChange(context.getWidth(), context.getHeight());
	}

	/**
	 * Parks the wheel and spins it up again; the amount panel stays hidden until the wheel stops.
	 */
	public void startBonus() {
		_table.reset();
		_table.start();
		_coins.none();
		_wait = HIGH_SPEED_TIME;
		_paid = false;
	}

	public void onChange(float width, float height) {
		_table.alineCenter();
		_table.setPosition(0, 0);
		_box.setPosition(-BoxDrawable.RANGE_W * .5f, -BoxDrawable.RANGE_H * .5f);
	}

	/**
	 * Called once per spin by the wheel when it has stopped on area (0 to 5).
	 */
	public void turnStop(int area) {
		if (_paid) {
			return;
		}
		_paid = true;
		// area indexes REWARDS, so stopping on area 5 pays 300.
		int coins = REWARDS[area];
		_context.countGains(coins);
		_context.getCoinsCounter().countCoins(coins);
		_context.playSoundNative(SoundAdapter.SOUND_COINS_);
		_coins.restart();
		_coins.setNumber(coins);
		_coins.show();
		// The same _wait now times how long the amount stays shown.
		_wait = SHOW_TIME;
	}

	@Override
	public void update(GameContext context) {
		_table.update(context);
		_coins.update(context);
		if (_table.isRunning()) {
			_wait -= context.getStride();
			if (_wait <= 0) {
				_table.stop();
			}
		} else if (_paid && _coins.isVisiable()) {
			_wait -= context.getStride();
			if (_wait <= 0) {
				_coins.hide();
			}
		} else if (_coins.isFinish()) {
			_context.getController().resumeGame();
		}
	}

	@Override
	public boolean onTouch(float x, float y, MotionEvent event) {
		// A tap stops the wheel once it runs at full speed.
		if (event.getAction() == MotionEvent.ACTION_UP && _table.isRunning()) {
			_table.stop();
		}
		return true;
	}

	@Override
	public void render(GL10 gl) {
		drawInner(gl);
		// The panel is drawn under the wheel, and the amount over both.
		_box.drawing(gl);
		_table.drawing(gl);
		_coins.drawing(gl);
		countDraw();
	}
}
