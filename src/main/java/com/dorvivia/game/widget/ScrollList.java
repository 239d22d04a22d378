/*
 * A scrollable list that lays out adapter elements along the scroll axis with a fixed element size
 * and margin. It turns content touches into element indices and reports select, click and unselect
 * to a listener. It draws only the visible elements, clipped by a mask, with the background,
 * highlight and progress bar delegated to a ListMsg. _eleRangeY is always the element's length
 * along the scroll axis and _eleRangeX its breadth across it, even when the list is horizontal.
 */
package com.dorvivia.game.widget;

import android.util.FloatMath;
import android.view.MotionEvent;

import com.dorvivia.game.drawable.AbstractDrawable;
import com.dorvivia.game.drawable.IDrawAble;
import com.dorvivia.game.drawable.frame.ColorFrame;
import com.dorvivia.game.utils.GLUtilities;

import javax.microedition.khronos.opengles.GL10;

public class ScrollList<E extends AbstractDrawable> extends Scrollable{
	public interface IScrollListener<E extends IDrawAble>{
		void onItemSelect(E selected, float x,float y,int index);
		void onItemClick(E selected, float x,float y,int index);
		void onItemUnSelect(E selected, float x,float y,int index);
	}
	private static final int ON_SELECT = 0;
	private static final int ON_UNSELECT = 1;
	private static final int ON_CLICK = 2;
	private ListAdapter<E> _adapter;
	private float _margin;
	private IScrollListener<E> _listener;
	private int _size;
	private float _eleRangeX;
	private float _eleRangeY;
	private float _padding;
	private ColorFrame _mask;
	/**
	 * Index of the element pressed by the last DOWN, or -1 if none; it is drawn highlighted.
	 */
	private int _lastselect;
	/**
	 * The last offset passed to the ListMsg, so the progress bar is recalculated only when the
	 * offset changes.
	 */
	private float _lastOffset;
	private ListMsg _msgDrawable;
	
	public ScrollList(ListAdapter<E> adapter,IScrollListener<E> listener,LayoutParam param){
		super(param);
		this._adapter = adapter;
		this._margin = param._margin;
		this._listener = listener;
		this._size = adapter.getSize();
		this._lastOffset = -1;
		if(_horizontal){
			this._eleRangeY = param._ewidth;
			this._eleRangeX = param._eheight;
			// Free space across the axis times _aline: a width of 200, an element width of 160 and
			// _aline 0.5 give a padding of 20, which centres the elements.
			this._padding = (_height-param._eheight)*param._aline;
		}else{
			
			this._eleRangeY = param._eheight;
			this._eleRangeX = param._ewidth;
			this._padding = (_width-param._ewidth)*param._aline;
		}
		initContentSize(getContentLength(_size));
		_mask = ColorFrame.createMask(_width, _height);
		_lastselect = -1;
		_msgDrawable = new ListMsg(param);
	}
	/**
	 * Same as the constructor above but uses the given ListMsg for decoration.
	 */
	public ScrollList(ListAdapter<E> adapter,IScrollListener<E> listener,ListMsg msgDrawable,LayoutParam param){
		super(param);
		this._adapter = adapter;
		this._margin = param._margin;
		this._listener = listener;
		this._size = adapter.getSize();
		this._lastOffset = -1;
		if(_horizontal){
			this._eleRangeY = param._ewidth;
			this._eleRangeX = param._eheight;
			this._padding = (_height-param._eheight)*param._aline;
		}else{
			
			this._eleRangeY = param._eheight;
			this._eleRangeX = param._ewidth;
			this._padding = (_width-param._ewidth)*param._aline;
		}
		initContentSize(getContentLength(_size));
		_mask = ColorFrame.createMask(_width, _height);
		_lastselect = -1;
		_msgDrawable = msgDrawable;
	}
	public void setBackground(IDrawAble background){
		_msgDrawable.setBackground(background);
	}
	
	private float getContentLength(int size){
		// n elements with n-1 gaps: 5 elements of 40 with a margin of 10 give 240, and an empty
		// list gives -10.
		return size*(_eleRangeY+_margin)-_margin;
	}
	public float getListRange(int size){
	// Same formula as getContentLength but reads the margin from the layout parameters.
	return size*(_layoutparam._margin+_eleRangeY)-_layoutparam._margin;
	}
	public float getElementSpace(){
		return _eleRangeY+_margin;
	}
	private int getSelected(float contextx,float contenty){
		int element;
		if(contenty<0||contenty>_contentRange){
			return -1;
		}else{
			// Example with a space of 50 and an element length of 40: contenty 130 gives element 2
			// with an offset of 30, a hit; contenty 145 gives an offset of 45, in the gap, so -1.
			float eleTouch = contenty/getElementSpace();
			element = (int)FloatMath.floor(eleTouch);
			float offset = contenty - element*getElementSpace();
			if(offset<_eleRangeY){
				//选中了
			}else{
				element = -1;
			}
		}
		return element;
	}
	@Override
	protected void onContextTouch(float contextx, float contenty,int action) {
		// Touches outside the element band across the axis select nothing; an UP there, or a
		// CANCEL, only unselects the pressed element.
		boolean across = contextx<_padding||contextx>_padding+_eleRangeX;
		if(across&&action==MotionEvent.ACTION_DOWN){
			return;
		}
		switch(action){
		case MotionEvent.ACTION_DOWN:
			_lastselect = getSelected(contextx, contenty);
			if(_lastselect !=-1){
				callListener(contextx,contenty, _lastselect,ON_SELECT);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// A click needs the UP to land on the same element as the DOWN; otherwise the pressed
			// element is unselected.
			int sel = across||action==MotionEvent.ACTION_CANCEL ? -1 : getSelected(contextx, contenty);
			if(sel>-1&&sel==_lastselect){
				callListener(contextx, contenty, _lastselect, ON_CLICK);
			}else{
				if(_lastselect !=-1){
					callListener(contextx,contenty, _lastselect,ON_UNSELECT);
				}
			}
			_lastselect = -1;
			break;
		}
	}
	private void callListener(float contextx, float contenty,int ele,int id){
		// Position within the element along the axis; in a vertical list it is flipped to count
		// from the element's far edge.
		float inoffset =  (contenty-ele*getElementSpace());
		float x;
		float y;
		if(_horizontal){
			x = inoffset;
			y = contextx-_padding;
		}else{
			x = contextx-_padding;
			y = _eleRangeY-inoffset;
		}
		switch(id){
		case ON_SELECT:
			_listener.onItemSelect(_adapter.getElement(ele),x,y,ele);
			break;
		case ON_UNSELECT:
			_listener.onItemUnSelect(_adapter.getElement(ele), x,y,ele);
			break;
		case ON_CLICK:
			_listener.onItemClick(_adapter.getElement(ele), x,y,ele);
			break;
		}
	}
	/**
	 * 修改了内容的大小变动时可以执行此方法
	 * */
	public void notifyChange(){
		int size = _adapter.getSize();
		// Content is resized only when the count changed, but _lastOffset is always reset so the
		// progress bar is recalculated on the next draw.
		if(size!=_size){
			float content = getContentLength(size);
			changeContent(size, content);
		}
		_size = size;
		this._lastOffset = Float.MIN_VALUE;
	}
	@Override
	protected void drawContent(GL10 gl, float offset) {
		_msgDrawable.drawBackground(gl);
		drawElements(gl,offset);
		// The progress bar is recalculated only when the scroll offset has changed.
		if(offset!=_lastOffset){
			this._lastOffset = offset;
			_msgDrawable.update(_contentRange, _scrollRange, offset);
		}
		// No progress bar is drawn for an empty list.
		if(_size>0)
			_msgDrawable.drawProgress(gl);
	}
	private void drawElements(GL10 gl,float offset){
		// cstart is where the content begins relative to the view and is negative once scrolled;
		// cend is the visible length past that point.
		float cstart = offset+_begin;
		float cend = _showRange-cstart;
		if(cend<0){
			return;
		}
		int startE ;
		if(cstart<0){
			// First visible element: cstart -130, margin 10 and space 50 give 140/50 = 2.8, so
			// drawing starts at element 2.
			float f = (-cstart+_margin)/getElementSpace();
			startE = (int)FloatMath.floor(f);
		}else{
			startE  = 0;
		}
		float f = cend/getElementSpace();
		// One past the last element that fits in cend, capped at the list size: cend 430 and space
		// 50 give an exclusive end of 9.
		int endE = 1+ (int)FloatMath.floor(f);
		endE = Math.min(endE,_size);
		// Clips drawing to the list bounds; it is paired with disableMask after the matrix is
		// popped.
		GLUtilities.enableMask(gl, _mask);
		gl.glPushMatrix();
		float initoffset = cstart+startE*getElementSpace();
		if(_horizontal){
			gl.glTranslatef(initoffset,_padding,0);
		}else{
			// GL y grows upward, so a vertical list places its first element down from the top
			// edge.
			gl.glTranslatef(_padding,_height-initoffset-_eleRangeY,0);
		}
		for(int i = startE;i<endE;i++){
			AbstractDrawable element = _adapter.getElement(i);
			// The highlight is drawn before the element so it sits behind it, and only while
			// _countTouch is false.
			if(i==_lastselect&&(!_countTouch)){
				this._msgDrawable.drawHightLight(i, gl);
			}
			element.drawing(gl);
			if(_horizontal){
				// Each element moves the origin on by one element space along the axis.
				gl.glTranslatef(getElementSpace(), 0, 0); 
			}else{
				gl.glTranslatef(0, -getElementSpace(),0);
			}
		}
		gl.glPopMatrix();
		GLUtilities.disableMask(gl);
	}
	
}
