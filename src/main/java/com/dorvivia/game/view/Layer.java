/*
 * Abstract base for a game layer. Subclasses supply resizing, drawing, updating and reset, while
 * the base holds the context, a visibility flag, the size and an offset. Textures come from the
 * shared context, and onLoad and getAnimaSize do nothing unless they are overridden.
 */
package com.dorvivia.game.view;

import android.graphics.Rect;

import com.dorvivia.fish.GameContext;
import com.dorvivia.game.textures.GLTextures;
import com.dorvivia.game.textures.Texture;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public abstract class Layer {
	public Layer(GameContext context){
		this._context = context;
		this._visiable = true;
	}
	protected GameContext _context = null;
	protected float _offsetx = .0f ;
	protected float _offsety = .0f ;
	public boolean _visiable ;
	protected float _width = .0f;
	protected float _height = .0f;
	public abstract void onChange(float width,float height);
	public abstract void draw(GL10 gl);
	public abstract void update(GameContext context);
	protected Texture getTexture(int i){
		return _context.getTexture(i);
	}
	public void onLoad(ArrayList<GLTextures> p_vecTextures){
		
	}
	/**
	 * The rectangle is tested against the layer's own bounds starting at (0,0), with the size cut
	 * to int; the offset is not applied.
	 */
	public boolean intersects(Rect r){
		return r.intersects(0, 0,(int)_width,(int)_height);
	}
	public void offset(float ox,float oy){
		this._offsetx = ox;
		this._offsety = oy;
	}
	public abstract void reset();
	public int getAnimaSize(){
		return 0;
	}
	
	
}
