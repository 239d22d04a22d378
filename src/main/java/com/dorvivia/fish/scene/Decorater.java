/*
 * A drawable sprite whose update and drawing do nothing, so it can sit in sprite roles without
 * changing or rendering anything.
 */
package com.dorvivia.fish.scene;

import com.dorvivia.fish.GameContext;
import com.dorvivia.game.drawable.AbstractDrawable;
import com.dorvivia.game.model.DrawableSprite;

import javax.microedition.khronos.opengles.GL10;

public class Decorater extends AbstractDrawable implements DrawableSprite<GameContext> {

	@Override
	public void update(GameContext context) {
		// do nothing
	}

	@Override
	public void drawing(GL10 gl) {
		// do nothing
	}

}
