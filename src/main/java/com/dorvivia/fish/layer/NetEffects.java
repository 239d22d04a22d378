package com.dorvivia.fish.layer;

import com.dorvivia.fish.GameContext;
import com.dorvivia.fish.view.Net;
import com.dorvivia.fish.view.NetEffect;
import com.dorvivia.game.cache.ArrayCacheable;
import com.dorvivia.game.model.DrawableSprite;

import java.util.Iterator;

import javax.microedition.khronos.opengles.GL10;

/**
 * Draws and updates net effects. An effect whose update returns true is moved into _usedeffs.
 */
public class NetEffects implements DrawableSprite<GameContext> {
	private ArrayCacheable<NetEffect> _neteffs;

	private ArrayCacheable<NetEffect> _usedeffs;

	{
		// Both lists are given 32 slots.
		_neteffs = new ArrayCacheable<NetEffect>(new NetEffect[32]);
		_usedeffs = new ArrayCacheable<NetEffect>(new NetEffect[32]);
	}

	public NetEffects(GameContext context) {
	}

	public void addNetEff(Net net, int numindex) {
	}

	@Override
	public void drawing(GL10 gl) {
		Iterator<NetEffect> nItor = _neteffs.iterator();
		while (nItor.hasNext()) {
			NetEffect eff = nItor.next();
			eff.drawing(gl);
		}
	}

	@Override
	public void update(GameContext context) {
		Iterator<NetEffect> nItor = _neteffs.iterator();
		while (nItor.hasNext()) {
			NetEffect eff = nItor.next();
			// An effect stops being drawn on the update where it reports true.
			if (eff.update(context)) {
				nItor.remove();
				_usedeffs.add(eff);
			}
		}
	}
}
