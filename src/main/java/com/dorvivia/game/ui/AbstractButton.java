/*
 * Adds hit testing, a pressed flag and a disabled flag to a CombineDrawable. Outside code flips
 * the pressed flag and calls onClick, while subclasses read isInArea and isDisable when they draw.
 */
package com.dorvivia.game.ui;

import com.dorvivia.game.drawable.container.CombineDrawable;

/**
 * A touchable drawable with an id. The pressed state comes from the touch checker, through
 * inArea and outOfArea.
 */
public abstract class AbstractButton extends CombineDrawable {
	protected int _buttonId;
	private float _padding;
	private boolean _inarea;
	private boolean _disable;

	public AbstractButton() {
	}

	public AbstractButton(float width, float height, int id) {
		_width = width;
		_height = height;
		_buttonId = id;
	}

	public int getId() {
		return _buttonId;
	}

	public void setId(int id) {
		_buttonId = id;
	}

	/**
	 * Tests a point of the parent's space against the content rectangle, widened by the padding on
	 * every side. Scale may be negative (mirrored); rotation is ignored. A hidden or disabled
	 * button is never touched.
	 */
	public boolean isTouched(float x, float y) {
		if (!_visiable || isDisable())
			return false;
		// After adding the centre, the content spans 0..width by 0..height. For example, width 100
		// with padding 5 accepts local x from -5 to 105.
		float lx = toLocalX(x) + _centerx, ly = toLocalY(y) + _centery;
		return lx >= -_padding && lx <= _width + _padding && ly >= -_padding
				&& ly <= _height + _padding;
	}

	/**
	 * Widens the hit box by p on all four sides.
	 */
	public void setTouchPadding(float p) {
		_padding = p;
	}

	public void inArea() {
		_inarea = true;
	}

	public void outOfArea() {
		_inarea = false;
	}

	public boolean isInArea() {
		return _inarea;
	}

	public boolean isDisable() {
		return _disable;
	}

	public void setDisable(boolean disable) {
		_disable = disable;
	}

	/**
	 * Runs on a completed click, before the listener hears of it.
	 */
	public void onClick() {
	}
}
