/*
 * Turns touches into a one-axis scroll offset and hands the rest to subclasses. onTouch tracks
 * drags from the down point, clamps the offset so the content stays within the viewport, and
 * passes each event to onContextTouch in content coordinates; drawComponent passes the offset to
 * drawContent. Subclasses call initContentSize or changeContent when the content length changes.
 */
package com.dorvivia.game.widget;

import android.view.MotionEvent;

import com.dorvivia.game.drawable.container.CombineDrawable;

import javax.microedition.khronos.opengles.GL10;

/**
 * A viewport of _width x _height over content that scrolls along one axis. The offset is 0 at the
 * start and negative when scrolled forward; content coordinates run from the content start, and
 * for a vertical list from the top down.
 */
public abstract class Scrollable extends CombineDrawable {
	public static class LayoutParam {
		/**
		 * Gap between elements, element size, cross-axis alignment fraction, viewport size and the
		 * progress bar's insets at both ends.
		 */
		public float _margin, _ewidth, _eheight, _aline, _width, _height, _prefix, _suffix;
		public boolean _horizontal;
	}

	/**
	 * Units a touch must move before it scrolls.
	 */
	private static final float DRAG_START = 10;
	protected LayoutParam _layoutparam;
	protected boolean _horizontal;
	/**
	 * True while the current touch scrolls.
	 */
	protected boolean _countTouch;
	protected float _contentRange;
	/**
	 * The progress track's length.
	 */
	protected float _scrollRange;
	protected float _showRange;
	/**
	 * Start padding of the content; none here.
	 */
	protected float _begin;
	private float _offset, _downpos, _downoffset;

	public Scrollable(LayoutParam p) {
		_layoutparam = p;
		_width = p._width;
		_height = p._height;
		_horizontal = p._horizontal;
		_showRange = _horizontal ? _width : _height;
		// For example, a 400-high vertical list with prefix 20 and suffix 30 leaves a 350 track.
		_scrollRange = _showRange - p._prefix - p._suffix;
	}

	protected void initContentSize(float contentLength) {
		_contentRange = contentLength;
		_offset = 0;
	}

	protected void changeContent(int size, float contentLength) {
		_contentRange = contentLength;
		// Keeps the current scroll but pulls it back inside the new range.
		_offset = clamp(_offset);
	}

	private float clamp(float offset) {
		// The offset ranges from min(0, show - begin - content) up to 0. For example, show 400 and
		// content 1000 allow -600 to 0, and content shorter than the view allows only 0.
		return Math.max(Math.min(0, _showRange - _begin - _contentRange), Math.min(0, offset));
	}

	/**
	 * Takes a touch in the parent's space. A touch that moves far enough drags the content, and
	 * its release reaches the content as ACTION_CANCEL, so a scroll does not click.
	 */
	public void onTouch(float x, float y, MotionEvent e) {
		float lx = toLocalX(x), ly = toLocalY(y), pos = _horizontal ? lx : -ly;
		int action = e.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			_countTouch = false;
			_downpos = pos;
			_downoffset = _offset;
		} else if (Math.abs(pos - _downpos) > DRAG_START)
			_countTouch = true;
		if (_countTouch) {
			// For example, a down at pos 100 with offset -50, followed by a move to pos 130, gives
			// offset -20.
			_offset = clamp(_downoffset + pos - _downpos);
			if (action == MotionEvent.ACTION_UP)
				action = MotionEvent.ACTION_CANCEL;
		}
		// For example, a vertical list with height 400, ly 300 and offset -120 gives 220 from the
		// content top.
		float along = (_horizontal ? lx : _height - ly) - _offset - _begin;
		onContextTouch(_horizontal ? ly : lx, along, action);
	}

	@Override
	protected void drawComponent(GL10 gl) {
		drawContent(gl, _offset);
	}

	protected abstract void onContextTouch(float contentx, float contenty, int action);

	protected abstract void drawContent(GL10 gl, float offset);
}
