/*
 * Joins the per-update sprite contract with IDrawAble, so one object is both advanced and drawn.
 */
package com.dorvivia.game.model;

import com.dorvivia.game.drawable.IDrawAble;

public interface DrawableSprite<E> extends ISprite<E>, IDrawAble {
}
