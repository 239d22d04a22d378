/*
 * Plays pool effects through the index table soundids and music through a MusicPlayer; getSilent
 * returns a shared do-nothing implementation for when sound is off.
 */
package com.dorvivia.game;

import android.content.Context;

import com.kytomaki.openslsoundpool.ComposedSoundPool;

/**
 * Effects from a sound pool, indexed through soundids, and looping background music. The subclass
 * fills the pool, the table and the music.
 */
public class SoundManagerImpl implements SoundManager {
	/**
	 * It holds no state, so one instance serves every caller and every context.
	 */
	private static final SoundManager SILENT = new SoundManager() {
		public void playEffect(int id) {}
		public void playEffectNative(int id) {}
		public void playBackground() {}
		public void endBackground() {}
		public void start() {}
		public void stop() {}
		public void release() {}
	};
	protected Context _context;
	protected ComposedSoundPool _soundPool;
	protected int[] soundids;
	protected MusicPlayer _music;

	/**
	 * Takes the pool's stream limits; it makes neither the pool nor anything else.
	 */
	protected SoundManagerImpl(int maxStreams, int maxSounds) {
	}

	/**
	 * A shared manager that plays nothing.
	 */
	public static SoundManager getSilent(Context ctx) {
		return SILENT;
	}

	@Override
	public void playEffect(int id) {
		// With five loaded ids, 0 to 4 play and 5 or -1 are skipped; the index is mapped through
		// soundids before it reaches the pool.
		if (id >= 0 && id < soundids.length)
			_soundPool.play(soundids[id], 1f);
	}

	/**
	 * The pool loads both sides alike, so these play the same way.
	 */
	@Override
	public void playEffectNative(int id) {
		playEffect(id);
	}

	@Override
	public void playBackground() {
		// Delegates to MusicPlayer, which stays silent if its asset failed to load.
		_music.play();
	}

	@Override
	public void endBackground() {
		_music.pause();
	}

	/**
	 * Stopped streams need no restart: the next effect plays again.
	 */
	@Override
	public void start() {
	}

	@Override
	public void stop() {
		_soundPool.stop();
	}

	@Override
	public void release() {
		_soundPool.release();
		_music.release();
	}
}
