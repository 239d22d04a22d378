/*
 * Shows a seconds count as minutes and two-digit seconds, rebuilding the tiles during drawing only
 * when the value differs from the cached _previous.
 */
package com.dorvivia.game.drawable.frames;

import com.dorvivia.game.textures.Texture;
import com.dorvivia.game.utils.DigitUtil;

import javax.microedition.khronos.opengles.GL10;

public class TimeFrame extends NumberFrames {
	/**
	 * Stays 0 until setColon is called.
	 */
	protected int colon;
	protected int seconds = 0;

	public TimeFrame(Texture texture, float margin,int maxchars) {
		super(texture, margin,maxchars);
	}
	
	@Override
	public void drawing(GL10 gl) {
		if(this.seconds!=this._previous){
			this._previous = this.seconds;
			int mins = this.seconds/60;
			int scends = this.seconds%60;
			int start = DigitUtil.intToDigits(scends, _digits);
			// pad seconds to two digits
			for(int i = maxchars - start;i<2;i++){
				this._digits[--start]=0;
			}
			// 65 seconds gives tiles 1, colon, 0, 5; under a minute, 5 seconds gives 0, 10, 0, 5.
			if(mins>0){
				this._digits[--start]=this.colon;
				start = DigitUtil.intToDigits(mins, this._digits, start);
			}else{
				this._digits[--start] = 10;
				this._digits[--start] = 0;
			}
			this.update(this._digits, start, this.maxchars - start);
		}
		super.drawing(gl);
	}
	
	public void setSeconds(int seconds){
		this.seconds = seconds<0?0:seconds;
	}
	
	public void setColon(int colon){
		this.colon = colon;
	}
}
