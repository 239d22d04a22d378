/*
 * Plays a net's opening animation where it lands, picking one of three frame sets by bullet index,
 * and recycles finished effects through a second list.
 */
package com.dorvivia.fish.layer;

import com.dorvivia.fish.FishTextures;
import com.dorvivia.fish.GameContext;
import com.dorvivia.fish.view.Net;
import com.dorvivia.fish.view.NetEffect;
import com.dorvivia.game.cache.ArrayCacheable;
import com.dorvivia.game.drawable.frame.Frame;
import com.dorvivia.game.model.DrawableSprite;

import java.util.Iterator;

import javax.microedition.khronos.opengles.GL10;

public class NetEffects implements DrawableSprite<GameContext> {
	private ArrayCacheable<NetEffect> _neteffs;

	private ArrayCacheable<NetEffect> _usedeffs;

	{
		// Each list holds up to 32 effects.
		_neteffs = new ArrayCacheable<NetEffect>(new NetEffect[32]);
		_usedeffs = new ArrayCacheable<NetEffect>(new NetEffect[32]);
	}

	private Frame[][] _frames = new Frame[3][];

	public NetEffects(GameContext context) {
		for (int k = 0; k < _frames.length; k++) {
			// Each kind uses three frames in a row starting at NET_OPEN + 3 × kind, so kinds 0, 1
			// and 2 start at offsets 0, 3 and 6.
			_frames[k] = context.createFrameArray(FishTextures.NET_OPEN + 3 * k, 3);
			for (Frame f : _frames[k]) {
				f.alineCenter();
			}
		}
	}

	public void addNetEff(Net net, int numindex) {
		// Bullets 0-2 open the small net, 3-4 the normal one and 5 or more the golden one, as
		// NetDrawable splits them.
		int kind = numindex < 3 ? 0 : numindex < 5 ? 1 : 2;
		// Reuses the last finished effect if there is one; otherwise allocates a new one.
		NetEffect eff = _usedeffs.size() > 0 ? _usedeffs.remove(_usedeffs.size() - 1) : new NetEffect();
		eff.reset(_frames[kind], 0.25f);
		eff.setPosition(net._x, net._y);
		_neteffs.add(eff);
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
			// A true result from update means the effect has finished, so it moves from the live
			// list to the reuse list.
			if (eff.update(context)) {
				nItor.remove();
				_usedeffs.add(eff);
			}
		}
	}
}
