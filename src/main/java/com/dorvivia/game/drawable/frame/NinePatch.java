/*
 * Keeps the texture's original size, a stretch region and a content region for a patch that can
 * grow but never shrink below the texture. The stretch and content setters only record values.
 * setSize clamps the size, realigns and calls the subclass's rebind to rebuild the geometry, so
 * stretch changes show on the next resize. The constructor calls init before rebind because rebind
 * fills the buffers that init allocates.
 */
package com.dorvivia.game.drawable.frame;

import com.dorvivia.game.drawable.CommonDrawable;
import com.dorvivia.game.textures.Texture;

public abstract class NinePatch extends CommonDrawable {

	protected float _originalw;

	protected float _originalh;

	protected float _stretchx;

	protected float _stretchy;

	protected float _stretchwidth;

	protected float _stretchheight;

	private float _contentx;

	private float _contenty;

	private float _contentwidth;

	private float _contentheight;

	/**
	 * The defaults make the whole texture the stretch and content region.
	 */
	public NinePatch(Texture t) {
		init();
		_width = _originalw = t._width;
		_height = _originalh = t._height;
		_texture = t;
		_stretchx = 0;
		_stretchy = 0;
		_stretchwidth = _width;
		_stretchheight = _height;
		_contentx = 0;
		_contenty = 0;
		_contentwidth = _width;
		_contentheight = _height;
		rebind();
	}

	public static NinePatch createSweep9P(Texture t, boolean horizontal) {
		return new Sweep9patch(t, horizontal);
	}

	public static NinePatch createSweep9P(Texture t) {
		return new Sweep9patch(t);
	}

	public static NinePatch createGeneral9P(Texture t) {
		return new General9patch(t);
	}

	protected abstract void init();

	protected abstract void rebind();

	public void setStretch(float x, float y, float sw, float sh) {

		_stretchwidth = sw;
		_stretchheight = sh;
		_stretchx = x;
		_stretchy = y;

	}

	public void setStretch(float sw, float sh) {

		_stretchwidth = sw;
		_stretchheight = sh;
		// Centres the stretch region; for example, an original width of 64 with sw 20 gives
		// _stretchx 22.
		_stretchx = (_originalw - sw) / 2;
		_stretchy = (_originalh - sh) / 2;

	}

	public void setStretchPadding(float pleft, float ptop, float pright, float pbottom) {
		_stretchx = pleft;
		// The bottom padding sets the y origin, so y grows upward from the bottom edge.
		_stretchy = pbottom;

		_stretchwidth = _originalw - pleft - pright;
		_stretchheight = _originalh - pbottom - ptop;

	}

	public void setStretchPadding(float px, float py) {
		setStretchPadding(px, py, px, py);
	}

	public void setStretchPadding(float p) {
		setStretchPadding(p, p, p, p);
	}

	public void setContext(float x, float y, float width, float height) {

		_contentx = x;
		_contenty = y;
		_contentwidth = width;
		_contentheight = height;
	}

	public void setContext(float width, float height) {
		_contentx = (_originalw - width) / 2;
		_contenty = (_originalh - height) / 2;
		_contentwidth = width;
		_contentheight = height;
	}

	public void setContextPadding(float px, float py) {
		setContextPadding(px, py, px, py);
	}

	public void setContextPadding(float p) {
		setContextPadding(p, p, p, p);
	}

	public void setContextPadding(float pleft, float ptop, float pright, float pbottom) {
		_contentx = pleft;
		_contenty = pbottom;

		_contentwidth = _originalw - pleft - pright;
		_contentheight = _originalh - pbottom - ptop;
	}

	@Override
	public void refresh() {
		aline(_alinex, _aliney);
	}

	public void setContentSize(float w, float h) {
		// Grows the patch by the extra content beyond the content region. For example, an original
		// width of 64, a content width of 40 and w 100 give 124. Results below the original size
		// are clamped to it.
		float sw = _originalw + w - _contentwidth;
		if (sw < _originalw)
			sw = _originalw;

		float sh = _originalh + h - _contentheight;
		if (sh < _originalh)
			sh = _originalh;

		setSize(sw, sh);
	}

	public void setSize(float w, float h) {
		if (w < _originalw)
			w = _originalw;

		if (h < _originalh)
			h = _originalh;

		_width = w;
		_height = h;

		aline(_alinex, _aliney);
		rebind();
	}

}
