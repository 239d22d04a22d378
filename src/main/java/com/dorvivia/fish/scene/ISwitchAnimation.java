/*
 * Transition between an old and a new FishScene: update advances it and returns a boolean, and
 * drawing is given both scenes to render.
 */
package com.dorvivia.fish.scene;

import com.dorvivia.fish.GameContext;

import javax.microedition.khronos.opengles.GL10;

/**
 * 场景切换动画
 *
 */
public interface ISwitchAnimation {

	public void onChange(float width, float height);

	public boolean update(GameContext context, FishScene oldScene, FishScene newScene);

	public void restore();

	public void drawing(GL10 gl, FishScene oldScene, FishScene newScene);

}
