/*
 * A bomb variant whose animation runs at speed 1 and which stuns fish instead of catching them.
 * Any fish in octagon range whose tool id differs from this one gets a pooled LightBombTarget
 * lasting 50 stride units, plus a faint. Activation and finishing follow the same animation rules
 * as the plain bomb.
 */
package com.dorvivia.fish.tools;

import com.dorvivia.fish.GameContext;
import com.dorvivia.fish.adapter.GameAdapter;
import com.dorvivia.fish.fishes.Fish;
import com.dorvivia.fish.target.Target;
import com.dorvivia.game.drawable.IDrawAble;
import com.dorvivia.game.utils.GeometryUtils;
import com.dorvivia.game2d.collision.narrowphase.Gjk;

public class LightBombProperty extends BombProperty {

	public LightBombProperty(IDrawAble[] bombeff) {
		super(bombeff);
		this._bombEff.setSpeed(1);
		_id = 2;
	}

	@Override
	public void update(GameContext context) {
		float r = _bombEff.update(context.getStride());
		if (isNeverActive()) {
			if (r > 0 || _bombEff.getIndex() >= 6) {
				_active = true;
			}
		} else if (_bombEff.isFinish()) {
			_finish = true;
		}
	}

	@Override
	public void act(GameAdapter game, Gjk gjk, PropertyManager mgr, Fish f) {
		// Fish whose tool id already equals this bomb's id are skipped, so they get no second
		// target.
		if (f._toolId != this._id
				&& (GeometryUtils.testOctagon(_x, _y,
						f._x, f._y, (this._area + f.getAABBMax())))) {
			LightBombTarget bt = mgr.createLightBombTarget();
			bt.reset(50);
			bt.setType(Target.TYPE_TOOLS);
			f.actByLightBomb(2, mgr, bt);
			f.startFaint(3, 0.16f);
		}
	}

}
