/*
 * Runs a loader callback on one background thread and repeats it on request. start stops and joins
 * any earlier worker, then starts a new one that loads once and waits on this object's monitor.
 * notifyNext sets a pending flag and wakes the worker. stop clears _worker, wakes the worker and
 * joins it, and the worker ends once _worker no longer refers to it.
 */
package com.dorvivia.game;

/**
 * Runs loadBitmap on a worker: once at start, then once more after each notifyNext, until stop.
 * It wraps a thread rather than being one, so it can be started again after stop.
 */
public class LoadingThread {
	public interface TaskExtcuter {
		public void loadBitmap();
	}

	private final TaskExtcuter _executer;
	private Thread _worker;
	/**
	 * Pending-request flag, read and written only under this object's lock.
	 */
	private boolean _next;

	/**
	 * Only stores the executer.
	 */
	public LoadingThread(TaskExtcuter ex) {
		_executer = ex;
	}

	/**
	 * Stops any running worker first.
	 */
	public void start() {
		stop();
		Thread t = new Thread(this::work, "LoadingThread");
		synchronized (this) {
			_next = false;
			_worker = t;
		}
		t.start();
	}

	/**
	 * Asks for one more load; a request made while a load runs is kept, not lost.
	 */
	public synchronized void notifyNext() {
		_next = true;
		notifyAll();
	}

	/**
	 * Ends the worker and waits for its current load to finish. Safe when nothing runs.
	 */
	public void stop() {
		Thread t;
		synchronized (this) {
			t = _worker;
			_worker = null;
			notifyAll();
		}
		if (t != null) {
			try {
				t.join();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	private void work() {
		Thread me = Thread.currentThread();
		while (true) {
			_executer.loadBitmap();
			synchronized (this) {
				try {
					while (!_next && _worker == me)
						wait();
				} catch (InterruptedException e) {
					return;
				}
				if (_worker != me)
					return;
				// Several notifyNext calls during one load add up to a single further load.
				_next = false;
			}
		}
	}
}
