/*
 * Wraps parsed styled text as a GL_TRIANGLES drawable whose vertex and texture buffers are filled
 * by a TextPool. Each draw first calls load, which asks the pool to rebuild when the text is
 * marked dirty or the pool reports this object dirty, then re-applies alignment. The pool hands
 * results back through rebind and setSize. _poolts holds the pool timestamp taken at construction,
 * and needReload passes it to the pool's isExpired.
 */
package com.dorvivia.game.font.frame;

import com.dorvivia.game.drawable.CommonDrawable;
import com.dorvivia.game.font.DrawPrefference;
import com.dorvivia.game.font.ParsedStyle;
import com.dorvivia.game.font.TextPool;
import com.dorvivia.game.textures.Texture;

import java.nio.ByteBuffer;

import javax.microedition.khronos.opengles.GL10;

public class DrawableText<E extends ParsedStyle> extends CommonDrawable {
	/**
	 * Shared default with no line wrap and alignment 0. Every text built without a preference
	 * references this one instance, so mutating it through getDrawPreffer affects all such texts.
	 */
	private static final DrawPrefference DEFAULT_PREFFER=getDefault();
	protected boolean _dirty=true;	
	protected E _parsedstyle;
	protected TextPool _pool;
	protected long _poolts;
	protected DrawPrefference _drawPrep=DEFAULT_PREFFER;

	public DrawableText(TextPool pool,Texture texture,E text){
		_drawtype=GL10.GL_TRIANGLES;
		_pool=pool;
		_poolts=pool.getTimeStamp();
		_parsedstyle=text;
		_texture=texture;
	}

	public DrawableText(TextPool pool,Texture texture,E text,DrawPrefference drawPrep){
		_drawtype=GL10.GL_TRIANGLES;
		_pool=pool;
		_poolts=pool.getTimeStamp();
		_parsedstyle=text;
		_texture=texture;
		_drawPrep=drawPrep;
	}
	
	public DrawableText(DrawableText<E> text){
		_drawtype=GL10.GL_TRIANGLES;
		_pool=text._pool;
		_poolts=text._poolts;
		_parsedstyle=text._parsedstyle;
		_texture=text._texture;
		_drawPrep=text._drawPrep;
		_dirty=true;
	}
	
	public DrawableText(DrawableText<E> text,DrawPrefference drawPrep){
		_drawtype=GL10.GL_TRIANGLES;
		_pool=text._pool;
		_poolts=text._poolts;
		_parsedstyle=text._parsedstyle;
		_texture=text._texture;
		_drawPrep=drawPrep;
		_dirty=true;
		// Unlike the other copy constructor, this one asks the pool to recompute the size with the
		// new preference already in place.
		_pool.calcSize(this, _parsedstyle);
	}

	private static DrawPrefference getDefault() {
		DrawPrefference pref=new DrawPrefference();
		pref.setLineWrap(false);
		pref.setAline(0.0f);
		return pref;
	}

	public void refresh() {
		aline(_alinex,_aliney);
	}
	
	@Override
	public void drawing(GL10 gl) {
		load(gl);
		super.drawing(gl);
	}
	
	public void load(GL10 gl){
		// Alignment is re-applied after a rebuild because the offsets depend on width and height.
		// _dirty is cleared only when a rebuild happened.
		if(isDirty()||_pool.isDirty(this)){
			_pool.load(this,_parsedstyle,gl);
			aline(_alinex,_aliney);
			_dirty=false;
		}
	}

	public boolean needReload() {
		return isDirty()||_pool.isExpired(_poolts);
	}

	public boolean isDirty() {
		return _dirty;
	}
	
	public void setDirty(boolean dirty){
		_dirty=dirty;
	}

	/**
	 * Stores the pool's buffers as given, and count becomes the number of points drawn.
	 */
	public void rebind(ByteBuffer bf, ByteBuffer vf, int count) {
		_textureBytes=bf;
		_verticesBytes=vf;
		_pointcount=count;
	}

	/**
	 * Recomputes the offsets from the current alignment factors so the text stays anchored after
	 * its extents change.
	 */
	public void setSize(float width, float height, float centerx, float centery) {
		_width=width;
		_height=height;
		_centerx=centerx;
		_centery=centery;
		aline(_alinex,_aliney);
	}

	public DrawPrefference getDrawPreffer() {
		return _drawPrep;
	}

	public void setDrawPreffer(DrawPrefference _drawPrep) {
		this._drawPrep=_drawPrep;
	}

	public E getParsedStyle() {
		return _parsedstyle;
	}

	public long getPoolts() {
		return _poolts;
	}

	public void setPoolts(long _poolts) {
		this._poolts=_poolts;
	}
}
