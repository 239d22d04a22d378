/*
 * Text whose RepaintStyle content is changed in place: update and updateTail modify the style and
 * mark it dirty. Its load does a full pool load and realignment when the pool reports it dirty. A
 * purely local change only rebinds through the pool. The dirty flag is cleared in every case.
 */
package com.dorvivia.game.font.frame;

import com.dorvivia.game.font.DrawPrefference;
import com.dorvivia.game.font.RepaintStyle;
import com.dorvivia.game.font.TextPool;
import com.dorvivia.game.textures.Texture;

import javax.microedition.khronos.opengles.GL10;

public class FixStyleText extends DrawableText<RepaintStyle> {

	public FixStyleText(TextPool pool, Texture texture,
			RepaintStyle text,DrawPrefference drawPreference) {
		super(pool, texture, text,drawPreference);
		// Overrides the pool timestamp the superclass captured, setting it to zero.
		_poolts=0;
	}

	public FixStyleText(TextPool pool, Texture texture,
			RepaintStyle text) {
		super(pool, texture, text);
		_poolts=0;
	}
	
	public void update(String str){
		_parsedstyle.update(str);
		_dirty=true;
	}

	public void updateTail(String str) {
		_parsedstyle.updateTail(str);
		_dirty=true;
	}

	@Override
	public void load(GL10 gl) {
		if(_pool.isDirty(this)){
			_pool.load(this,_parsedstyle,gl);
			aline(_alinex,_aliney);
		}else if(isDirty())
			_pool.rebind(this,_parsedstyle,gl);
		// Cleared even when neither branch ran.
		_dirty=false;
	}
}
