/*
 * Plays a sequence of drawables by advancing a fractional position by speed times stride and
 * flooring it to a frame index. The instance methods play the sequence once and then hold the last
 * frame. The static methods keep the same state in a ParamIF's int and float arrays and loop it.
 */
package com.dorvivia.game.view.frames;

import android.util.FloatMath;

import com.dorvivia.game.commons.ParamIF;
import com.dorvivia.game.drawable.IDrawAble;
import com.dorvivia.game.drawable.container.CombineDrawable;

import javax.microedition.khronos.opengles.GL10;

public class AnimFrames extends CombineDrawable {
	public IDrawAble[] _framearr;
	private int _length;
	private float _speed;
	private boolean _finish;
	private int _index;
	private float _indexf;
	/**
	 * The two arrays are indexed separately, so length and speed both use slot 1 (int and float),
	 * and index and fractional index both use slot 0.
	 */
	private static final int INDEX_LENGTH =1;
	private static final int INDEX_SPEED =1;
	private static final int INDEX_INDEX =0;
	private static final int INDEX_INDEXF =0;
	public AnimFrames(IDrawAble[] farr,float speed){
		this._framearr = farr;
		this._length = farr.length;
		this._speed = speed;
		reset();
	}
	/**
	 * Leaves _framearr null, so rebind must be called before drawing.
	 */
	public AnimFrames(){
		
	}
	public static void cycleUpdate(ParamIF param,float stride){
		float indexf = param._paramF[INDEX_INDEXF];
		indexf+=param._paramF[INDEX_SPEED]*stride;
		// A negative position, from a negative speed, clamps to 0 instead of wrapping.
		if(indexf<0){
			indexf = 0 ;
		}else{
			// Wraps with a float remainder: with length 4, a position of 5.5 becomes 1.5, which
			// gives index 1.
			indexf %=param._paramI[INDEX_LENGTH];
		}
		param._paramF[INDEX_INDEXF] = indexf ;
		param._paramI[INDEX_INDEX] =(int)FloatMath.floor(param._paramF[INDEX_INDEXF]) ;
	}
	public static  int getIndex(ParamIF param){
		return param._paramI[INDEX_INDEX];
	}
	/**
	 * 返回动画结束后剩余的步长
	 * */
	public float update(float stride){
		if(_finish){
			return stride;
		}else{
			_indexf+=_speed*stride;
			int i = (int)FloatMath.floor(_indexf);
			if(i>=_length){
				_index = _length-1;
				_finish = true;
				// Returns the stride left after the last frame: with length 4 and speed 0.5, a
				// position of 4.6 leaves 0.6/0.5 = 1.2.
				return (_indexf-_length)/_speed;
			}else{
				_index= i;
				return 0;
			}
		}
		
	}
	public boolean isFinish(){
		return _finish;
	}
	public void reset(){
		this._index = 0 ;
		this._indexf = 0 ;
		this._finish = false;
	}
	public void rebind(IDrawAble[] framearr,float speed){
		this._framearr = framearr;
		this._length = framearr.length;
		this._speed = speed;
		reset();
	}
	public void setSpeed(float speed){
		this._speed = speed;
	}
	@Override
	protected void drawComponent(GL10 gl) {
		// Only the current frame is drawn.
		_framearr[_index].drawing(gl);
	}
	
	public float getIndexF(){
		return _indexf;
	}
	public int getIndex(){
		return _index;
	}
	public static void reset(ParamIF param,int len,float speed){
		param.reset();
		param._paramI[INDEX_LENGTH] = len;
		param._paramF[INDEX_SPEED] = speed;
	}
}
