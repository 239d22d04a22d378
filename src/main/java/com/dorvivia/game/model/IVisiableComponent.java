/*
 * A resize callback contract; the context type E is chosen by each implementer.
 */
package com.dorvivia.game.model;

public interface IVisiableComponent<E> {
	/**
	 * Lays the object out again for a new screen size.
	 */
	public void onChange(E context, float width, float height);
}
