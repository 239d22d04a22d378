/*
 * Supplies a list's element count and the drawable at each index.
 */
package com.dorvivia.game.widget;

import com.dorvivia.game.drawable.IDrawAble;

public interface ListAdapter<E extends IDrawAble> {
	int getSize();
	E getElement(int index);
}
