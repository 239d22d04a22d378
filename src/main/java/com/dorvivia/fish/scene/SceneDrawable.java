/*
 * Base for scene backgrounds: a CombineDrawable that also acts as a GameContext sprite and visible
 * component. It keeps the context and requires subclasses to reset themselves in restore.
 */
package com.dorvivia.fish.scene;

import com.dorvivia.fish.GameContext;
import com.dorvivia.game.drawable.container.CombineDrawable;
import com.dorvivia.game.model.ISprite;
import com.dorvivia.game.model.IVisiableComponent;

public abstract class SceneDrawable extends CombineDrawable implements
		ISprite<GameContext>, IVisiableComponent<GameContext> {

	protected GameContext _context;

	public SceneDrawable(final GameContext context) {
		this._context= context;
	}

	public abstract void restore();

}
