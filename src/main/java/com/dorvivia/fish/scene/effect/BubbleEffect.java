/*
 * Both callbacks receive an int id together with the reporting BubbleFrames itself.
 */
package com.dorvivia.fish.scene.effect;

import com.dorvivia.fish.scene.BubbleFrames;

/**
 * The scene a BubbleFrames reports to when its bubble stops showing and when it shows again.
 */
public interface BubbleEffect {

	public void decorationFinish(int id, BubbleFrames bubble);

	public void decorationStart(int id, BubbleFrames bubble);
}
