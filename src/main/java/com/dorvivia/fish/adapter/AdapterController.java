/*
 * Owns one instance of every screen adapter and tracks which one is current; touches and the back
 * key are routed to it. A switch usually pauses the game adapter, starts and resumes the target,
 * assigns _currentAdapter, then calls menuChanged. menuChanged raises _changeAdapter, adjusts
 * background sound and sends message 16 or 17 to the context. loadByAdapter later consumes that
 * flag and loads or deletes textures to match the new adapter. When the GL surface is created, the
 * current screen is wrapped in the loading adapter, whose finishing event (onEvent) makes the
 * wrapped screen current again.
 */
package com.dorvivia.fish.adapter;

import android.app.Activity;
import android.view.MotionEvent;

import com.dorvivia.fish.FishTextures;
import com.dorvivia.fish.GameConstant;
import com.dorvivia.fish.GameContext;
import com.dorvivia.game.IGameAdapter;
import com.dorvivia.game.PrefferHelper;
import com.dorvivia.game.textures.GLTextures;
import com.game.featured.FeaturedHelper;
import com.game.featured.Interstitial;
import com.dornelio.DorneLio;

import java.util.Arrays;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class AdapterController implements AdapterWrapper.AdapterCallBack<GameContext> {
	
	protected CoverMenu _coverMenu;
	protected GameAdapter _gameAdpater;
	protected HelpAdapter _helpAdpater;
	private LoadingAdapter _loadingAdapter;
	private PauseAdapter _pauseAdapter;
	private BonusShark _bonusshark;
	private ShareAdapter _sharepanel;
	private BonusSeaMaiden _bonusSeaMaiden;
	private ShopAdapter _shopAdapter;
	private DiaryAdapter _diaryAdapter;
	private TaskAdapter _taskAdapter;

	/**
	 * Volatile, so a switch made on one thread is seen by other threads that read it, such as
	 * through loadByAdapter or onTouch.
	 */
	protected volatile IGameAdapter<GameContext> _currentAdapter = null;
	private GameContext _context;
	private volatile boolean _hasFocus = false;
	/**
	 * One mark per texture slot: 1 means the current adapter needs the slot, 0 means it does not.
	 * Zeroed and refilled on each reconcile.
	 */
	private int[] _loadMarks;
	/**
	 * Set by menuChanged and cleared by loadByAdapter, so textures are reconciled once per adapter
	 * change rather than on every call.
	 */
	private volatile boolean _changeAdapter = false;

	public AdapterController(GameContext context) {
		_context = context;
		// Registers with the context before any adapter exists, so getController() already returns
		// this controller while the adapters are being built.
		_context.setControler(this); 
		_loadMarks = new int[FishTextures.MAX_IMAGES];
		createAdapters(context);
	}

	private void createAdapters(GameContext context) {
		_coverMenu = new CoverMenu(_context);
		// The game adapter is created first because help and shop take it in their constructors,
		// and pause, shark, share, sea-maiden and task wrappers are rebound to it as their inner
		// screen.
		_gameAdpater = new GameAdapter(_context);
		_helpAdpater = new HelpAdapter(context, _gameAdpater);
		_loadingAdapter = new LoadingAdapter(_context, this);
		_pauseAdapter = new PauseAdapter(_context, this);
		_pauseAdapter.rebind(_gameAdpater);
		_bonusshark = new BonusShark(_context, this);
		_bonusshark.rebind(_gameAdpater);
		_sharepanel = new ShareAdapter(_context, this);
		_sharepanel.rebind(_gameAdpater);
		_bonusSeaMaiden = new BonusSeaMaiden(_context, this);
		_bonusSeaMaiden.rebind(_gameAdpater);
		_shopAdapter = new ShopAdapter(_context, this, _gameAdpater);
		_diaryAdapter = new DiaryAdapter(_context);
		_taskAdapter = new TaskAdapter(_context, this);
		_taskAdapter.rebind(_gameAdpater);
		_gameAdpater.setTask(_taskAdapter);
		_context.setTaskAdapter(_taskAdapter);
	}

	/**
	 * Returns true whenever there is a current adapter with a known id. On pause, bonus and help
	 * screens, true consumes the key without doing anything. Returns false only with no current
	 * adapter or an unlisted id. In the shop, back first leaves the inner shop view for the gun
	 * view; a second back pauses the shop and resumes the game.
	 */
	public boolean onKeyBack() {
		if (_currentAdapter != null) {
			switch(_currentAdapter._id ) {
			case AdapterConstants.GAME_ADAPTER:
				showPause();
				break;
			case AdapterConstants.COVER_ADAPTER:
				FeaturedHelper.getInstance().showFeaturedDialogAtUIThread(0);
				break;
			case AdapterConstants.PAUSE_ADAPTER:
				break;
			case AdapterConstants.SHOP_ADAPTER:
				if(_shopAdapter.isInShop()) {
					_shopAdapter.showGuns();
				} else {
					_shopAdapter.onPause();
					resumeGame();
				}
				break;
			case AdapterConstants.SHARE_ADAPTER:
				resumeGame();
				break;
			case AdapterConstants.TASK_ADAPTER:
				resumeGame();
				break;
			case AdapterConstants.DIARY_ADAPTER:
				showCover();
				break;
			case AdapterConstants.GAME_BONUS_SHARK:
			case AdapterConstants.GAME_BONUS_SEAMAIDEN:
				break;
			case AdapterConstants.HELP_ADAPTER:
				break;
			default:
				return false;
			}
			return true;
		}
		return false;
	}

	public int onLoad(GameContext context, int[] textureIds) {
		return 0;
	}

	public int onDestroy(GameContext context, int[] textureIds) {
		return 0;
	}

	/**
	 * Stores state for the current adapter, or writes -1 under "adapterId" when there is none.
	 * preparePause runs before all sound is stopped.
	 */
	public void pause() {
		_loadingAdapter.stopLoading();
		if (_currentAdapter != null) {
			_currentAdapter.saveToContext(_context);
		} else {
			PrefferHelper.putPreffer(_context.getContext(), "adapterId", -1);
		}
		preparePause();
		_context.stopAllSound();
		_gameAdpater.activityOnPause();
	}

	/**
	 * Synchronized with saveAdapters, preparePause and prepareLoading, so a restore cannot
	 * interleave with a save or a screen switch made by those methods.
	 */
	public synchronized void restoreAdapters() {
		_coverMenu.loadFromContext(_context);
		_gameAdpater.loadFromContext(_context);
		_helpAdpater.loadFromContext(_context);
		_loadingAdapter.loadFromContext(_context);
		_pauseAdapter.loadFromContext(_context);
		_bonusshark.loadFromContext(_context);
		_sharepanel.loadFromContext(_context);
		_bonusSeaMaiden.loadFromContext(_context);
		_shopAdapter.loadFromContext(_context);
		_diaryAdapter.loadFromContext(_context);
		_taskAdapter.loadFromContext(_context);
	}

	/**
	 * Marks the game scene dirty and re-runs menuChanged, so textures and background sound are set
	 * again for whatever adapter is current.
	 */
	public void resume() {
		_context.refleshSound();
		_context.setSound(true);
		_context.startSound();
		_gameAdpater.markSceneDirty();
		menuChanged();
	}

	public synchronized void saveAdapters() {
		_coverMenu.saveToContext(_context);
		_gameAdpater.saveToContext(_context);
		_helpAdpater.saveToContext(_context);
		_loadingAdapter.saveToContext(_context);
		_pauseAdapter.saveToContext(_context);
		_bonusshark.saveToContext(_context);
		_sharepanel.saveToContext(_context);
		_bonusSeaMaiden.saveToContext(_context);
		_shopAdapter.saveToContext(_context);
		_diaryAdapter.saveToContext(_context);
		_taskAdapter.saveToContext(_context);
	}

	/**
	 * The shop only reacts to event 8, which returns to the game. For other adapters: 0 pauses, 2
	 * stops the game and shows the cover, 3 resumes, 4 starts from the cover, 5 shows help, 10
	 * shows the diary, 11 opens the shop from the cover, 7 shows more games. Any other code is
	 * ignored.
	 */
	public void handleUserClick(int adapterId, int event) {
		if(adapterId == AdapterConstants.SHOP_ADAPTER) {
			switch (event) {
			case 8:
				resumeGame();
				break;
			default:
				break;
			}
		} else {
			switch (event) {
			case 0:
				showPause();
				break;
			case 2:
				stopGame();
				showCover();
				break;
			case 3:
				resumeGame();
				break;
			case 4:
				coverStartClick();
				break;
			case 5:
				showHelp();
				break;
			case 10:
				showDiary();
				break;
			case 11:
				showStoreFromCover();
				break;
			case 7:
				moreGames();
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * Once help has been seen, the game adapter is started and then paused at once, so the shop
	 * opens over a started game and back from the shop can resume it. Otherwise this takes the
	 * same path as pressing start, which shows help first.
	 */
	private void showStoreFromCover() {
		if(_context.hasShowHelp()) {
			_coverMenu.pause();
			_coverMenu.onStop();
			_gameAdpater.onStart();
			_gameAdpater.resume();
			_gameAdpater.onPause();
			_shopAdapter.onStart();
			_shopAdapter.onResume();
			_currentAdapter = _shopAdapter;
			menuChanged();
		} else {
			coverStartClick();
		}
	}

	public void moreGames() {
		DorneLio.showCatalog(((Activity)_context.getContext()), false);
	}
	
	/**
	 * Before help has been seen, help is shown instead of the game. endHelpAdapter later hands
	 * over to the game adapter.
	 */
	private void coverStartClick() {
		if(_context.hasShowHelp()) {
			_coverMenu.pause();
			_coverMenu.onStop();
			_gameAdpater.onStart();
			_gameAdpater.resume();
			_currentAdapter = _gameAdpater;
		} else {
			_helpAdpater.onStart();
			_helpAdpater.resume();
			_currentAdapter = _helpAdpater;
		}
		menuChanged();
	}

	private void showHelp() {
		_helpAdpater.restart();
		_helpAdpater.onStart();
		_helpAdpater.resume();
		_currentAdapter = _helpAdpater;
		menuChanged();
	}
	
	public void showShop() {
		_gameAdpater.onPause();

		_shopAdapter.onStart();
		_shopAdapter.onResume();
		_currentAdapter = _shopAdapter;
		menuChanged();
	}

	/**
	 * Does not pause the adapter being left. Callers such as onKeyBack pause the shop themselves
	 * before calling this.
	 */
	public void resumeGame() {
		_gameAdpater.onResume();
		_currentAdapter = _gameAdpater;
		menuChanged();
	}

	/**
	 * Same switch as showPauseActivityPause, plus an interstitial. That variant is used when the
	 * activity itself is pausing.
	 */
	private void showPause() {
		
		_gameAdpater.onPause();

		_pauseAdapter.onStart();
		_pauseAdapter.onResume();
		_currentAdapter = _pauseAdapter;
		menuChanged();
		
		Interstitial.showInterstitial();
		_context.save();
	}
	
	private void showPauseActivityPause() {
		
		_gameAdpater.onPause();

		_pauseAdapter.onStart();
		_pauseAdapter.onResume();
		_currentAdapter = _pauseAdapter;
		menuChanged();
		_context.save();
	}

	/**
	 * The guard keeps a running bonus from being restarted. startBonus runs before onStart and
	 * onResume.
	 */
	public void showBonusShark() {
		if (_currentAdapter != _bonusshark) {
			_gameAdpater.onPause();

			_bonusshark.startBonus();
			_bonusshark.onStart();
			_bonusshark.onResume();
			_currentAdapter = _bonusshark;
			menuChanged();
		}
	}
	
	public void showShareAdapter(){
		if (_currentAdapter != _sharepanel) {
			_gameAdpater.onPause();

			_sharepanel.onStart();
			_sharepanel.onResume();
			_currentAdapter = _sharepanel;
			menuChanged();
		}
	}

	public void showBonusSeaMaiden() {
		if (_currentAdapter != _bonusSeaMaiden) {
			_gameAdpater.onPause();

			_bonusSeaMaiden.startBonus();
			_bonusSeaMaiden.onStart();
			_bonusSeaMaiden.onResume();
			_currentAdapter = _bonusSeaMaiden;
			menuChanged();
		}
	}
	
	public void showDiary() {
		if (_currentAdapter != _diaryAdapter) {
			startAdapter(_diaryAdapter);
		}
	}
	
	public void showTask() {
		if (_currentAdapter != _taskAdapter) {
			startAdapter(_taskAdapter);
		}
	}

	/**
	 * Common switch for the diary and task screens: the game is paused first, so returning to it
	 * goes through resumeGame.
	 */
	private void startAdapter(IGameAdapter<GameContext> adapter) {
		_gameAdpater.onPause();

		adapter.onStart();
		adapter.onResume();
		_currentAdapter = adapter;
		menuChanged();
	}

	private void stopGame() {
		_gameAdpater.pause();
		_gameAdpater.onStop();
		_context.save();
	}

	public IGameAdapter<GameContext> getCurrentAdapter() {
		return _currentAdapter;
	}

	/**
	 * Sizes come from GameConstant rather than w and h. Only the cover, game, diary and help
	 * adapters are resized here.
	 */
	public void onSurfaceChanged(GL10 gl, int w, int h) {
		_coverMenu.onChange(GameConstant.screenWidth, GameConstant.screenHeight);
		_gameAdpater.onChange(GameConstant.screenWidth, GameConstant.screenHeight);
		_diaryAdapter.onChange(GameConstant.screenWidth, GameConstant.screenHeight);
		_helpAdpater.onChange(GameConstant.screenWidth, GameConstant.screenHeight);
	}

	/**
	 * Order matters: textures are generated and the game scene is loaded before the loading screen
	 * becomes current.
	 */
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		_context.genGLTexture(gl);
		_gameAdpater.loadScene(gl);
		prepareLoading(gl);
	}

	/**
	 * Only events from the loading adapter are handled, and the event code is ignored. The screen
	 * it wrapped becomes current, or the game adapter if it wrapped nothing.
	 */
	public void onEvent(IGameAdapter<GameContext> sender, int event) {
		switch (sender._id) {
		case AdapterConstants.LOADING_ADAPTER:
			IGameAdapter<GameContext> next = _loadingAdapter.getInner();
			if (next == null) {
				next = _gameAdpater;
			}
			next.resume();
			_currentAdapter = next;
			menuChanged();
			break;
		}
	}

	/**
	 * The flag is set even when there is no current adapter, but sound and messages change only
	 * when there is one. Loading, cover and pause end the background music and send 16. Shop and
	 * task send 16 after enabling sound. The game group and unknown ids send 17. Background music
	 * starts only if the context has focus.
	 */
	private void menuChanged() {
		_changeAdapter = true;
		if(_currentAdapter != null) {
			switch (_currentAdapter._id) {
			case AdapterConstants.LOADING_ADAPTER:
			case AdapterConstants.COVER_ADAPTER:
			case AdapterConstants.PAUSE_ADAPTER:
				_context.endBackground();
				_context.sendMessage(16);
				break;
			case AdapterConstants.SHOP_ADAPTER:
			case AdapterConstants.TASK_ADAPTER:
				_context.setSound(true);
				if(_context.hasFocus()) {
					_context.playBackground();
				}
				_context.sendMessage(16);
				break;
			case AdapterConstants.GAME_ADAPTER:
			case AdapterConstants.GAME_BONUS_SHARK:
			case AdapterConstants.GAME_BONUS_SEAMAIDEN:
			case AdapterConstants.HELP_ADAPTER:
			case AdapterConstants.SHARE_ADAPTER:
				_context.setSound(true);
				if(_context.hasFocus()) {
					_context.playBackground();
				}
				_context.sendMessage(17);
				break;
			default:
				_context.sendMessage(17);
				break;
			}
		}
	}

	/**
	 * Only a running game is switched to the pause screen. Any other current adapter stays as it
	 * is, and menuChanged still re-flags the texture reconcile.
	 */
	synchronized private void preparePause() {
		if (_currentAdapter != null) {
			switch (_currentAdapter._id) {
			case AdapterConstants.GAME_ADAPTER:
				showPauseActivityPause();
				break;
			default:
				break;
			}
		}
		menuChanged();
	}

	/**
	 * Uses the cover when nothing is current. If the loading adapter is already current, its
	 * previous inner is kept instead of binding it to itself. For example, a surface recreated
	 * while in the shop shows loading, then onEvent returns to the shop.
	 */
	synchronized private void prepareLoading(GL10 gl) {
		IGameAdapter<GameContext> next = (_currentAdapter == null) ? _coverMenu
				: _currentAdapter;
		if (next._id != AdapterConstants.LOADING_ADAPTER) {
			_loadingAdapter.rebind(next);
		}
		_loadingAdapter.onGLCreate(gl, _context.getResources());
		_currentAdapter = _loadingAdapter;
		menuChanged();
	}

	public void onTouch(float sx, float sy, MotionEvent event) {
		if (_currentAdapter != null) {
			_currentAdapter.onTouch(sx, sy, event);
		}
	}

	/**
	 * Regaining focus re-runs menuChanged to restart background sound for the current screen;
	 * losing it silences everything.
	 */
	public void focusChanged(boolean isFocus) {
		_hasFocus = isFocus;
		if (_hasFocus) {
				menuChanged();
		} else {
			_context.stopAllSound();
		}
	}

	public void showCover() {
		 if (_currentAdapter != _coverMenu) {
			_coverMenu.onStart();
			_coverMenu.resume();
			_currentAdapter = _coverMenu;
			menuChanged();
		}
		
	}

	public void noticeTaskFinish() {
	}

	public int getLevel() {
		return _gameAdpater.getLevel();
	}

	public void showProps() {
		_gameAdpater.showProps();
	}

	/**
	 * Pauses help and hands control to the game adapter, which resumes without a fresh onStart.
	 */
	public void endHelpAdapter() {
		_helpAdpater.onPause();
		_gameAdpater.resume();
		_currentAdapter = _gameAdpater;
		menuChanged();
	}

	public boolean isCurrent(IGameAdapter<GameContext> game) {
		return _currentAdapter == game;
	}

	public void rebindCoundDown() {
		_gameAdpater.rebindCountDown();
	}

	public GameAdapter getGame() {
		return _gameAdpater;
	}

	public void recountSlow() {
		_gameAdpater.reseStistic();
	}

	/**
	 * Defaults to gun 0 when no preference has been stored.
	 */
	public void resetGuns() {
		int prefferGun = PrefferHelper.getPreffer(_context.getContext(), "PREFFER_GUN", 0);
		_gameAdpater.setPrefferGun(prefferGun);
	}

	public void recountDraw() {
		_bonusSeaMaiden.recountDraw();
		_bonusshark.recountDraw();
		_pauseAdapter.recountDraw();
		_sharepanel.recountDraw();
		_shopAdapter.recountDraw();
		_taskAdapter.recountDraw();
	}
	
	/**
	 * Returns true only when a reconcile ran. The flag is cleared even while the loading adapter
	 * is current, which skips that reconcile; onEvent later calls menuChanged, which raises the
	 * flag again.
	 */
	public boolean loadByAdapter(GL10 gl, GLTextures textures) {
		if (_changeAdapter) {
			_changeAdapter = false;
			IGameAdapter<GameContext> tempAdapter = _currentAdapter;
			if(tempAdapter != null && tempAdapter._id != AdapterConstants.LOADING_ADAPTER) {
				Arrays.fill(_loadMarks, 0);
				AdapterResources.loadResource(tempAdapter._id, _loadMarks);
				
				// load or delete each run of equally marked texture slots
				int start = 0;
				int markstar = _loadMarks[0];
				// Each time the mark changes at slot i, the run [start, i) is loaded or deleted.
				// For example, marks 1,1,0,0,1 give load(0,2), delete(2,4), and a final load(4,5)
				// after the loop.
				for (int i = 1; i < FishTextures.MAX_IMAGES; i++) {
					if(_loadMarks[i] != markstar) {
						if(markstar == 0) {
							textures.assureDelGLTextures(gl, start, i);
						} else {
							textures.assureLoadGLTextures(gl, start, i);
						}
						markstar = _loadMarks[i];
						start = i;
					}
				}
				// The loop never closes the last run, so it is handled here, up to MAX_IMAGES.
				if(markstar == 0) {
					textures.assureDelGLTextures(gl, start, FishTextures.MAX_IMAGES);
				} else {
					textures.assureLoadGLTextures(gl, start, FishTextures.MAX_IMAGES);
				}
				return true;
			}
		}
		return false;
	}
}
