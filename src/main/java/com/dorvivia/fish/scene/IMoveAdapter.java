/*
 * Movement hooks for each fish that a scene supplies: move advances a fish, and the other methods
 * report scare, group alignment, ability and removal behaviour.
 */
package com.dorvivia.fish.scene;

import com.dorvivia.fish.GameContext;
import com.dorvivia.fish.fishes.Fish;

/**
 * 移动行动，表现接口
 *
 */
public interface IMoveAdapter {

	public void move(Fish f, GameContext context);

	public boolean canScare(Fish f);

	public boolean alineGroup(Fish f);

	public int getAbility();

	public void onRemove();

}
