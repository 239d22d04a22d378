/*
 * A time-line animation that moves a drawable's y, alpha and scale linearly from the minimum to
 * the maximum values set by init as its percent advances.
 */
package com.dorvivia.fish.ui;

import com.dorvivia.fish.ui.anima.commons.TimeLineAnima;
import com.dorvivia.game.drawable.AbstractDrawable;

public class PopUpAnima extends TimeLineAnima{

	private float _minalpha;
	private float _maxalpha;
	
	private float _minscale;
	private float _maxscale;
	
	private float _miny;
	private float _maxy;
	
	public PopUpAnima(float lasting) {
		super(lasting);
	}
	
	public void init(float miny,float maxy,float minalpha,float maxalpha,float minscale,float maxscale){
		_miny=miny;
		_maxy=maxy;
		_minalpha=minalpha;
		_maxalpha=maxalpha;
		_minscale=minscale;
		_maxscale=maxscale;
	}
	

	@Override
	public void apply(AbstractDrawable target) {
		// E.g. miny 0 and maxy 40 at 25% give y 10; before init all bounds are zero, so the
		// target's scale becomes 0.
		float per=getPercent();
		target._y=_miny+(_maxy-_miny)*per;
		target._alpha=_minalpha+(_maxalpha-_minalpha)*per;
		target.setScale(_minscale+(_maxscale-_minscale)*per);
	}

}
