/*
 * A single-method contract, generic in the context so each game passes its own state to update.
 */
package com.dorvivia.game.model;

/**
 * Something advanced once per update, by the context's stride.
 */
public interface ISprite<E> {
	public void update(E context);
}
