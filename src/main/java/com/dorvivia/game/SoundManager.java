/*
 * The sound operations a screen calls: effects by table index, looping background music that is
 * started and ended, and start, stop and release of the whole manager.
 */
package com.dorvivia.game;

public interface SoundManager {
	/**
	 * Plays an effect by its index; indexes outside the loaded table are ignored.
	 */
	public void playEffect(int id);

	/**
	 * Plays an effect loaded for the low-latency side.
	 */
	public void playEffectNative(int id);

	public void playBackground();

	public void endBackground();

	public void start();

	/**
	 * Stops every effect still playing.
	 */
	public void stop();

	public void release();
}
