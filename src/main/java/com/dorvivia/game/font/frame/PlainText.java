/*
 * Single-style text that keeps its FontStyle and re-parses its string through the pool. setText
 * parses with the stored style into the existing ParsedStyle, recomputes the size and marks the
 * text dirty, so the next load rebuilds the buffers. Alignment is overridden to shift the y offset
 * by an extra amount scaled with the y factor.
 */
package com.dorvivia.game.font.frame;

import com.dorvivia.game.font.DrawPrefference;
import com.dorvivia.game.font.FontStyle;
import com.dorvivia.game.font.ParsedStyle;
import com.dorvivia.game.font.TextPool;
import com.dorvivia.game.textures.Texture;

public class PlainText extends StyledText {
	
	private FontStyle _style;

	public PlainText(TextPool pool, Texture texture,
			FontStyle style,ParsedStyle text) {
		super(pool, texture, text);
		_style=style;
	}

	public FontStyle getStyle() {
		return new FontStyle(_style);
	}

	public void setStyle(FontStyle style) {
		_style=style;
		_dirty=true;
	}

	public PlainText(TextPool pool, Texture texture,
			FontStyle style,ParsedStyle text,DrawPrefference drawPref) {
		super(pool, texture, text, drawPref);
		_style=style;
	}
	
	public void setText(String str){
		_pool.parseSimple(_style,str,_parsedstyle);
		_pool.calcSize(this, _parsedstyle);
		_dirty=true;
	}
	
	public void setColor(int color) {
		_style.color(color);
		// Besides the stored style, only the first parsed style entry is recolored.
		_parsedstyle._styles[0].color(color);
		_dirty=true;
	}
	
	private float _otfOffsetY;

	/**
	 * @return the _otfOffsetY
	 */
	public float getOtfOffsetY() {
		return _otfOffsetY;
	}
	

	/**
	 * @param offset the _otfOffsetY to set
	 */
	public void setOtfOffsetY(float offset) {
		_otfOffsetY=offset;
	}
	
	
	@Override
    public void aline(float xa,float ya){
    	// With xa 0.5, width 100 and centerx 20, offsetx is -30. With ya 1, height 40, centery 10
    	// and _otfOffsetY 4, offsety is -40+10-4 = -34.
    	_offsetx=-xa*_width+_centerx;
    	_offsety=-ya*_height+_centery-_otfOffsetY*ya;
    }

}
