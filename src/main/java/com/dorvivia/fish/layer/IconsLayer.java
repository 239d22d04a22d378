/*
 * Animates rewards flying from where they were won to their counters. Coins and shells head for
 * fixed points on the bottom edge and tools head for a point the caller gives; each is trailed by
 * star particles, and coin rewards also get a count popup. Each add method takes an IconAnima from
 * a recycle list and puts it in the showing list. update moves it and, on arrival, credits the
 * coins, shells or tool before returning it for reuse. When the showing list holds MAX_ICONS, the
 * reward is credited at once instead of animated.
 */
package com.dorvivia.fish.layer;

import android.util.FloatMath;

import com.dorvivia.fish.GameContext;
import com.dorvivia.fish.SoundAdapter;
import com.dorvivia.fish.adapter.GameAdapter;
import com.dorvivia.fish.model3d.Particle;
import com.dorvivia.fish.path.LinePath;
import com.dorvivia.fish.view.CoinsNumber;
import com.dorvivia.fish.view.IconAnima;
import com.dorvivia.game.cache.ArrayCacheable;
import com.dorvivia.game.drawable.frame.Frame;
import com.dorvivia.game.drawable.frames.Frames;
import com.dorvivia.game.utils.MathUtil;
import com.dorvivia.game.utils.RandomUtil;
import com.dorvivia.game.view.Layer;
import com.dorvivia.store.CoinsCounter;

import java.util.Iterator;

import javax.microedition.khronos.opengles.GL10;

public final class IconsLayer extends Layer {

	/**
	 * Capacity of every showing and recycle list, and the cap checked before adding.
	 */
	public static final int MAX_ICONS = 32;

	public static final float PARTICLE_PARAM = 0.3f;

	private static final float STAR_OFFSET = 2;

	private static final float STAR_RADIUS = 55;

	public static final float ICON_SPEED = 7;

	public static final float ICON_RSPEED = 0.3f;

	private Particle _particle;

	private Frames _coins;

	private Frame _shell;

	private ArrayCacheable<IconAnima> _iconShowing;

	private ArrayCacheable<IconAnima> _iconUsed;

	private ArrayCacheable<CoinsNumber> _coinsShowing;

	private ArrayCacheable<CoinsNumber> _coinsUsed;

	private CoinsCounter _coinscounter;

	private GameAdapter _game;

	/**
	 * Icon frames handed to every IconAnima; IconAnima chooses which one to show.
	 */
	private Frame[] _allicons;

	private float _icondestx;
	private float _icondesty;

	private float _shelldestx;
	private float _shelldesty;

	public IconsLayer(GameContext context, GameAdapter game) {
		super(context);
		_coinscounter = context.getCoinsCounter();
		_game = game;
		_particle = new Particle(context.getTexture(599));
		_coins = context.createFrames(308, 6);
		_coins.alineCenter();
		_coins.setScale(0.6f);
		_shell = context.createFrame(555);
		_shell.alineCenter();
		_iconShowing = new ArrayCacheable<IconAnima>(new IconAnima[MAX_ICONS]);
		_iconUsed = new ArrayCacheable<IconAnima>(new IconAnima[MAX_ICONS]);
		_coinsShowing = new ArrayCacheable<CoinsNumber>(new CoinsNumber[MAX_ICONS]);
		_coinsUsed = new ArrayCacheable<CoinsNumber>(new CoinsNumber[MAX_ICONS]);
		_allicons = new Frame[3];
		_allicons[0] = _context.createFrame(644, 0.5f, 0.5f);
		_allicons[1] = _context.createFrame(30, 0.5f, 0.5f);
		_allicons[2] = _context.createFrame(364, 0.5f, 0.5f);
		// Targets are screen fractions on the bottom edge: coins at 0.17 of the width, shells at
		// 0.92. onChange recomputes them.
		_icondestx = context.getScreenPointX(0.17f);
		_icondesty = context.getScreenPointY(0);
		_shelldestx = context.getScreenPointX(0.92f);
		_shelldesty = context.getScreenPointY(0);
	}

	public void addCoins(float x, float y, int coins) {
		// If the list is full, the flight is skipped and the coins are credited now, with the same
		// sound an arrival plays.
		if (_iconShowing.size() < MAX_ICONS) {
			IconAnima anima = createAnima();
			anima._type = IconAnima.TYPE_COINS;
			anima._coinGains = coins;
			anima.setParticleRate(1.5f);
			LinePath path = anima._line;
			path.init(x, y, _icondestx, _icondesty);
			addParticle(x, y, path.getVectorx(), path.getVectory(), 2, 0);
			_iconShowing.add(anima);
		} else {
			_coinscounter.coinsBack(coins);
			_context.playSoundNative(SoundAdapter.SOUND_COINS_);
		}
		// The popup is separate from the flight. If its list is full the popup is dropped, but the
		// coins were already handled above.
		if (_coinsShowing.size() < MAX_ICONS) {
			int used = _coinsUsed.size();
			CoinsNumber number;
			// The last recycled popup is reused before a new one is allocated.
			if (used > 0) {
				number = _coinsUsed.remove(used - 1);
			} else {
				number = new CoinsNumber(_context);
			}
			number.init(x, y, coins);
			_coinsShowing.add(number);
		}
	}

	public void addShell(int shells, float x, float y) {
		if (_iconShowing.size() < MAX_ICONS) {
			IconAnima anima = createAnima();
			anima._type = IconAnima.TYPE_SHELL;
			anima._shells = shells;
			LinePath path = anima._line;
			path.init(x, y, _shelldestx, _shelldesty);
			addParticle(x, y, path.getVectorx(), path.getVectory(), 2, 0);
			_iconShowing.add(anima);
		} else {
			_coinscounter.shellsBack(shells);
		}
	}

	public void addTool(int toolId, float x, float y, float tx, float ty) {
		// Only ids 0 to 3 are handled; any other id is dropped without being credited.
		if (toolId >= 0 && toolId <= 3) {
			if (_iconShowing.size() < MAX_ICONS) {
				IconAnima anima = createAnima();
				anima._type = IconAnima.TYPE_TOOL;
				anima._toolId = toolId;
				LinePath path = anima._line;
				path.init(x, y, tx, ty);
				addParticle(x, y, path.getVectorx(), path.getVectory(), 2, 0);
				_iconShowing.add(anima);
			} else {
				// No room to animate, so the tool is given straight away.
				_game.addTool(toolId);
			}
		}
	}

	private void addParticle(float x, float y, float vectorx, float vectory, int count,
			float staroffset) {
		// Stops early once the particle system is full, so fewer than count stars may be added.
		for (int i = 0; i < count && !_particle.isFull(); i++) {
			float radius = RandomUtil.randomRange(6.2831855f);
			// Each star aims at a random point 44 to 66 units away (0.8 to 1.2 × 55), pulled back
			// along the flight vector by staroffset. For example, with staroffset 2 and vector (1,
			// 0), a star at angle 0 with r 55 aims at (53, 0).
			float r = RandomUtil.randomRange(0.8f, 1.2f) * STAR_RADIUS;
			float destx = -vectorx * staroffset + FloatMath.cos(radius) * r;
			float desty = -vectory * staroffset + FloatMath.sin(radius) * r;
			float dis = (float) Math.sqrt(Math.pow(destx, 2) + Math.pow(desty, 2));
			// The cos and sin of the angle plus a quarter turn equal (-sin, cos) of the angle, the
			// same unit direction HelpFinger derives, so the particle heads toward its point over
			// dis.
			float pradius = (float) (MathUtil.getRotateDegreeP(destx, desty, dis) + 1.5707963267948966);
			_particle.addParticle(x, y, FloatMath.cos(pradius), FloatMath.sin(pradius), dis,
					RandomUtil.randomRange(1.2f, 1.5f), 0.1f, 0.785f, 0);
		}
	}

	private IconAnima createAnima() {
		IconAnima anima;
		int used = _iconUsed.size();
		if (used > 0) {
			anima = _iconUsed.remove(used - 1);
			// Recycled animations are reset by onRecycle; new ones get the shared frames and
			// speeds.
			anima.onRecycle();
		} else {
			anima = new IconAnima(_coins, _allicons, _shell, ICON_SPEED, ICON_RSPEED);
		}
		return anima;
	}

	public boolean isClear() {
		return _iconShowing.size() == 0;
	}

	@Override
	public void draw(GL10 gl) {
		// Particles draw first, then icons, then popups, so the numbers sit on top.
		_particle.drawing(gl);
		Iterator<IconAnima> cItor = _iconShowing.iterator();
		while (cItor.hasNext()) {
			IconAnima icon = cItor.next();
			icon.drawing(gl);
		}
		Iterator<CoinsNumber> nItor = _coinsShowing.iterator();
		while (nItor.hasNext()) {
			CoinsNumber number = nItor.next();
			number.drawing(gl);
		}
	}

	@Override
	public void onChange(float width, float height) {
		_icondestx = _context.getScreenPointX(0.17f);
		_icondesty = _context.getScreenPointY(0);
		_shelldestx = _context.getScreenPointX(0.92f);
		_shelldesty = _context.getScreenPointY(0);
	}

	@Override
	public void reset() {
	}

	@Override
	public void update(GameContext context) {
		_particle.update(context);
		Iterator<IconAnima> cItor = _iconShowing.iterator();
		while (cItor.hasNext()) {
			IconAnima iconAnima = cItor.next();
			iconAnima.update(context);
			// On arrival the reward is credited once. The animation is then removed through the
			// iterator and parked for reuse.
			if (iconAnima.isFinish()) {
				switch (iconAnima.getType()) {
				case IconAnima.TYPE_COINS:
					_coinscounter.coinsBack(iconAnima._coinGains);
					_context.playSoundNative(SoundAdapter.SOUND_COINS_);
					break;
				case IconAnima.TYPE_SHELL:
					_coinscounter.shellsBack(iconAnima._shells);
					break;
				case IconAnima.TYPE_TOOL:
					_game.addTool(iconAnima._toolId);
					break;
				}
				cItor.remove();
				_iconUsed.add(iconAnima);
			} else {
				// While an icon flies, IconAnima decides when to drop more trail stars; these
				// start STAR_OFFSET back along the path.
				if (iconAnima.addParticle(context)) {
					addParticle(iconAnima._x, iconAnima._y, iconAnima._line.getVectorx(),
							iconAnima._line.getVectory(), 2, STAR_OFFSET);
				}
			}
		}
		Iterator<CoinsNumber> nItor = _coinsShowing.iterator();
		while (nItor.hasNext()) {
			CoinsNumber coinAnima = nItor.next();
			coinAnima.update(context);
			// Finished popups go back to _coinsUsed so addCoins can reuse them.
			if (coinAnima.isFinish()) {
				nItor.remove();
				_coinsUsed.add(coinAnima);
			}
		}
	}
}
