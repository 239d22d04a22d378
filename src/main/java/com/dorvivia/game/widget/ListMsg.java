/*
 * Holds a scroll list's decoration: an optional background, a highlight drawn for the pressed
 * element, and hooks for a progress indicator. Here update and drawProgress are empty;
 * ListProgressMsg overrides them using the layout sizes and timing fields kept here.
 */
package com.dorvivia.game.widget;

import com.dorvivia.game.drawable.IDrawAble;
import com.dorvivia.game.drawable.frame.ColorFrame;

import javax.microedition.khronos.opengles.GL10;

public class ListMsg{
	protected boolean _keepProgress;
	protected long _lastshow;
	protected long _keeptime;
	protected long _hidetime;
	protected boolean _horizontal;
	protected float _ewidth;
	protected float _eheight;
	protected IDrawAble _background;
	protected IDrawAble _hightlight;
	protected float _width;
	protected float _height;
	
	public ListMsg(Scrollable.LayoutParam param){
		this(param,createHightLight(param));
	}
	public ListMsg(Scrollable.LayoutParam param,IDrawAble hl){
		this._ewidth = param._ewidth;
		this._eheight = param._eheight;
		this._horizontal = param._horizontal;
		this._hightlight = hl;
		this._width = param._width;
		this._height = param._height;
		this._keepProgress = false;
	}
	protected static IDrawAble createHightLight(Scrollable.LayoutParam param){
		// The highlight is 4 units larger than an element in each direction and shifted by -2,
		// giving a 2-unit border: a 100x40 element gets a 104x44 frame.
		ColorFrame hightframe = new ColorFrame(param._ewidth+4
				, param._eheight+4,0x76d505);
		hightframe.setOffset(-2, -2);
		return hightframe;
	}
	/**
	 * Clears _keepProgress so the indicator can fade, using these timings.
	 */
	public void setProgressHideParam(long keeptime,long hidetime){
		this._keepProgress = false;
		this._keeptime = keeptime;
		this._hidetime = hidetime;
	}
	/**
	 * The index is not used; the highlight is drawn at the current GL transform, so the caller
	 * must already be positioned at the element.
	 */
	public void drawHightLight(int index,GL10 gl){
		_hightlight.drawing(gl);
	}
	public void drawProgress(GL10 gl){
		
	}
	public void update(float contentRange,float showRange,float cstart){
	
	}
	public void setBackground(IDrawAble drawable){
		this._background = drawable;
	}
	public void drawBackground(GL10 gl){
		if(_background!=null){
			_background.drawing(gl);
		}
	}
	public boolean isKeepProgress() {
		return _keepProgress;
	}
	public void setKeepProgress(boolean _alwaysProgress) {
		this._keepProgress = _alwaysProgress;
	}
}
