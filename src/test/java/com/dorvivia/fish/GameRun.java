/*
 * Drives GameActivity through Robolectric for the play tests. start builds the activity, gives it
 * window focus and makes an 800 x 480 GL surface from GLStandIn. frames then moves the main
 * looper's clock 33 ms at a time and draws once per step, so messages the game posts run between
 * frames. Touches and keys go in through the activity's dispatch methods as real events, and
 * context, screen and field reach private state by reflection for tests to inspect.
 */
package com.dorvivia.fish;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.dorvivia.fish.adapter.AdapterConstants;
import com.dorvivia.fish.adapter.AdapterController;
import com.dorvivia.fish.layer.TouchLayer;
import com.dorvivia.game.IGameAdapter;
import com.dorvivia.game.PrefferHelper;
import com.dorvivia.game.drawable.AbstractDrawable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

import javax.microedition.khronos.opengles.GL10;

import standin.GLStandIn;

/**
 * Runs the game here: GameActivity under Robolectric (the test's qualifiers give the screen), with
 * the GL stand-in playing the GL thread's part, driven as a player would: frames, taps, drags and
 * keys in screen pixels from the top-left.
 */
public abstract class GameRun {
	protected ActivityController<GameActivity> _run;
	protected GameActivity _activity;
	protected GL10 _gl;

	/** Starts the activity and its GL surface. */
	protected void start() {
		_run = Robolectric.buildActivity(GameActivity.class).setup();
		_activity = _run.get();
		_run.windowFocusChanged(true);
		surface();
	}

	private void surface() {
		_gl = GLStandIn.create();
		_activity.onSurfaceCreated(_gl, null);
		// At mdpi the tests' 800dp by 480dp qualifiers are 800 by 480 pixels, so this matches the
		// screen the touches are laid out on.
		_activity.onSurfaceChanged(_gl, 800, 480);
	}

	/**
	 * Draws n frames of 33 ms each, running the UI thread's messages between them. While the
	 * loading screen shows, each frame waits for the worker's image, so a run does not depend on
	 * how fast this machine decodes.
	 */
	protected void frames(int n) {
		for (int i = 0; i < n; i++) {
			// Idling for 33 ms advances the looper's clock and runs every message due by then.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(33));
			waitForLoader();
			GLStandIn.of(_gl).newFrame();
			_activity.onDrawFrame(_gl);
		}
		// A last idle runs what the final frame posted.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void waitForLoader() {
		IGameAdapter<GameContext> s = screen();
		try {
			// Up to 2000 sleeps of 1 ms, and only while the loading screen is current and its
			// _loaded is false; any other screen returns at once.
			for (int i = 0; i < 2000 && s != null && s._id == AdapterConstants.LOADING_ADAPTER
					&& !(Boolean) field(s, "_loaded"); i++)
				Thread.sleep(1);
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Starts the game as a returning player, whose tutorial is done. */
	protected void startAfterTutorial() {
		// Stored before start so the game's first read of the preference finds it.
		PrefferHelper.putPreffer(RuntimeEnvironment.getApplication(), "HAS_HELP_SHOWED", true);
		start();
	}

	/** Runs the loading screen and the cover's intro, until the cover takes taps. */
	protected void toCover() {
		// 300 frames of 33 ms are about 10 s of game time.
		frames(300);
	}

	/** Taps the world point (x, y): centred, y up, as the game lays things out. */
	protected void tapWorld(float x, float y) {
		// E.g. on 800 x 480, world (0, -100) is screen (400, 340).
		tap(x + GameConstant.screenWidth / 2, GameConstant.screenHeight / 2 - y);
	}

	/** Taps the centre of a drawable placed in world space. */
	protected void tapOn(AbstractDrawable d) {
		tapWorld(d.toWorldX_p(0.5f), d.toWorldY_p(0.5f));
	}

	protected void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		// Down and up go in back to back, then one frame lets the game act on them.
		frames(1);
	}

	protected void drag(float x1, float y1, float x2, float y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		// Ten equal steps with a frame after each, the last one landing on (x2, y2).
		for (int i = 1; i <= 10; i++) {
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
			frames(1);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
		frames(1);
	}

	private void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Down time and event time are both now; the last argument is the meta state.
		MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
		_activity.dispatchTouchEvent(e);
		// Recycled after dispatch, so nothing may keep the event.
		e.recycle();
	}

	protected void back() {
		_activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		_activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		frames(1);
	}

	protected void pause() {
		_run.pause();
	}

	/** Resumes, and the GL surface is made again as on a device. */
	protected void resume() {
		_run.resume();
		surface();
	}

	/** Closes the activity and starts a new one on the same saved files. */
	protected void restart() {
		_run.pause().stop().destroy();
		start();
	}

	protected GameContext context() {
		return (GameContext) field(_activity, "_context");
	}

	protected IGameAdapter<GameContext> screen() {
		// May be null, which show and waitForLoader allow for.
		return context().getController().getCurrentAdapter();
	}

	/** One line: the screen, the balances, level, gun, tools and what the last frame drew. */
	protected String show() {
		GameContext c = context();
		IGameAdapter<GameContext> s = screen();
		int[] tools = new int[3];
		c.getLocalStore().getToolCount(tools);
		GLStandIn gl = GLStandIn.of(_gl);
		TouchLayer touch = (TouchLayer) field(c.getController().getGame(), "_touch");
		return String.format("screen=%s coins=%d shells=%d level=%d exp=%d gun=%d tools=%s drew=%d calls, %d textures",
				s == null ? "none" : s._id + " " + screenName(s._id), c.getCoinsCounter().getShowCoins(),
				c.getCoinsCounter().getShowShells(), c.getGameData().getExpLevel(), c.getExperience(),
				touch.getGunIndex(), Arrays.toString(tools), gl.getDrawCalls(), gl.getBoundNames().size());
	}

	private static String screenName(int id) {
		// Returns the name of the first public constant whose value equals id, or ? when none
		// does.
		for (Field f : AdapterConstants.class.getFields())
			try {
				if (f.getInt(null) == id)
					return f.getName();
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		return "?";
	}

	protected static Object field(Object owner, String name) {
		// Walks from the runtime class up through its superclasses, so private fields declared
		// higher are found; the nearest declaration wins when names repeat.
		for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass())
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(owner);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		// No class in the chain declares the name.
		throw new IllegalArgumentException(name);
	}
}
