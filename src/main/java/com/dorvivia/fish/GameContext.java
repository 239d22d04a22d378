/*
 * Central game context that the screens share: it holds the screen bounds, the sound manager, the
 * gun store, the coin counter, the game data, today's catch diary, the text pool and the sprite
 * frames. load() reads the store, coin and game archives and then opens the gate that save() and
 * saveCoins() check. Game events such as catches, tool use, upgrades and coin costs are forwarded
 * to the TaskAdapter, so setTaskAdapter must be called before them, and setControler must be
 * called before save() or countGains. Sound playback is skipped while the game view lacks focus.
 */
package com.dorvivia.fish;

import android.os.Handler;

import com.dorvivia.fish.adapter.AdapterController;
import com.dorvivia.fish.adapter.GameData;
import com.dorvivia.fish.adapter.TaskAdapter;
import com.dorvivia.fish.archive.ArchiveUtil;
import com.dorvivia.fish.diary.Data;
import com.dorvivia.fish.diary.DataProvider;
import com.dorvivia.fish.fishes.Fish;
import com.dorvivia.fish.shop.ui.TextConstants;
import com.dorvivia.game.PrefferHelper;
import com.dorvivia.game.SoundManager;
import com.dorvivia.game.drawable.frame.Frame;
import com.dorvivia.game.font.DrawPrefference;
import com.dorvivia.game.font.FontStyle;
import com.dorvivia.game.font.TextPool;
import com.dorvivia.game.font.frame.PlainText;
import com.dorvivia.game.listeners.ISigner;
import com.dorvivia.game.model.AbstractContext;
import com.dorvivia.game.view.Camera;
import com.dorvivia.game2d.collision.narrowphase.Gjk;
import com.dorvivia.store.CoinsCounter;
import com.dorvivia.store.LocalStore;

import java.io.IOException;
import java.util.Calendar;

import javax.microedition.khronos.opengles.GL10;

public class GameContext extends AbstractContext implements ISigner{
	private static final String HAS_HELP_SHOWED="HAS_HELP_SHOWED";
	private static final String LEVEL="level";
	private static final String BAIT="bait";
	private static final String LEFT="coin_left";
	private static final String BUY="buy";
	private static final String BOMB="bomb";
	private static final String ELECTROIC="electroic";
	private static final String SHOOT="coin_shoot";
	private static final String GAINS="gains";
	private static final String COSUME="consume";
	private static final String COIN="coin";
	private static final String ITEM="item";
	private static final String NULL="";
	private static final String UPGRADE="upgrade";
	private static final String BUY_COIN="buy_coin";
	private static final String LEVELUP="levelup";
	private static final String GUN="gun";
	private static final String REGENERATE="regenerate";
	private static final String BUY_SHELL="buy_shell";
	public static final String DIARY_KEY="$DIARY";
	/**
	 * Same file name that save() and saveCoins() use for the coin counter archive.
	 */
	public static final String COINS_SAVE_NAME="coins.data";
	
	/**
	 * The four screen values are in the units returned by getScreenPoint. onChange recomputes
	 * them, and intersect reads them.
	 */
	public float 		_screenwidth;
	public float 		_screenheight;
	public float		_screenleft;
	public float		_screenbottom;
	public boolean		_cleargl;
	public Gjk 			_gjk;
	public Frame[] 		_gunFrames;
	public Frame[]  	_gunIconFrames;
	public Frame[] 		_toolIconFrames;

	
	/**
	 * Stays false until load() finishes. This stops save() from writing fresh default objects over
	 * the stored archives.
	 */
	private boolean 	_loadfinish=false;
	/**
	 * Has four slots, so getTimeStamp and setTimeStamp accept only indexes 0 to 3; any other index
	 * throws ArrayIndexOutOfBoundsException.
	 */
	protected long[]	_tstamps;
	protected int		_tstampsid;
	
	
	
	
	private boolean				_hasFocus;
	private boolean				_hasShowHelp;
	private LocalStore 			_gunStore;
	private GameData 			_gamedata;
	private CoinsCounter 		_coinsCounter;
	private TextPool 			_pool;
	private AdapterController 	_controller;
	/**
	 * Field initializers run after the superclass constructor and before the constructor body.
	 * _today is loaded once here and later rolled over in place by countFish.
	 */
	private DataProvider 		_provider=new DataProvider(_context);
	private Data 				_today=_provider.loadToday();
	private TaskAdapter			_taskAdapter;
	private FreeCoinsChecker 	_freecoinsChecker;
	/**
	 * Last power upgrade record. The constructor sets it to level 1 and gun 0, onGunPowerUpgrade
	 * updates it and persists it, and initUpgradeRecord overwrites it in memory only.
	 */
	private int 				_upgradeLevel;
	private int 				_upgradeGun;
	
	public GameContext(GameActivity context,Handler handler,FishTextures texs, Camera camera) {
		super(context,handler,camera,texs);

		refleshSound();
		_textures=texs;
		_gunStore=new LocalStore(this);
		_coinsCounter=new CoinsCounter();
		_gamedata	= new GameData();
		_freecoinsChecker = FreeCoinsChecker.createFreeCoins(this,getContext());
		// Whether help was already shown survives restarts through preferences; finishShowHelp
		// writes it.
		_hasShowHelp = PrefferHelper.getPreffer(getContext(), HAS_HELP_SHOWED, false);
		_gjk = new Gjk();
		_pool= TextConstants.createPool(getTexture(150),_context.getAssets());
		_tstamps= new long[4];
		_upgradeLevel = 1;
		_upgradeGun = 0;
		
		_gunFrames = createFrameArray(220,18);
		_gunIconFrames = createFrameArray(220,18);
		_toolIconFrames = new Frame[3];
		_toolIconFrames[0] = createFrame(148);
		_toolIconFrames[1] = createFrame(146);
		_toolIconFrames[2] = createFrame(149);
		
		// Called last so the screen bounds exist before any fish test uses them.
		onChange();
	}

	
	public long getTimeStamp(int index) {
		return _tstamps[index];
	}



	public void setTimeStamp(int index, long timestamp) {
		_tstamps[index]=timestamp;
	}



	public int getSingerID() {
		return _tstampsid;
	}

	public void saveFreeCoinsChecker(){
		_freecoinsChecker.save(getContext());
	}
	
	public long getCoinsUsed(){
		return _gamedata.getCoinsUsed();
	}
	
	public long getExperience(){
		return _gamedata.getExp();
	}
	/**
	 * Resets the record to cover today in local time. The end time is midnight of the following
	 * day: cal.clear() drops the hour, minute, second and milliseconds, set() rebuilds the date at
	 * midnight, and one day is added. Calendar.MONTH counts from 0, so January is stored as 1.
	 */
	private void initEmpty(Data data) {
		long time = System.currentTimeMillis();
		Calendar cal= Calendar.getInstance();
		cal.setTimeInMillis(time);
		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH);
		int day = cal.get(Calendar.DAY_OF_MONTH);
		cal.clear();
		cal.set(year, month, day);
		cal.add(Calendar.DAY_OF_YEAR, 1);
		long endTime= cal.getTimeInMillis();
		data.reset(year, month+1, day, endTime);  // offset 1 !!!!
	}

	public void release(){
		SoundAdapter.releaseInstance();
	}
	
	/**
	 * Saves today's diary even when load() has not run yet, because it does not check _loadfinish.
	 */
	public void activityPause() {
		_provider.save(_today);
	}
	
	private void saveToday() {
		_provider.save(_today);
	}
	/**
	 * Passes through the completion flag that FishTextures.loadTextures reports.
	 */
	public boolean loadingTextures(GL10 gl){
		boolean finish = true;
		try {
			finish = _textures.loadTextures(_resource, gl);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return finish;
	}
	public void loadTexturesAll(GL10 gl) {
		try {
			_textures.loadTexturesAll(_resource, gl);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	
	public void  genGLTexture(GL10 gl){
		_textures.genGLTextures(gl);
	}
	
	
    @Override
    public SoundManager createSound(boolean effective){
    	return SoundAdapter.getInstance(_context, effective);
    }
    /**
     * Effects and background music play only while hasFocus() is true; stopAllSound and
     * endBackground ignore focus.
     */
    public void playSound(int soundid){
    	if(hasFocus()) _sound.playEffect(soundid);	
    }
    public void playSoundNative(int soundid){
    	if(hasFocus()) _sound.playEffectNative(soundid);	
    }
    public void stopAllSound(){
    	_sound.stop();
    	_sound.endBackground();
    }
    
    public void startSound(){
    	_sound.start();
    }
    public void playBackground(){
    	if(hasFocus()) _sound.playBackground();
    }
    public void endBackground(){
    	_sound.endBackground();
    }
	
	public LocalStore getLocalStore(){
	    return _gunStore;
	}
	public CoinsCounter getCoinsCounter()
	{
		return _coinsCounter;
	}
	
	/**
	 * Maps normalized corners to screen coordinates and takes their difference. For example, if
	 * (1,1) maps to (400,240) and (0,0) maps to (-400,-240), the result is left=-400, bottom=-240,
	 * width=800 and height=480.
	 */
	public void onChange() {

		float[] s1 = getScreenPoint(1.0f, 1.0f);
		_screenwidth = s1[0];
		_screenheight = s1[1];
		
		s1 = getScreenPoint(0.0f,0.0f);
		_screenleft=s1[0];
		_screenbottom=s1[1];
		_screenwidth -= _screenleft;
		_screenheight-= _screenbottom;
	}
	public void onButtonClick(int id, int children) {}
	public void setControler(AdapterController controller) {
		_controller=controller;
	}
	
	public AdapterController getController(){
		return _controller;
	}
	public DataProvider getDataProvider(){
		return _provider;
	}
	
	/**
	 * Shares the object lock with load(), so a save cannot interleave with a load. After saving
	 * the diary and the three archives, it lets the controller's game write its own state into
	 * this context.
	 */
	public synchronized void save() {
		if(_loadfinish){
			saveToday();
			ArchiveUtil.saveData(_gunStore, getContext(), "store.data");
			ArchiveUtil.saveData(_coinsCounter,getContext(),"coins.data");
			ArchiveUtil.saveData(_gamedata,getContext(),"ui.data");
			_controller.getGame().saveToContext(this);
			dispatchEvent();
		}
	}
	public synchronized void saveCoins() {
		if(_loadfinish) {
			ArchiveUtil.saveData(_coinsCounter,getContext(),"coins.data");
		}
	}
	
	/**
	 * The coin counter's limit is refreshed from the gun store, so the store archive must be
	 * loaded before this step. _loadfinish is set only after all three archives are read.
	 */
	public synchronized void load() {
		ArchiveUtil.loadData(_gunStore, getContext(), "store.data");
		ArchiveUtil.loadData(_coinsCounter,getContext(),"coins.data");
		_coinsCounter.refleshLimit(_gunStore.getCoinLimit().getLimit());
		ArchiveUtil.loadData(_gamedata,getContext(),"ui.data");
		_loadfinish=true;
	}
	
	/**
	 * 鱼是否在屏幕内
	 * @param fish 该鱼
	 * @return 该鱼是否与屏幕有交集
	 */
	public boolean intersect(Fish fish) {
		// Treats the fish as a square with half side r. With left=0, width=800 and a fish at x=810
		// with r=20, the test gives 830>0 and 790<800, so the fish counts as on screen.
		float x=fish._x;
		float y=fish._y;
		float r=fish.getAABBMax();
		return (x+r)>_screenleft && (x-r-_screenleft)<_screenwidth 
		        && (y+r)>_screenbottom && (y-r-_screenbottom)<_screenheight;
		
	}

	/**
	 * 返回游戏数据
	 */
	public GameData getGameData() {
		return _gamedata;
	}


	/**
	 * 游戏界面是否在前台
	 */
	public void setFocus(boolean hasFocus) {
		_hasFocus=hasFocus;
		
	}
	public boolean hasFocus(){
		return _hasFocus;
	}


	public TextPool getTextPool() {
		return _pool;
	}
	
	public void setTaskAdapter(TaskAdapter adapter) {
		_taskAdapter=adapter;
	}
	
	/**
	 * call when cost coins
	 * @param coinsnum
	 */
	public void coinCost(int coinsnum){
		_taskAdapter.onCoinsCost(coinsnum);
	}
	/**
	 * call when a fish has been caught
	 * @param fishID caught fish id
	 */
	public void countFish(int fishID){
		// Throws NullPointerException if setTaskAdapter has not been called yet.
		_taskAdapter.onFishCatch(fishID);
		long time = System.currentTimeMillis();
		// Day rollover: the finished day's record is saved, then the same object is reset to today
		// before the catch is counted.
		if(time>_today._dayEnds) {
			_provider.save(_today);
			initEmpty(_today);
		}
		DataProvider.count(_today, fishID);
		
	}
	/**
	 * called when tools used
	 * @param toolID
	 */
	public void onToolUse(int toolID){
		_taskAdapter.onToolUse(toolID);
	}
	/**
	 * called when gun speed upgraded
	 * @param currentgun
	 */
	public void onGunSpeedUpgrade(int currentgun){
		_taskAdapter.onUpgrade(currentgun);
	}
	/**
	 * called when gun power upgraded
	 * @param currentgun
	 */
	public void onGunPowerUpgrade(int currentgun){
		// Unlike a speed upgrade, a power upgrade also records the current experience level and
		// gun and writes both to preferences.
		_taskAdapter.onUpgrade(currentgun);
		_upgradeLevel=_gamedata.getExpLevel();
		_upgradeGun = currentgun;
		PrefferHelper.putPreffer(_context, "UPGRADE_LEVEL", _upgradeLevel);
		PrefferHelper.putPreffer(_context, "UPGRADE_GUN", _upgradeGun);
	}
	/**
	 * call when laser shot
	 */
	public void onLaserShoot(){
		_taskAdapter.onLaserUse();
	}
	/**
	 * call when gains coins
	 */
	public void countGains(int coins){
		// Requires setControler to have been called first; the coins go to the controller's game,
		// not to the task adapter.
		_controller.getGame()
		    .countGains(coins);
	}
	public void dispatchEvent() {
	}

	public void logStart() {
	}
	
	
	public void logExit(){
	}
	public void logChange(int[] tools,int[] toolcoins,int costCoins,int costShellCoins,int shellleft,int consume,int bullets,int gainscoins ){
		
	}
	
	public void logCurrentGun(int gun){
		
	}
	public void logCharge(int item){
	}

	/**
	 * Every overload shifts the text's Y offset by 0.3 of the style size. For example, a style of
	 * size 20 gets an offset of 6.
	 */
	public PlainText createText(int id,String initValue,DrawPrefference pref) {
		FontStyle style=TextConstants.getStyle(id);
		PlainText plainText = _pool.getPlainText(style,initValue,pref);
		plainText.setOtfOffsetY(style._size * 0.3f);
		return plainText;
	}
	public PlainText createText(int id,String initValue) {
		FontStyle style=TextConstants.getStyle(id);
		PlainText plainText = _pool.getPlainText(style,initValue);
		plainText.setOtfOffsetY(style._size * 0.3f);
		return plainText;
	}
	
	public PlainText createText(int id) {
		FontStyle style=TextConstants.getStyle(id);
		PlainText plainText = _pool.getPlainText(style,NULL);
		plainText.setOtfOffsetY(style._size * 0.3f);
		return plainText;
	}
	public void logGunSpeedUp(int currentgun, int currentSpeedCost) {}

	public void logGunPowerUp(int currentgun, int currentPowerCost) {}

	public void logGunUnlock(int newUnlockGun,int price) {}
	
	public void logRegen(int i) {
	}
	
	public void logBuyBomb(int price){}
	public void logBuyBait(int price){}
	public void logBuyLight(int price){}
	
	public void logLevelUp(int newlevel) {}


	public boolean checkStoreExpire() {
		return _gunStore.isExpired(this);
	}
	
	public boolean checkGameExpire(){
		// Both expiry checks always run, and the result is true if either the game data or the
		// coin counter reports expiry.
		boolean res = _gamedata.isExpired(this);
		res|=_coinsCounter.isExpired(this);
		return res;
	}
	  
	  public void updateCoins(long time) {
		  _coinsCounter.touch(time);
	  }


	/**
	 * Calls resign on the text pool, the coin counter, the game data and the gun store, in that
	 * order.
	 */
	public void touchData() {
		
		_pool.resign();
		_coinsCounter.resign();
		_gamedata.resign();
		_gunStore.resign();
		
	}


	public FreeCoinsChecker getFreeCoinsChecker() {
		return _freecoinsChecker;
	}


	public void setEmptyCoinsChecker(FreeCoinsChecker checker) {
		_freecoinsChecker=checker;
		
		
	}


	public void cleanText() {
		_pool.resign();
		
	}


	public boolean hasShowHelp() {
		return _hasShowHelp;
	}

	public void finishShowHelp() {
		_hasShowHelp=true;
		PrefferHelper.putPreffer(getContext(),HAS_HELP_SHOWED, true);
	}


	/**
	 * Only sets the flag; nothing shown here resets it.
	 */
	public void clear() {
		_cleargl=true;
		
	}
	/**
	 * Unlike onGunPowerUpgrade, this changes the values in memory only and does not write
	 * preferences.
	 */
	public void initUpgradeRecord(int level,int gun){
		_upgradeLevel = level;
		_upgradeGun = gun;
	}
	public int getUpgradeLevel() {
		return _upgradeLevel;
	}
	public int getUpgradeGun() {
		return _upgradeGun;
	}

	public Frame getGunFrame(int index) {
		return _gunFrames[index];
	}
	public Frame getGunIconFrame(int index) {
		return _gunIconFrames[index];
	}
	/**
	 * Only indexes 0 to 2 exist for tool icons; the constructor fills them.
	 */
	public Frame getToolIcon(int tool) {
		return _toolIconFrames[tool];
	}

	
}
