/*
 * A frame sprite whose frame index follows an IntCounter over 0 to length-1, advanced by the
 * context's stride on each update. Once the counter reports that it has finished, the frames are
 * no longer drawn.
 */
package com.dorvivia.game.view.frames;

import com.dorvivia.game.drawable.frame.Frame;
import com.dorvivia.game.drawable.frames.Frames;
import com.dorvivia.game.model.AbstractContext;
import com.dorvivia.game.model.ISprite;
import com.dorvivia.interpolator.IntCounter;

import javax.microedition.khronos.opengles.GL10;

public class CountedFrames<E extends AbstractContext> extends Frames implements ISprite<E>{
	protected IntCounter _icounter;
	public CountedFrames(Frame[] framearr,float speed){
		super(framearr);
		_icounter = new IntCounter(0, framearr.length-1, speed);
		
	}
	
	public void restart(float speed){
		_icounter.setRangeI(0, framearr.length-1);
		_icounter.setSpeed(speed);
	}
	@Override
	public void update(E p_context) {
		_icounter.update(p_context.getStride());
		// The frame shown is the counter's integer value after this step.
		frameindex = _icounter.getIntValue();
	}
	public void setCycle(int count){
		_icounter.setCount(count);
	}
	public IntCounter getCounter(){
		return _icounter;
	}
	@Override
	public void drawing(GL10 gl) {
		if(!_icounter.isFinish()){
			super.drawing(gl);
		}
	}
	public boolean isFinish(){
		return _icounter.isFinish();
	}
}
