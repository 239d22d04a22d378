/*
 * Owns the dimming mask and the finger hint that the helpers share. fadeIn and fadeOut each
 * restart a MaskFadeAnima; helpers then advance it every frame and poll isFadeInFinish or
 * isFadeOutFinish. Both animations write into the same mask, so getMaskAlpha reflects the one that
 * ran last. The mask is drawn only while shown, and the finger is drawn every frame.
 */
package com.dorvivia.fish.help;

import com.dorvivia.fish.GameContext;
import com.dorvivia.fish.SoundAdapter;
import com.dorvivia.fish.help.ui.HelpFinger;
import com.dorvivia.fish.help.ui.HelpShadow;
import com.dorvivia.game.drawable.IDrawAble;

import javax.microedition.khronos.opengles.GL10;

public class HelperShower implements IDrawAble {
	
	private HelpFinger _finger;
	private GameContext _context;
	private HelpShadow _mask;
	private boolean _showMask;
	private MaskFadeAnima _fadeInAnima;
	private MaskFadeAnima _fadeOutAnima;
	
	public HelperShower(GameContext context){
		_context = context;
		_mask = new HelpShadow(context);
		_mask.setPosition(100, 100);
		_finger = new HelpFinger(context);
		_finger.setPosition(100, 100);
		// Fade-in runs alpha from 0 to 1 and fade-out from 1 to 0, both with factor 6.
		_fadeInAnima = new MaskFadeAnima(0,1,6,_mask);
		_fadeOutAnima = new MaskFadeAnima(1,0,6,_mask);
		reset();
	}
	
	public void onChange(float w,float h){
		_mask.onChange(_context, w, h);
	}
	
	public void reset(){
		// Resets only the alpha; the mask's shown flag is left as it was.
		_mask.setAlpha(0);
	}
	
	public void updateFadeIn(float step){
		_fadeInAnima.update(step);
	}
	
	public void updateFadeOut(float step){
		_fadeOutAnima.update(step);
	}
	
	public void playClick(){
		_context.playSound(SoundAdapter.SOUND_BUTTON);
	}
	
	@Override
	public void drawing(GL10 gl) {
		if(_showMask)
			_mask.drawing(gl);
		_finger.drawing(gl);
	}
	
	public void setPosition(float x,float y){
		_mask.setPosition(x, y);
	}
	
	public void fadeIn(){
		// fadeIn also shows the mask, while fadeOut leaves it shown; Helper.updateUnFocus hides it
		// when the fade-out finishes.
		_showMask = true;
		_fadeInAnima.reset();
		_fadeInAnima.updateTo(0);
	}
	
	public void fadeOut(){
		_fadeOutAnima.reset();
		_fadeOutAnima.updateTo(0);
	}
	
	public void showClick(float focusx,float focusy,float fishx,float fishy){
		_finger.show(focusx, focusy, fishx, fishy);
	}
	
	public boolean isFadeInFinish(){
		return _fadeInAnima.isFinish();
	}
	
	public boolean isFadeOutFinish(){
		return _fadeOutAnima.isFinish();
	}
	
	public HelpFinger getFinger(){
		return _finger;
	}
	
	public float getMaskAlpha(){
		return _mask.getAlpha();
	}
	
	public void showMask(){
		_showMask = true;
	}

	public void hideMask(){
		_showMask = false;
	}
	
	public void updateClick(GameContext context){
		_finger.update(context);
	}

	public boolean isHelpShowing(){
		return _finger.isShowing();
	}
}
