/*
 * Wraps a MediaPlayer that loops one asset file. Any failure in the constructor leaves _player
 * null, and every other method checks for null, so a broken file only means silence.
 */
package com.dorvivia.game;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

/**
 * Looping music from an asset file. If the file cannot be opened or prepared, the trace is printed
 * and the player stays silent.
 */
public class MusicPlayer {
	private MediaPlayer _player;

	public MusicPlayer(Context ctx, String assetName) {
		MediaPlayer player = new MediaPlayer();
		try {
			AssetFileDescriptor fd = ctx.getAssets().openFd(assetName);
			try {
				player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
			} finally {
				fd.close();
			}
			player.setLooping(true);
			player.prepare();
			// Set only after prepare succeeds, so a non-null player is always ready to start.
			_player = player;
		} catch (Exception e) {
			// IOException, and the IllegalArgumentException or IllegalStateException of a source
			// the player does not take.
			e.printStackTrace();
			player.release();
		}
	}

	public void setVolume(float left, float right) {
		if (_player != null)
			_player.setVolume(left, right);
	}

	public void play() {
		if (_player != null && !_player.isPlaying())
			_player.start();
	}

	public void pause() {
		if (_player != null && _player.isPlaying())
			_player.pause();
	}

	public void release() {
		if (_player != null)
			_player.release();
		// Nulled after release, so later calls do nothing and a second release is harmless.
		_player = null;
	}
}
