/*
 * Checks that Timer counts only the game time passed to its adapter after recount, in
 * milliseconds. getTimeLeft goes below zero once the total has run out.
 */
package com.dorvivia.game.model;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import com.dorvivia.game.IGameAdapter;

import org.junit.Test;

import javax.microedition.khronos.opengles.GL10;

public class TimerTest {

	@Test
	public void countsGameTimeFromRecountAndGoesNegativeAfterItsTotal() {
		// An adapter with empty callbacks, used only as the clock that drives the timer.
		IGameAdapter<AbstractContext> a = new IGameAdapter<AbstractContext>(null, 0) {
			public void onResume() {}
			public void onPause() {}
			public void onStop() {}
			public void update(AbstractContext c) {}
			public void onChange(float w, float h) {}
			public int onLoad(AbstractContext c, int[] m) { return 0; }
			public int onDestroy(AbstractContext c, int[] m) { return 0; }
			public void render(GL10 gl) {}
			public boolean onTouch(float x, float y, MotionEvent e) { return false; }
		};
		Timer t = new Timer(a);
		t.setTotalInSecond(2);
		// These 5 s in nanoseconds pass before recount and are not counted.
		a.onTimePass(5000000000L);
		t.recount();
		a.onTimePass(1500000000L);
		// 2000 ms total minus 1500 ms passed leaves 500 ms.
		assertEquals(500, t.getTimeLeft());
		a.onTimePass(600000000L);
		// A further 600 ms takes the timer 100 ms past its total.
		assertEquals(-100, t.getTimeLeft());
	}
}
