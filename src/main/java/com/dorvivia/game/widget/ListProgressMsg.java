/*
 * Draws a scrollbar from two nine-patches, a track and a thumb. update sizes and places the thumb
 * from the content length, visible length and scroll offset, and records the time. drawProgress
 * shows the bar fully for _keeptime ms, fades it over _hidetime ms, and then hides it, unless
 * _keepProgress is set.
 */
package com.dorvivia.game.widget;

import com.dorvivia.game.drawable.frame.NinePatch;
import com.dorvivia.game.textures.Texture;

import javax.microedition.khronos.opengles.GL10;

public class ListProgressMsg extends ListMsg {
	private NinePatch _progBg;
	private NinePatch _progFg;
	private boolean _barvisiable;
	private float _barwidth;
	private float _barmargin;
	public ListProgressMsg(Scrollable.LayoutParam param,Texture bgs, Texture bars) {
		super(param);
		_progBg = NinePatch.createSweep9P(bgs);
		_progBg.setStretchPadding(15, 0);
		// The margin centres the thumb inside the track: a track 20 high and a bar 12 high give a
		// margin of 4, and a bar 20 wide gives a minimum thumb length of 28.
		_barmargin = (bgs._height - bars._height)/2;
		_barwidth = bars._width+2*_barmargin;
		_progFg = NinePatch.createSweep9P(bars);
		_progFg.setStretchPadding(15, 0);
		_progFg.setOffset(_barmargin, _barmargin);
		
		if(_horizontal){
			_progBg.setSize(_width-param._prefix-param._suffix, bgs._height);
			_progBg.setPosition(param._prefix, 0);
		}else{
			_progBg.setSize(_height-param._prefix-param._suffix, bgs._height);
			_progBg.setPosition(param._width-bgs._height, param._height-param._prefix);
			_progBg._degree = -90;
		}
		this._keeptime = 1800;
		this._hidetime = 700;
	}
	@Override
	public void update(float contentRange, float showRange, float cstart) {
		if(contentRange<showRange){
			_barvisiable = false;
		}else{
			_barvisiable = true;
			if(cstart<0){
				// The thumb length is proportional to the visible share, with a floor of
				// _barwidth: showRange 300 and contentRange 900 give 100.
				float barlen = ((showRange/contentRange)*showRange);
				if(barlen<=_barwidth){
					barlen = _barwidth;
				}
				_progFg.setSize(barlen-2*_barmargin, 0);
				float range = showRange-barlen;
				// Content scrolled past its end puts the thumb at the far end of its travel.
				if(cstart+contentRange<showRange){
					_progFg.setPosition(_barmargin+range, _barmargin);
				}else{
					// Example: cstart -300, content 900, show 300 and bar 100 give a range of 200,
					// so the thumb sits at 300/600*200 = 100 plus the margin.
					_progFg.setPosition(-cstart/(contentRange-showRange)*range+_barmargin, _barmargin);
				}
			}else{
				// With no negative offset the list is at or before its start, so the thumb sits at
				// the start.
				float barlen = ((showRange/contentRange)*showRange);
				if(barlen<=_barwidth){
					barlen = _barwidth;
				}
				_progFg.setSize(barlen-2*_barmargin, 0);
				_progFg.setPosition(_barmargin, _barmargin);
			}
		}
		_lastshow = System.currentTimeMillis();
	}
	@Override
	public void drawProgress(GL10 gl) {
		if(_barvisiable){
			boolean usealpha = false;
			if(!_keepProgress){
				long cur = System.currentTimeMillis();
				if(cur>(_lastshow+_keeptime+_hidetime)){
					return;
				}else if(cur>(_lastshow+_keeptime)){
					// Alpha falls linearly from 1 to 0: with keep 1800 and hide 700, 2150 ms after
					// the last update it is (700+1800-2150)/700 = 0.5. All four components are
					// scaled to match the premultiplied blending.
					float alpha = (float)(_hidetime+_keeptime+_lastshow-cur)/_hidetime;
					gl.glColor4f(alpha, alpha, alpha, alpha);
					usealpha =true;
				}
			}
			_progBg.startWith(gl);
			_progBg.drawWith(gl);
			// The thumb is drawn after the track and before the track's endWith, so it lies on top
			// of the track.
			_progFg.drawing(gl);
			_progBg.endWith(gl);
			if(usealpha){
				// Restores full colour so later drawing is not faded.
				gl.glColor4f(1,1,1, 1);
			}
		}
	}
	
}
