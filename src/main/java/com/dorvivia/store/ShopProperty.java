/*
 * Holds the two flags the shop reads from every item: whether it can be used, true unless a
 * subclass clears it, and whether it is selected. isPropVisiable answers true for every item here.
 */
package com.dorvivia.store;

/**
 * An item the shop lists: guns, tools and the coin limit. The shop marks the selected one with
 * _hightLight; PropertyBg draws the highlight under it and a lock over a visible, unavailable one.
 */
public abstract class ShopProperty {
	public boolean _avaiable = true;
	public boolean _hightLight;

	public boolean isHightLight() {
		return _hightLight;
	}

	public boolean isAvaiable() {
		return _avaiable;
	}

	public boolean isPropVisiable() {
		return true;
	}
}
