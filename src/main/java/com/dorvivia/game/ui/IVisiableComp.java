/*
 * A screen component's lifecycle: relayout on a size change, loading and destroying against a
 * context (each taking an int array and returning an int), drawing, touch handling and
 * invalidation.
 */
package com.dorvivia.game.ui;

import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

public interface IVisiableComp<E> {
	public void onChange(float width, float height);

	public int onLoad(E context, int[] mark);

	public int onDestroy(E context, int[] mark);

	public void render(GL10 gl);

	/**
	 * Returns true when the touch was consumed.
	 */
	public boolean onTouch(float x, float y, MotionEvent e);

	public void invalid();
}
