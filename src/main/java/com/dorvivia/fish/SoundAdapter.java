/*
 * Builds the game's sound manager: it loads the seventeen effect clips into a ComposedSoundPool
 * and sets up the background music player. getInstance keeps a single shared instance, guarded by
 * a class lock, whenever effects are enabled. When effects are disabled, it returns the silent
 * manager and never creates the shared instance. releaseInstance frees the shared instance so that
 * the next call to getInstance builds a new one.
 */
package com.dorvivia.fish;

import android.content.Context;

import com.dorvivia.game.MusicPlayer;
import com.dorvivia.game.SoundManager;
import com.dorvivia.game.SoundManagerImpl;
import com.kytomaki.openslsoundpool.ComposedSoundPool;

public class SoundAdapter extends SoundManagerImpl {

	/**
	 * Each SOUND_ constant is an index into soundids and follows the order of the sounds array in
	 * the constructor.
	 */
	public static final int SOUND_BUBBLE=0;
	public static final int SOUND_BUTTON=1;
	public static final int SOUND_CATCH_SEAMAIDEN=2;
	public static final int SOUND_CHANGE_GUN=3;
	public static final int SOUND_COINS_=4;
	public static final int SOUND_LASER_PROMPT=5;
	public static final int SOUND_LASER_SHOOT=6;
	public static final int SOUND_NET_ACTIVE=7;
	public static final int SOUND_SHOT_=8;
	public static final int SOUND_TIP=9;
	public static final int SOUND_WAVE_1=10;
	public static final int SOUND_WAVE_2=11;
	public static final int SOUND_ANCHOR_FULL=12;
	public static final int SOUND_TREASURE=13;
	public static final int SOUND_TOOL_BOMB=14;
	public static final int SOUND_TOOL_SHOCK=15;
	public static final int SOUND_TOOL_BREAD=16;


	
 	
    /**
     * The shared instance is read and written only inside blocks synchronized on
     * SoundAdapter.class.
     */
    private static volatile SoundManager INSTANCE=null;
    
    public SoundAdapter(Context context){
    	super(6,12);
		int []sounds=new int[]{R.raw.bubble,R.raw.button,R.raw.catch_seamaiden,
					R.raw.change_gun,R.raw.coins,R.raw.laser_prompt,R.raw.laser_shoot,
					R.raw.net_active,R.raw.shot,R.raw.tip,R.raw.wave_1,R.raw.wave_2,
					R.raw.anchor_fall,R.raw.treasure_gains,R.raw.tools_bomb,R.raw.tools_shork,
					R.raw.tools_bread};
    	// Stores the application context rather than the caller's context.
    	_context=context.getApplicationContext();
    	_soundPool = new ComposedSoundPool(6);
    	soundids=new int[sounds.length];
    	{
        	int i=0;
        	int len=sounds.length;
        	for(;i<len;++i)
        	{
        		// Only the coins and shot clips are loaded with the third argument set to true;
        		// every other clip gets false.
        		switch(sounds[i])
        		{
        		case R.raw.coins:
        		case R.raw.shot:
        			soundids[i]=_soundPool.load(context, sounds[i], true);
        			break;
        		default:
        			soundids[i]=_soundPool.load(context, sounds[i], false);
                	break;
        		}
        	}
    	}
    	
    	_music=new MusicPlayer(context,"backmusic.ogg");
		// Background music is set to 0.6 on both channels.
		_music.setVolume(0.6f, 0.6f);
    }
    
    public static void releaseInstance(){
    	synchronized (SoundAdapter.class) {
    		if(INSTANCE!=null)
    			INSTANCE.release();
    		// Set to null even when it was already null, so the next effective getInstance call
    		// always builds a new instance.
    		INSTANCE=null;
    	}
    	
    }
    public static SoundManager getInstance(Context ctx,boolean effective){
    	if(effective){
    		synchronized (SoundAdapter.class) {
    			if(INSTANCE==null){
        			if(INSTANCE==null){
        				INSTANCE=new SoundAdapter(ctx);
        			}
        		}
    			return INSTANCE;	
    		}
    		
    	}else{
    		// Effects disabled: the silent manager is returned, and INSTANCE stays untouched.
    		return getSilent(ctx);
    	}
    }
     

}
