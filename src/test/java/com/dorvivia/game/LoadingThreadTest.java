/*
 * Checks LoadingThread's cycle: one load at start, then one more load for each notifyNext, and
 * none after stop. A later start runs a load again. Every load releases a permit on _loads, so
 * loaded counts loads and waits for them up to a timeout.
 */
package com.dorvivia.game;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class LoadingThreadTest {
	private final Semaphore _loads = new Semaphore(0);

	private boolean loaded(long ms) throws InterruptedException {
		return _loads.tryAcquire(ms, TimeUnit.MILLISECONDS);
	}

	/**
	 * The first load asks for the next one itself, before the worker waits: that request is kept.
	 */
	@Test
	public void loadsAtStartAndAfterEachNotifyUntilStopped() throws Exception {
		AtomicInteger n = new AtomicInteger();
		// The one-slot array lets the lambda reach the thread that is built around it.
		LoadingThread[] t = new LoadingThread[1];
		t[0] = new LoadingThread(() -> {
			if (n.incrementAndGet() == 1)
				t[0].notifyNext();
			_loads.release();
		});
		// Calling stop on a thread that never started does not prevent the start that follows.
		t[0].stop();
		t[0].start();
		assertTrue(loaded(2000) && loaded(2000));
		// Without a further notifyNext no third load comes.
		assertFalse(loaded(100));
		t[0].notifyNext();
		assertTrue(loaded(2000));
		t[0].stop();
		// A notify after stop does not start a load.
		t[0].notifyNext();
		assertFalse(loaded(100));
		t[0].stop();
		t[0].start();
		assertTrue(loaded(2000));
		t[0].stop();
	}
}
