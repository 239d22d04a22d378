/*
 * Sets the game up on create and routes Android's lifecycle, input and GL callbacks to one
 * AdapterController and its GameContext. onCreate fixes the world size first, then builds
 * textures, camera, context and controller, and loads saved state. Only after that does it attach
 * the GL surface whose renderer is this activity, so the frame loop starts with everything built.
 * onPause saves adapters and context every time, and onDrawFrame runs the frame on the GL thread.
 * _handler carries the banner, offer-wall and purchase messages to the main thread.
 */
package com.dorvivia.fish;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.dorvivia.api.tracker.EventTrackerGenerator;
import com.dorvivia.fish.adapter.AdapterController;
import com.dorvivia.fish.adapter.ShopAdapter;
import com.dorvivia.game.GameSettings;
import com.dorvivia.game.IGameAdapter;
import com.dorvivia.game.view.Camera;
import com.google.android.gms.ads.AdView;

import java.util.Arrays;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import standin.Billing;
import standin.OfferWall;

/**
 * Creates the game's parts and sets them going: the texture set, camera, context, adapter
 * controller and saved state, a GL surface whose renderer (this activity) runs the frame loop,
 * and the banner. Menus show the banner (message 16) and play hides it (17).
 */
public class GameActivity extends Activity implements GLSurfaceView.Renderer {
	private FishTextures _textures;
	private Camera _camera;
	private GameContext _context;
	private AdapterController _controller;
	private GLSurfaceView _surface;
	private AdView _banner;
	private long _lastFrame;

	/**
	 * Bound to the main looper, so the banner, offer wall and toasts are touched on the UI thread
	 * whichever thread sends the message. what 12 opens the offer wall;
	 * R.id.checkPurchaseSupportted toasts only when billing is unsupported.
	 */
	private final Handler _handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 16 || msg.what == 17) {
				_banner.setVisibility(msg.what == 16 ? View.VISIBLE : View.GONE);
			} else if (msg.what == 12) {
				OfferWall.show(GameActivity.this);
			} else if (msg.what == R.id.checkPurchaseSupportted && !Billing.isSupported()) {
				Toast.makeText(GameActivity.this, "Purchases are not available.", Toast.LENGTH_SHORT).show();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The world is 480 high and as wide as the screen's aspect ratio makes it.
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		GameSettings._displayMetrics = metrics;
		// For example, a 1280 x 720 screen gives a world 480 x 1280 / 720 ≈ 853.3 units wide. Both
		// GameConstant and GameSettings must hold this size before any adapter is made.
		GameSettings.screenWidth = GameConstant.screenWidth = 480f * metrics.widthPixels / metrics.heightPixels;
		GameSettings.screenHeight = GameConstant.screenHeight = 480f;

		_textures = new GLTextures480(getResources());
		// Texture positions are laid out before the context and the adapters that look textures up
		// are made.
		_textures.prepareLoading();
		_camera = new Camera();
		_context = new GameContext(this, _handler, _textures, _camera);
		_controller = new AdapterController(_context);
		_context.load();
		_controller.restoreAdapters();
		_context.logStart();

		_surface = new GLSurfaceView(this);
		// The stencil buffer clips lists and cuts the tutorial's spotlight.
		_surface.setEGLConfigChooser(8, 8, 8, 8, 0, 8);
		_surface.setRenderer(this);
		_banner = new AdView(this);
		_banner.setId(R.id.ad_area);
		FrameLayout root = new FrameLayout(this);
		root.addView(_surface);
		root.addView(_banner, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
		setContentView(root);
		AdController.loadAd(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		EventTrackerGenerator.get(this).start();
	}

	@Override
	protected void onResume() {
		super.onResume();
		_surface.onResume();
		_controller.resume();
	}

	@Override
	protected void onPause() {
		// Adapters and context are saved on every pause, since Android may end the process
		// afterwards without calling onDestroy.
		_controller.pause();
		_controller.saveAdapters();
		_context.save();
		_surface.onPause();
		super.onPause();
	}

	@Override
	protected void onStop() {
		EventTrackerGenerator.get(this).stop();
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		_context.logExit();
		_context.release();
		super.onDestroy();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		_context.setFocus(hasFocus);
		_controller.focusChanged(hasFocus);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && _controller.onKeyBack())
			return true;
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Touches reach the controller in world units, centred, with y up.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		DisplayMetrics metrics = GameSettings._displayMetrics;
		// Pixels scale to world units per axis. On 1280 x 720, a touch at pixel x 640 becomes
		// 853.3 x 640 / 1280 ≈ 426.7 before the camera maps it.
		float x = event.getX() * GameConstant.screenWidth / metrics.widthPixels;
		float y = event.getY() * GameConstant.screenHeight / metrics.heightPixels;
		_controller.onTouch(_camera.mappingX(x), _camera.mappingY(y), event);
		// Every touch is consumed, whatever the controller does with it.
		return true;
	}

	/**
	 * Starts the purchase of sku with the store's billing; a paid item credits its coins (even
	 * ids) or shells (odd ids).
	 */
	public void buyItem(String sku) {
		// The sku's position in chargeItems selects both the CHARGE amount and, by its parity,
		// whether coins or shells are credited.
		int item = Arrays.asList(ShopAdapter.chargeItems).indexOf(sku);
		// A purchase that fails returns early, so nothing is credited, logged or saved.
		if (!Billing.purchase(sku)) {
			Toast.makeText(this, "The purchase was not completed.", Toast.LENGTH_SHORT).show();
			return;
		}
		// Items 0 and 2 credit coins; items 1 and 3 credit shells.
		if (item % 2 == 0)
			_context.getCoinsCounter().countCoins(ShopAdapter.CHARGE[item]);
		else
			_context.getCoinsCounter().countShells(ShopAdapter.CHARGE[item]);
		_context.logCharge(item);
		// Coins are saved at once, not left until the next onPause.
		_context.saveCoins();
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		_camera.setup(gl);
		_controller.onSurfaceCreated(gl, config);
		// The frame clock restarts with every new surface, so the first step does not include the
		// time the surface was gone.
		_lastFrame = SystemClock.uptimeMillis();
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		// Maps the fixed world size onto the surface's pixel viewport.
		_camera.viewPort(gl, GameConstant.screenWidth, GameConstant.screenHeight, width, height);
		_controller.onSurfaceChanged(gl, width, height);
	}

	/**
	 * One frame: the step since the last frame sets stride and cost, the current adapter's
	 * textures are assured, then it passes time, updates and draws.
	 */
	@Override
	public void onDrawFrame(GL10 gl) {
		long now = SystemClock.uptimeMillis();
		long step = now - _lastFrame;
		_lastFrame = now;
		_context.updateTime(step);
		// The stencil is cleared with the colour every frame, because clipping and the spotlight
		// draw into it.
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_STENCIL_BUFFER_BIT);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
		// The current adapter's texture slots are loaded here, on the GL thread, before it draws.
		_controller.loadByAdapter(gl, _textures);
		IGameAdapter<GameContext> adapter = _controller.getCurrentAdapter();
		// With no current adapter the frame is only cleared.
		if (adapter != null) {
			// onTimePass takes nanoseconds: a 16 ms step becomes 16,000,000.
			adapter.onTimePass(step * 1000000L);
			adapter.update(_context);
			adapter.render(gl);
		}
	}
}
