/*
 * Holds the play field and runs one frame of it per update. The current FishScene spawns fish into
 * _fishes and _groups, the fish are steered and moved, queued touches become shots paid from
 * CoinsCounter, and dropped tools become PropertyManager effects. Catches judged by Ruler pay
 * coins and experience, and the caught fish move to _dying to finish animating; render merges both
 * lists in the scene's depth order. A finished scene swaps normal and bonus after a SWITCH_TIME
 * wait, and a caught shark or sea maiden opens its bonus screen at the end of that update. The
 * tutorial runs the same frame through mockUpdate, where a non-null _helper replaces real shots
 * and tools.
 */
package com.dorvivia.fish.adapter;

import android.content.Context;
import android.view.MotionEvent;

import com.dorvivia.fish.DefaultFreeCoinsChecker;
import com.dorvivia.fish.FreeCoinsChecker;
import com.dorvivia.fish.GameContext;
import com.dorvivia.fish.SoundAdapter;
import com.dorvivia.fish.behavior.Behaviors;
import com.dorvivia.fish.fishes.Fish;
import com.dorvivia.fish.fishes.FishConfig;
import com.dorvivia.fish.fishes.FishFactory;
import com.dorvivia.fish.fishes.FishGroup;
import com.dorvivia.fish.help.HelpScene;
import com.dorvivia.fish.help.Helper;
import com.dorvivia.fish.help.IHelpMsgProvider;
import com.dorvivia.fish.layer.IconsLayer;
import com.dorvivia.fish.layer.TouchLayer;
import com.dorvivia.fish.listeners.IGameListener;
import com.dorvivia.fish.scene.BackgroundDrawable;
import com.dorvivia.fish.scene.BgGLTextures1;
import com.dorvivia.fish.scene.BgGLTextures2;
import com.dorvivia.fish.scene.BonusScene;
import com.dorvivia.fish.scene.FishScene;
import com.dorvivia.fish.scene.NormalScene;
import com.dorvivia.fish.scene.format.FishMatrix;
import com.dorvivia.fish.task.FishTask;
import com.dorvivia.fish.tools.PropertyManager;
import com.dorvivia.fish.ui.GameUi;
import com.dorvivia.fish.view.LevelUpAnima;
import com.dorvivia.fish.view.Net;
import com.dorvivia.fish.view.ShotMask;
import com.dorvivia.fish.view.TaskFinishTip;
import com.dorvivia.game.IGameAdapter;
import com.dorvivia.game.PrefferHelper;
import com.dorvivia.game.cache.ArrayCacheable;
import com.dorvivia.game.drawable.frame.Frame;
import com.dorvivia.game.drawable.frame.PartialFrame;
import com.dorvivia.game.textures.GLTextures;
import com.dorvivia.game.ui.AbstractButton;
import com.dorvivia.game.widget.TouchChecker;
import com.dorvivia.store.CoinsCounter;
import com.dorvivia.store.LocalStore;

import java.util.Iterator;

import javax.microedition.khronos.opengles.GL10;

/**
 * The game screen. Its scenes spawn the fish, nets shot from the gun catch them as Ruler judges,
 * and every catch pays its fish's score times the shot's cost in coins (flown to the counter by
 * IconsLayer) and as much experience. Tools are dragged from the bar at the top onto the sea.
 * Catching the shark or the sea maiden opens their bonus screen.
 */
public class GameAdapter extends IGameAdapter<GameContext> implements TouchChecker.ClickListener,
		IGameListener, IHelpMsgProvider {
	private static final String PREFFER_GUN = "PREFFER_GUN";
	/**
	 * Capacity of each fish list.
	 */
	private static final int MAX_FISH = 160;
	/**
	 * Strides a new scene waits, while the fish of the old one swim off, before it starts.
	 */
	private static final float SWITCH_TIME = 60;
	/**
	 * Tool-bar geometry in world units: slots sit TOOL_GAP apart around x 0 and TOOL_TOP below the
	 * top, and a touch hits a slot within TOOL_HALF of its centre on each axis.
	 */
	private static final float TOOL_GAP = 80;
	private static final float TOOL_TOP = 40;
	private static final float TOOL_HALF = 32;

	private GameData _data;
	private CoinsCounter _coins;
	private LocalStore _store;
	private GameUi _ui;
	private TouchLayer _touch;
	private IconsLayer _icons;
	private FishFactory _fac;
	private Behaviors _behaviors;
	private Ruler _ruler;
	private FishStatistic _stic;
	private PropertyManager _props;
	private TaskAdapter _task;
	private TaskFinishTip _taskTip;
	private LevelUpAnima _levelUp;
	private ShotMask _shotMask;
	private OfferWallTip _offerWall;
	/**
	 * _fishes holds the live fish and _dying the caught ones still animating. _sorted is rebuilt
	 * on every render for drawing order.
	 */
	private ArrayCacheable<Fish> _fishes = new ArrayCacheable<Fish>(new Fish[MAX_FISH]);
	private ArrayCacheable<Fish> _dying = new ArrayCacheable<Fish>(new Fish[MAX_FISH]);
	private ArrayCacheable<Fish> _sorted = new ArrayCacheable<Fish>(new Fish[MAX_FISH]);
	private ArrayCacheable<FishGroup> _groups = new ArrayCacheable<FishGroup>(new FishGroup[32]);
	private GLTextures _bgtex1;
	private GLTextures _bgtex2;
	private NormalScene _normal;
	private BonusScene _bonus;
	private HelpScene _help;
	private FishScene _scene;
	private float _switching;
	/**
	 * Set by markSceneDirty and loadScene, and cleared in render.
	 */
	private volatile boolean _sceneDirty;
	/**
	 * The helper of the tutorial step in play, null outside the tutorial.
	 */
	private Helper _helper;
	private int _level = 1;
	/**
	 * -1 while no bonus is pending; otherwise the Behaviors id of the bonus fish just caught.
	 */
	private int _bonusBehavior = -1;
	/**
	 * True from the share flash until the mask finishes, when the share screen opens.
	 */
	private boolean _sharing;
	private boolean _showProps;
	/**
	 * The tool being dragged and where; a released one waits in _drop for the next update.
	 */
	private volatile int _tool = -1, _drop = -1;
	/**
	 * Touch code and frame code both use these, so each reader copies _tool into a local once.
	 */
	private volatile float _toolx, _tooly;

	public GameAdapter(GameContext context) {
		super(context, AdapterConstants.GAME_ADAPTER);
		_data = context.getGameData();
		_coins = context.getCoinsCounter();
		_store = context.getLocalStore();
		_fac = new FishFactory(context);
		_behaviors = new Behaviors();
		_ruler = new Ruler(context);
		_stic = new FishStatistic();
		_props = new PropertyManager(context);
		_bgtex1 = new BgGLTextures1(context.getResources());
		_bgtex2 = new BgGLTextures2(context.getResources());
		_normal = new NormalScene(context, this, _bgtex1, _fac, background(_bgtex1));
		_bonus = new BonusScene(context, _bgtex2, _fac, background(_bgtex2), new FishMatrix());
		_ui = new GameUi(context, this, _data);
		_touch = new TouchLayer(context, this);
		_icons = new IconsLayer(context, this);
		_taskTip = new TaskFinishTip(context);
		_taskTip.gone();
		_levelUp = new LevelUpAnima(context);
		_shotMask = new ShotMask(context.getWidth(), context.getHeight(), 0xffffffff);
		_offerWall = new OfferWallTip(context);
		for (int i = 0; i < 3; i++) {
			context.getToolIcon(i).alineCenter();
		}
		onChange(context.getWidth(), context.getHeight());
		_scene = _normal;
		// The first scene is restored directly, without changeScene's wave sound or switch wait.
		_normal.restore(this);
	}

	private BackgroundDrawable background(GLTextures tex) {
		return new BackgroundDrawable(_context, tex, new PartialFrame[] {
				new PartialFrame(tex.getGLTexture(0)), new PartialFrame(tex.getGLTexture(1)) });
	}

	public void setTask(TaskAdapter task) {
		_task = task;
	}

	/**
	 * A new game: no fish, tools or shots are left, and the normal scene starts over.
	 */
	@Override
	public void onStart() {
		super.onStart();
		clearStage();
		// changeScene sets a switch wait, and zeroing it afterwards lets a new game start spawning
		// at once.
		changeScene(_normal);
		_switching = 0;
		_ui.onStart();
	}

	/**
	 * Enters the tutorial on a clear stage; the help adapter drives its fish.
	 */
	public void helpScene(HelpAdapter help) {
		if (_help == null) {
			_help = new HelpScene(_context, _bgtex1, _fac, background(_bgtex1), help);
		}
		clearStage();
		changeScene(_help);
		_switching = 0;
		_ui.onStart();
	}

	private void clearStage() {
		recycleAll(_fishes);
		recycleAll(_dying);
		while (_groups.size() > 0) {
			_groups.remove(_groups.size() - 1).recycle();
		}
		_props.clear();
		_touch.clearShoot();
		_tool = _drop = -1;
		// The level is resynced so that a new game shows no level-up for experience already held.
		_level = _data.getExpLevel();
	}

	private static void recycleAll(ArrayCacheable<Fish> fishes) {
		while (fishes.size() > 0) {
			fishes.remove(fishes.size() - 1).recycle();
		}
	}

	/**
	 * The old scene's fish swim off while the new one waits SWITCH_TIME to start.
	 */
	private void changeScene(FishScene scene) {
		_scene = scene;
		// The old fish are not removed but told to leave, and they swim off while _switching
		// counts down.
		scene.restore(this);
		_switching = SWITCH_TIME;
		_context.playSound(scene == _bonus ? SoundAdapter.SOUND_WAVE_2 : SoundAdapter.SOUND_WAVE_1);
		Iterator<Fish> it = _fishes.iterator();
		while (it.hasNext()) {
			it.next().setLeaving();
		}
	}

	/**
	 * Back from another screen: guns and texts are refreshed, as the shop may have changed them
	 * and a new surface has an empty text atlas.
	 */
	@Override
	public void onResume() {
		_touch.updateGuns();
		_context.touchData();
		refleshUi();
	}

	@Override
	public void onPause() {
		_touch.clearShoot();
		// A tool still held when the screen pauses is put back unused.
		_tool = -1;
	}

	@Override
	public void onStop() {
	}

	public void activityOnPause() {
		_context.activityPause();
	}

	/**
	 * The scene textures are (re)loaded on the next render, on the GL thread.
	 */
	public void markSceneDirty() {
		_sceneDirty = true;
	}

	public void loadScene(GL10 gl) {
		_normal.genTextures(gl);
		_bonus.genTextures(gl);
		// Once scene textures are regenerated, their images are queued for loading on the next
		// render.
		_sceneDirty = true;
	}

	@Override
	public void onChange(float width, float height) {
		_ui.onChange(width, height);
		_touch.onChange(width, height);
		_icons.onChange(width, height);
		_normal.onChange(width, height);
		_bonus.onChange(width, height);
		if (_help != null) {
			_help.onChange(width, height);
		}
		_shotMask.setSize(width, height);
		_shotMask.alineCenter();
		_context.alineScreen(_taskTip, .5f, 1, .5f, 1);
		_context.getFreeCoinsChecker().layout(_context);
	}

	private float toolX(int tool) {
		// Tools 0, 1 and 2 sit at x -80, 0 and 80.
		return (tool - 1) * TOOL_GAP;
	}

	private float toolY() {
		return _context.getScreenPointY(1) - TOOL_TOP;
	}

	@Override
	public int onLoad(GameContext context, int[] mark) {
		return 0;
	}

	@Override
	public int onDestroy(GameContext context, int[] mark) {
		return 0;
	}

	@Override
	public void update(GameContext context) {
		// A real frame clears the helper, so shots and tools act for real.
		_helper = null;
		updateGame(context);
	}

	/**
	 * A tutorial step's frame: the game runs, but shots and tools are the helper's mock ones.
	 */
	public void mockUpdate(GameContext context, int type, Helper helper) {
		_helper = helper;
		updateGame(context);
	}

	private void updateGame(GameContext context) {
		float stride = context.getStride();
		// The coin counter gets wall-clock milliseconds, unlike the stride-based steps that
		// follow.
		_context.updateCoins(System.currentTimeMillis());
		if (_switching > 0) {
			_switching -= stride;
		}
		// The last argument is 1 while the switch wait lasts and 0 afterwards.
		_scene.updateScene(context, _fac, _behaviors, _stic, _fishes, _groups, _switching > 0 ? 1 : 0);
		if (_scene.isSceneFinish()) {
			// A finished scene hands over to the other, normal to bonus and back again.
			changeScene(_scene == _normal ? _bonus : _normal);
		}
		updateFishes(context);
		shoot();
		_touch.update(context);
		_touch.detectTouch(context, _fishes);
		// A tool released during touch handling is used here, on the frame's thread, and then
		// cleared so it acts once.
		if (_drop >= 0) {
			useTool(_drop, _toolx, _tooly);
			_drop = -1;
		}
		_props.update(context, this, _fishes);
		_icons.update(context);
		updateData();
		_ui.update(context);
		updateTips(context);
		// The bonus screen opens only after the whole frame has run, so the catch's coins, icons
		// and data are counted first.
		if (_bonusBehavior >= 0) {
			if (_bonusBehavior == Behaviors.BEHAVIOR_SHARK) {
				_context.getController().showBonusShark();
			} else {
				_context.getController().showBonusSeaMaiden();
			}
			_bonusBehavior = -1;
		}
	}

	/**
	 * Steers and moves the fish, counts the ones in play for the scene, drops the gone and the
	 * caught (which struggle on in _dying) and keeps the groups together.
	 */
	private void updateFishes(GameContext context) {
		_stic.resetStatistic();
		Iterator<Fish> it = _fishes.iterator();
		while (it.hasNext()) {
			Fish f = it.next();
			// Activity is tested twice, because the update can end a fish and it then leaves the
			// list in the same frame.
			if (f.isActive()) {
				_behaviors.updateFishTarget(context, f);
				f.update(context);
			}
			if (f.isActive()) {
				_stic.statFish(f);
			} else {
				it.remove();
				// Only dead fish are recycled. An inactive fish that is not dead, such as one
				// catchFish already put in _dying, is removed from the list without recycling.
				if (f.isDead()) {
					f.recycle();
				}
			}
		}
		_stic.endStatistic();
		it = _dying.iterator();
		while (it.hasNext()) {
			Fish f = it.next();
			f.update(context);
			if (f.isDead()) {
				it.remove();
				f.recycle();
			}
		}
		Iterator<FishGroup> git = _groups.iterator();
		while (git.hasNext()) {
			FishGroup g = git.next();
			// A group for which alineFish returns true is finished and recycled.
			if (g.alineFish(context, context._gjk, _behaviors)) {
				git.remove();
				g.recycle();
			}
		}
	}

	/**
	 * Fires the queued touches: the tutorial's mock nets cost nothing; real ones cost the gun's
	 * coins each, and fill the power bar.
	 */
	private void shoot() {
		if (_helper != null) {
			_touch.executeMockShoot(_helper);
			return;
		}
		// executeShoot gets the coins held and returns what the fired shots cost. Data, context
		// and Ruler record the cost only when costCoins accepts it.
		int spent = _touch.executeShoot(_coins.getRealCoins(), _context.getFreeCoinsChecker());
		if (spent > 0 && _coins.costCoins(spent)) {
			_data.costCoin(spent);
			_context.coinCost(spent);
			_ruler.statistics(spent, 0);
		}
	}

	private void useTool(int tool, float x, float y) {
		if (_helper != null) {
			_props.createMock(tool, x, y, _helper);
		} else if (_store.useTool(tool)) {
			_props.create(tool, x, y);
			_context.onToolUse(tool);
		}
	}

	/**
	 * Levels up as experience passes a level, and shows the laser once the power bar is full.
	 */
	private void updateData() {
		_data.update();
		int level = _data.getExpLevel();
		// If _level is 3 and experience now reaches level 4, the animation plays once, and _level
		// becomes 4 so it does not repeat.
		if (level > _level) {
			_level = level;
			_levelUp.restart();
			_context.logLevelUp(level);
		}
		if (_data.showLaser()) {
			_data.setShowLaser(false);
			_touch.showLayserGun();
		}
	}

	private void updateTips(GameContext context) {
		_levelUp.update(context);
		// The level-up's shells fly from where its animation stands.
		if (_levelUp.isFinish()) {
			_icons.addShell(_levelUp.getShells(), _levelUp._x, _levelUp._y);
		}
		// checkFinish is given the tip, which then holds the finished task whose coins or shells
		// it shows.
		if (_task.checkFinish(_taskTip)) {
			FishTask task = _taskTip.getTask();
			_taskTip.show(context, task.isCoins() ? task.getCoins() : task.getShells(), task.isCoins());
			_context.playSound(SoundAdapter.SOUND_TIP);
		}
		_taskTip.update(context);
		if (_taskTip.hasShow()) {
			_taskTip.hide();
		}
		_shotMask.update(context);
		if (_sharing && _shotMask.isFinish()) {
			_sharing = false;
			_context.getController().showShareAdapter();
		}
		FreeCoinsChecker checker = _context.getFreeCoinsChecker();
		checker.update(context);
		checker.noticeCoinsNum(_coins.getRealCoins());
	}

	@Override
	public void render(GL10 gl) {
		// Scene images load here, on the GL thread, and the flag is cleared before loading.
		if (_sceneDirty) {
			_sceneDirty = false;
			_bgtex1.assureLoadGLTextures(gl, 0, _bgtex1.images());
			_bgtex2.assureLoadGLTextures(gl, 0, _bgtex2.images());
		}
		_scene.drawing(gl);
		// The scene orders the fish by depth.
		_sorted.clear();
		Iterator<Fish> it = _fishes.iterator();
		while (it.hasNext()) {
			_sorted.add(it.next(), _scene);
		}
		it = _dying.iterator();
		while (it.hasNext()) {
			_sorted.add(it.next(), _scene);
		}
		it = _sorted.iterator();
		while (it.hasNext()) {
			it.next().drawing(gl);
		}
		_props.drawing(gl);
		_ui.drawingUnder(gl);
		_touch.draw(gl);
		_icons.draw(gl);
		_ui.drawingAbove(gl);
		// The three slots are drawn above the UI, and a held tool is drawn once more under the
		// finger.
		if (_showProps) {
			for (int i = 0; i < 3; i++) {
				drawTool(gl, i, toolX(i), toolY());
			}
			int tool = _tool;
			if (tool >= 0) {
				drawTool(gl, tool, _toolx, _tooly);
			}
		}
		_levelUp.drawing(gl);
		_taskTip.drawing(gl);
		_context.getFreeCoinsChecker().draw(gl);
		_offerWall.drawing(gl);
		// The flash mask is drawn last, over everything.
		_shotMask.drawing(gl);
	}

	private void drawTool(GL10 gl, int tool, float x, float y) {
		Frame icon = _context.getToolIcon(tool);
		icon.setPosition(x, y);
		icon.drawing(gl);
	}

	/**
	 * The free-coins tip and the offer-wall tip take touches first, then the buttons and the tool
	 * bar; the rest queue shots. Without coins for a shot, once the free-coins tips are all spent,
	 * the offer wall is proposed instead.
	 */
	@Override
	public boolean onTouch(float x, float y, MotionEvent e) {
		FreeCoinsChecker checker = _context.getFreeCoinsChecker();
		int action = e.getAction();
		// Touch priority runs free-coins tip, offer-wall tip, UI buttons, tool bar, then shots.
		if (checker.onTouch(e)) {
			return true;
		}
		if (_offerWall.isVisiable()) {
			int button = _offerWall.onTouch(x, y, action);
			if (button >= 0) {
				_offerWall.setVisiable(false);
			}
			if (button == OfferWallTip.BUTTON_OK) {
				_context.sendMessage(12);
			}
			return true;
		}
		if (_ui.onTouch(x, y, e) || touchTools(x, y, action, null)) {
			return true;
		}
		// With gun index 2, a press with fewer than 3 coins proposes the offer wall. It does not
		// when the checker is the default one and its tips are not finished.
		if (action == MotionEvent.ACTION_DOWN && _coins.getRealCoins() < _touch.getGunIndex() + 1
				&& (checker.isFinished() || !(checker instanceof DefaultFreeCoinsChecker))) {
			_offerWall.setVisiable(true);
			return true;
		}
		_touch.onTouch(x, y, action);
		return true;
	}

	/**
	 * While a tutorial step runs, its helper decides where a touch goes.
	 */
	public void onMockTouch(float x, float y, MotionEvent e, int touchtype, Helper helper) {
		// Touch types not listed are dropped.
		switch (touchtype) {
		case HelpAdapter.TOUCH_UI_AND_UNDER:
			onTouch(x, y, e);
			break;
		case HelpAdapter.TOUCH_TOOLS:
			touchTools(x, y, e.getAction(), helper);
			break;
		case HelpAdapter.TOUCH_SCREEN:
			_touch.onTouch(x, y, e.getAction());
			break;
		}
	}

	/**
	 * A press on a tool (one owned, or the one the helper teaches) picks it up, and it follows
	 * the finger; released below the bar it is used there. A press on any tool slot belongs to
	 * the bar.
	 */
	private boolean touchTools(float x, float y, int action, Helper helper) {
		if (!_showProps) {
			return false;
		}
		boolean slot = false;
		// Only a press picks a tool up: an owned tool needs a count above 0, and a tutorial tool
		// needs the helper's filter to pass it.
		if (action == MotionEvent.ACTION_DOWN) {
			for (int i = 0; i < 3; i++) {
				if (Math.abs(x - toolX(i)) < TOOL_HALF && Math.abs(y - toolY()) < TOOL_HALF) {
					slot = true;
					if (helper == null ? _store.getTool(i).getCount() > 0 : helper.filterTools(i)) {
						_tool = i;
					}
				}
			}
		}
		int tool = _tool;
		// With nothing held, the touch belongs to the bar only if the press landed on a slot, even
		// an empty one.
		if (tool < 0) {
			return slot;
		}
		_toolx = x;
		_tooly = y;
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			// A lift more than TOOL_HALF below the slot row drops the tool; with toolY at 200, the
			// finger must end below 168. A lift over the bar or a cancel puts it back.
			if (action == MotionEvent.ACTION_UP && y < toolY() - TOOL_HALF) {
				_drop = tool;
			}
			_tool = -1;
		}
		return true;
	}

	public void releaseSelectTool() {
		_tool = -1;
	}

	public void showProps() {
		_showProps = true;
	}

	public void hideProps() {
		_showProps = false;
		_tool = -1;
	}

	@Override
	public void buttonClick(AbstractButton bt) {
		_context.playSound(SoundAdapter.SOUND_BUTTON);
		switch (bt.getId()) {
		case GameUi.BUTTON_LEFT:
			_touch.gunDown();
			break;
		case GameUi.BUTTON_RIGHT:
			_touch.gunUp();
			break;
		case GameUi.BUTTON_SHOT:
			// The flash runs first; the share panel then captures the game under it.
			_shotMask.shot();
			_sharing = true;
			break;
		case GameUi.BUTTON_SHOP:
			_context.getController().showShop();
			break;
		case GameUi.BUTTON_TASK:
			_context.getController().showTask();
			break;
		}
	}

	/**
	 * Focus for a tutorial step: ids 0 and 1 are the gun buttons, 2 and up the tools.
	 */
	@Override
	public void showTip(Helper helper) {
		// _destid 3 places the focus on tool 1, at x 0.
		if (helper._destid < 2) {
			_ui.showTip(helper);
		} else {
			helper.setPosition(toolX(helper._destid - 2), toolY());
		}
	}

	public void cloneChecker(TouchChecker checker) {
		_ui.cloneChecker(checker);
	}

	/**
	 * Caught by the laser or a bomb: paid at the current gun's cost.
	 */
	@Override
	public void fishCatched(Fish fish) {
		// With gun index 2, each fish pays at cost 3.
		catchFish(fish, _touch.getGunIndex() + 1);
	}

	private void catchFish(Fish f, int cost) {
		f.beCatch();
		_dying.add(f);
		FishConfig config = f.getConfig();
		// A fish with score 5 at cost 3 gives 15 coins and 15 experience.
		int coins = config._score * cost;
		_icons.addCoins(f._x, f._y, coins);
		_context.countGains(coins);
		_context.countFish(config._id);
		_data.incExp(coins);
		if (f.getCarryTool() >= 0) {
			_icons.addTool(f.getCarryTool(), f._x, f._y, toolX(f.getCarryTool()), toolY());
		}
		if (config._behaviorId == Behaviors.BEHAVIOR_SEAMAIDEN) {
			_context.playSound(SoundAdapter.SOUND_CATCH_SEAMAIDEN);
			// Several bonus fish in one frame leave only the last one caught pending.
			_bonusBehavior = config._behaviorId;
		} else if (config._behaviorId == Behaviors.BEHAVIOR_SHARK) {
			_bonusBehavior = config._behaviorId;
		}
	}

	@Override
	public void netBeginAct(Net net) {
		// Ruler's list starts empty for each net.
		_ruler.clear();
	}

	/**
	 * Outside the tutorial (whose helper judges its mock nets) the fish go to Ruler.
	 */
	@Override
	public void fishTouchByNet(Fish fish, Net net) {
		if (_helper == null) {
			_ruler.addFish(fish);
		}
	}

	/**
	 * The net scares the fish.
	 */
	@Override
	public void fishEnterNet(Fish f, Net n) {
		_behaviors.initScare(n._x, n._y, n._bullet, f);
	}

	/**
	 * Ruler keeps the fish the net catches; each pays at the net's cost.
	 */
	@Override
	public void netEndAct(Net net) {
		// judge decides which of the touched fish the net keeps. When it keeps none, nothing pays
		// and the task is not told.
		if (_ruler.size() > 0 && _ruler.judge(getLevel(), net) > 0) {
			Iterator<Fish> it = _ruler.iterator();
			while (it.hasNext()) {
				catchFish(it.next(), net._netcost);
			}
			_task.onNetCatch(net, _ruler);
		}
	}

	@Override
	public void fishRemoved(Fish f) {
	}

	public void addTool(int toolId) {
		_store.addTool(toolId);
	}

	/**
	 * Coins gained outside catches (tasks, bonuses) count in Ruler's history.
	 */
	public void countGains(int coins) {
		_ruler.statistics(0, coins);
	}

	public int getLevel() {
		return _data.getExpLevel();
	}

	public void refleshUi() {
		_ui.updateCoinsCount();
		_ui.updateCoinsShow();
	}

	public void rebindCountDown() {
		_ui.updateCoinsCount();
	}

	public void reseStistic() {
		_stic.resetStatistic();
	}

	public void setPrefferGun(int gun) {
		_touch.setPrefferGun(gun);
	}

	/**
	 * The chosen gun is kept in preferences, where AdapterController.resetGuns also reads it.
	 */
	@Override
	public void saveToContext(GameContext context) {
		PrefferHelper.putPreffer(context.getContext(), PREFFER_GUN, _touch.getPrefferGun());
		context.saveFreeCoinsChecker();
	}

	/**
	 * The guns were bound before the store was loaded, so they are bound again first. The last
	 * power upgrade, which GameContext keeps in preferences, comes back too.
	 */
	@Override
	public void loadFromContext(GameContext context) {
		Context ctx = context.getContext();
		_touch.updateGuns();
		setPrefferGun(PrefferHelper.getPreffer(ctx, PREFFER_GUN, 0));
		// Without saved values, the upgrade record starts at level 1 and gun 0.
		context.initUpgradeRecord(PrefferHelper.getPreffer(ctx, "UPGRADE_LEVEL", 1),
				PrefferHelper.getPreffer(ctx, "UPGRADE_GUN", 0));
		// The level is resynced, as in clearStage, so loaded experience causes no level-up.
		_level = _data.getExpLevel();
	}
}
