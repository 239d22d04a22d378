/*
 * Draws a fill bar: the full background frame, then a foreground shown only over a rectangle whose
 * extent along one axis is the filled share.
 */
package com.dorvivia.fish.ui;

import com.dorvivia.game.drawable.container.CombineDrawable;
import com.dorvivia.game.drawable.frame.Frame;
import com.dorvivia.game.drawable.frame.PartialFrame;
import com.dorvivia.game.textures.Texture;

import javax.microedition.khronos.opengles.GL10;

public class ProgressBar extends CombineDrawable{

	private Frame _bg;
	private PartialFrame _fg;
	
	private float _start;
	private float _length;
	
	private boolean _vertical;
	
	/**
	 * start and end are coordinates on the fill axis; this form is always horizontal.
	 */
	public ProgressBar(Texture bg,Texture fg,float start,float end){
		this(bg, fg, start, end, false);
	}
	
	private ProgressBar(Texture bg,Texture fg){
		_bg=new Frame(bg);
		_fg=new PartialFrame(fg);
		_width=bg._width;
		_height=bg._height;
	}
	
	public ProgressBar(Texture bg,Texture fg,float start,float end,boolean vertical){
		this(bg,fg);
		_start=start;
		_length=end-start;
		_vertical=vertical;
	}
	
	public static ProgressBar createBar(Texture bg, Texture fg, float start, float end) {
		return new ProgressBar(bg, fg, start, end);
	}
	
	public static ProgressBar createCloseBar(Texture bg,Texture fg){
		return createCloseBar(bg, fg, false);
	}
	
	/**
	 * The fill range spans the foreground texture's own bounds on the chosen axis.
	 */
	public static ProgressBar createCloseBar(Texture bg,Texture fg,boolean vertical){
		ProgressBar pb = new ProgressBar(bg,fg);
		if(vertical){
			pb._start=fg.getMinY();
			pb._length=fg.getMaxY()-pb._start;
		}else{
			pb._start=fg.getMinX();
			pb._length=fg.getMaxX()-pb._start;
		}
		pb._vertical=vertical;
		return pb;
	}
	
	/**
	 * Scales the length from _start without clamping, e.g. start 10, length 100 and percent 0.5
	 * give an extent of 50 beginning at 10; the other axis keeps the bar's full size.
	 */
	public void setPercent(float percent){
		if(_vertical){
			_fg.setRect(0, _start, _width, _length*percent);
		}else{
			_fg.setRect(_start, 0, _length*percent, _height);
		}
	}

	@Override
	protected void drawComponent(GL10 gl) {
		_bg.drawing(gl);
		_fg.drawing(gl);
	}
}
