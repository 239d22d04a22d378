/*
 * update advances every tool in play, lets it act on the fish it suits and recycles it once
 * finished; drawing draws the tools in list order. Tools come from three pools or, for the help
 * mode, are built fresh. Both paths go through put, which sets the reach, places the tool, adds it
 * to _inplay and plays its sound. Bait and light-bomb targets are pooled here as well, and tools
 * take them through createBaitTarget and createLightBombTarget. clear empties play at once.
 */
package com.dorvivia.fish.tools;

import com.dorvivia.fish.GameContext;
import com.dorvivia.fish.R;
import com.dorvivia.fish.SoundAdapter;
import com.dorvivia.fish.adapter.GameAdapter;
import com.dorvivia.fish.fishes.Fish;
import com.dorvivia.fish.help.Helper;
import com.dorvivia.fish.tools.mock.MockBaitProperty;
import com.dorvivia.fish.tools.mock.MockBombProperty;
import com.dorvivia.fish.tools.mock.MockLightBombProperty;
import com.dorvivia.game.cache.ArrayCacheable;
import com.dorvivia.game.drawable.frame.Frame;
import com.dorvivia.game2d.collision.narrowphase.Gjk;

import java.util.Iterator;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.util.pool.Pool;

/**
 * The tools in play: bomb 0, bait 1 and light bomb 2. It takes them from its pools, updates and
 * draws them, lets them act on the fish and recycles them once finished, and pools the targets
 * the bait and the light bomb give to fish.
 */
public class PropertyManager {
	/**
	 * Reach of each tool around its position.
	 */
	private static final float[] AREAS = { 100, 150, 160 };
	/**
	 * Indexed by tool id like AREAS, so ids must be 0 to 2.
	 */
	private static final int[] SOUNDS = { SoundAdapter.SOUND_TOOL_BOMB,
			SoundAdapter.SOUND_TOOL_BREAD, SoundAdapter.SOUND_TOOL_SHOCK };
	private final GameContext _context;
	private final Frame[] _blast, _flash, _bait;
	private final ArrayCacheable<Property> _inplay = new ArrayCacheable<Property>(new Property[16]);
	private final Pool<Property> _bombs = new Pool<Property>() {
		@Override
		protected Property onAllocatePoolItem() {
			// Every pooled tool of a kind shares the manager's frame arrays, so all bombs draw
			// from the same _blast frames.
			return new BombProperty(_blast);
		}
	};
	private final Pool<Property> _baits = new Pool<Property>() {
		@Override
		protected Property onAllocatePoolItem() {
			return new BaitProperty(_context, _bait, _flash);
		}
	};
	private final Pool<Property> _lights = new Pool<Property>() {
		@Override
		protected Property onAllocatePoolItem() {
			return new LightBombProperty(_flash);
		}
	};
	private final Pool<BaitTarget> _baitTargets = new Pool<BaitTarget>() {
		@Override
		protected BaitTarget onAllocatePoolItem() {
			return new BaitTarget();
		}
	};
	private final Pool<LightBombTarget> _lightTargets = new Pool<LightBombTarget>() {
		@Override
		protected LightBombTarget onAllocatePoolItem() {
			return new LightBombTarget();
		}
	};

	/**
	 * The bomb blasts with the laser's gathering frames, the light bomb flashes with its light
	 * frames, and the bait is its tool icon over that flash.
	 */
	public PropertyManager(GameContext context) {
		_context = context;
		// The frames are centred once here, on the shared arrays every tool receives.
		_blast = centred(context.createFrameArray(R.drawable.laser_pwr_gather, 14));
		_flash = centred(context.createFrameArray(R.drawable.laser_pwr_gather_light, 7));
		_bait = centred(context.createFrameArray(146, 1));
	}

	private static Frame[] centred(Frame[] frames) {
		for (Frame f : frames) {
			f.alineCenter();
		}
		return frames;
	}

	/**
	 * Puts tool toolId into play at (x, y).
	 */
	public Property create(int toolId, float x, float y) {
		// Any id other than 0 or 1 gets a light bomb, but AREAS and SOUNDS in put still need the
		// id to be 0 to 2.
		Pool<Property> pool = toolId == 0 ? _bombs : toolId == 1 ? _baits : _lights;
		return put(pool.obtainPoolItem(), toolId, x, y);
	}

	/**
	 * The help mode's tool: not pooled, and it reports its acts to helper.
	 */
	public Property createMock(int toolId, float x, float y, Helper helper) {
		// Built with new on every call; recycle is still called on it when it finishes or on
		// clear, as for pooled tools.
		Property p = toolId == 0 ? new MockBombProperty(_blast, helper)
				: toolId == 1 ? new MockBaitProperty(_context, _bait, _flash, helper)
						: new MockLightBombProperty(_flash, helper);
		return put(p, toolId, x, y);
	}

	private Property put(Property p, int toolId, float x, float y) {
		// The reach comes from AREAS: a bait gets 150.
		p.setArea(AREAS[toolId]);
		p.setPosition(x, y);
		_inplay.add(p);
		_context.playSound(SOUNDS[toolId]);
		return p;
	}

	/**
	 * While a tool is active it acts on every active fish it suits, then counts the act. After
	 * its first act, an inactive tool acts again on the fish it still could act on. Finished
	 * tools are recycled.
	 */
	public void update(GameContext context, GameAdapter game, ArrayCacheable<Fish> fishes) {
		Gjk gjk = context._gjk;
		Iterator<Property> it = _inplay.iterator();
		while (it.hasNext()) {
			Property p = it.next();
			p.update(context);
			boolean active = p.isActive();
			// A tool that is inactive and has never been active skips the fish pass, but it is
			// still updated and checked for finish.
			if (active || !p.isNeverActive()) {
				Iterator<Fish> fit = fishes.iterator();
				while (fit.hasNext()) {
					Fish f = fit.next();
					// Inactive fish, and fish the tool does not suit, are skipped in both modes.
					if (!f.isActive() || !p.suitable(f)) {
						continue;
					}
					// While active, the tool acts on every suitable fish; afterwards it acts again
					// only where couldAct holds.
					if (active) {
						p.act(game, gjk, this, f);
					} else if (p.couldAct(gjk, f)) {
						p.actAgain(game, gjk, this, f);
					}
				}
				if (active) {
					// Runs once per active update, after all the fish.
					p.afterAct();
				}
			}
			// Finish is checked after acting, so a tool that finishes during this update still
			// acts first.
			if (p.isFinish()) {
				// Removed through the iterator so the loop carries on over the remaining tools.
				it.remove();
				p.recycle();
			}
		}
	}

	public void drawing(GL10 gl) {
		Iterator<Property> it = _inplay.iterator();
		while (it.hasNext()) {
			it.next().drawing(gl);
		}
	}

	/**
	 * Takes every tool out of play.
	 */
	public void clear() {
		while (_inplay.size() > 0) {
			// Removes from the end so no element shifts, and recycles each tool as play would.
			_inplay.remove(_inplay.size() - 1).recycle();
		}
	}

	public BaitTarget createBaitTarget() {
		return _baitTargets.obtainPoolItem();
	}

	public LightBombTarget createLightBombTarget() {
		return _lightTargets.obtainPoolItem();
	}
}
