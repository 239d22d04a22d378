/*
 * Hosts the help mode: it draws only its background and hands the per-frame fish and tutorial work
 * to the HelpAdapter. INIT waits for manager state 0 and restores the background. MAIN runs the
 * adapter until it has finished and no fish remain to render. ENDING reports the scene finished
 * and notifies the free-coins checker.
 */
package com.dorvivia.fish.help;

import com.dorvivia.fish.GameContext;
import com.dorvivia.fish.adapter.FishStatistic;
import com.dorvivia.fish.adapter.GameAdapter;
import com.dorvivia.fish.adapter.HelpAdapter;
import com.dorvivia.fish.behavior.Behaviors;
import com.dorvivia.fish.fishes.Fish;
import com.dorvivia.fish.fishes.FishFactory;
import com.dorvivia.fish.fishes.FishGroup;
import com.dorvivia.fish.scene.FishScene;
import com.dorvivia.fish.scene.SceneDrawable;
import com.dorvivia.game.GameSettings;
import com.dorvivia.game.cache.ArrayCacheable;
import com.dorvivia.game.textures.GLTextures;

import javax.microedition.khronos.opengles.GL10;

public class HelpScene extends FishScene {
	
	private HelpAdapter _helpAdapter;

	public HelpScene(GameContext context, GLTextures textures,
			FishFactory fac,SceneDrawable bgDrawable,HelpAdapter helpAdapter) {
		super(context, textures, fac, bgDrawable);
		_helpAdapter = helpAdapter;
		// Lays out the background for the current screen size when the scene is built.
		onChange(GameSettings.screenWidth, GameSettings.screenHeight);
	}
	
	@Override
	public void onChange(float w, float h){
		super.onChange(w, h);
		_bgDrawable.onChange(_context, w, h);
	}
	
	@Override
	public void restore(GameAdapter game){
		super.restore(game);
		_bgDrawable.restore();
	}
	
	@Override
	public void drawing(GL10 gl){
		// Replaces the scene's drawing with the background alone; the superclass drawing is not
		// called.
		_bgDrawable.drawing(gl);
	}
	
	@Override
	public boolean isSceneFinish(){
		boolean ret = false;
		// The notice is sent on every poll made while the scene is in STATE_ENDING, not just once.
		if(_state==STATE_ENDING){
			// tell the free coins checker that the help has ended
			_context.getFreeCoinsChecker().noticeHelpEnd();
			ret = true;
		}
		return ret;
	}
	
	@Override
	public void updateScene(GameContext context, FishFactory fac,Behaviors behavior, 
			FishStatistic stic, ArrayCacheable<Fish> renderArray, ArrayCacheable<FishGroup> garr, int mgrState){
		switch(_state){
		case STATE_INIT:
			if(mgrState==0){
				_bgDrawable.restore();
				_state = STATE_MAIN;
			}
			_bgDrawable.update(context);
			break;
		case STATE_MAIN:
			_bgDrawable.update(context);
			_helpAdapter.updateScene(context, fac, behavior, stic, renderArray, garr);
			// Waiting for renderArray to empty lets fish that leave after the helpers finish
			// complete their exit before the scene ends.
			if(_helpAdapter.isFinished() && renderArray.size()==0){
				_state = STATE_ENDING;
			}
			break;
		case STATE_ENDING:
			_bgDrawable.update(context);
			break;
		}
	}

}
