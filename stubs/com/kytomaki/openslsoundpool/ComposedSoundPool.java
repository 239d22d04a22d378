package com.kytomaki.openslsoundpool;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

/**
 * Small working replacement for the project's composed Java/OpenSL sound pool, which no registry
 * serves. Both sides hand on to one android.media.SoundPool: a sound loaded for the native
 * (low-latency) side is loaded and played the same way.
 */
public class ComposedSoundPool {
	private final SoundPool _pool;
	private final int[] _streams;
	private int _next;

	public ComposedSoundPool(int maxStreams) {
		_pool = new SoundPool.Builder().setMaxStreams(maxStreams)
				.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build())
				.build();
		_streams = new int[maxStreams];
	}

	/**
	 * Loads a raw resource and returns the pool's sound id.
	 */
	public int load(Context context, int resId, boolean nativeSide) {
		return _pool.load(context, resId, 1);
	}

	/**
	 * Plays a loaded sound once and returns its stream id (0 when it could not play).
	 */
	public synchronized int play(int soundId, float volume) {
		int stream = _pool.play(soundId, volume, volume, 1, 0, 1f);
		if (stream != 0) {
			_streams[_next] = stream;
			_next = (_next + 1) % _streams.length;
		}
		return stream;
	}

	/**
	 * Stops every stream still playing.
	 */
	public synchronized void stop() {
		for (int i = 0; i < _streams.length; i++) {
			if (_streams[i] != 0)
				_pool.stop(_streams[i]);
			_streams[i] = 0;
		}
	}

	public void release() {
		_pool.release();
	}
}
