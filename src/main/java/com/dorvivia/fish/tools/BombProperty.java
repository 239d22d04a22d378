/*
 * A bomb tool that catches fish whose shape its circle touches, with the circle following the
 * position and radius given through setPosition and setArea. update plays the explosion animation.
 * While no act has happened yet, the bomb turns active when the first pass ends or the frame index
 * reaches 6; after an act, it marks itself finished when the animation ends. afterAct deactivates
 * it, leaving later catches to actAgain.
 */
package com.dorvivia.fish.tools;

import com.dorvivia.fish.GameContext;
import com.dorvivia.fish.adapter.GameAdapter;
import com.dorvivia.fish.fishes.Fish;
import com.dorvivia.game.drawable.IDrawAble;
import com.dorvivia.game.utils.GeometryUtils;
import com.dorvivia.game.utils.RandomUtil;
import com.dorvivia.game.view.frames.AnimFrames;
import com.dorvivia.game2d.collision.narrowphase.Gjk;
import com.dorvivia.game2d.geometry.Circle;

import javax.microedition.khronos.opengles.GL10;

public class BombProperty extends Property {
	protected IDrawAble[] _bombeff;
	protected AnimFrames _bombEff;
	protected Circle _circle;
	private boolean _kill;

	public BombProperty(IDrawAble[] bombeff) {
		_id = 0;
		// _area is still 0 here, so the circle only gets its real radius once setArea is called.
		_circle = new Circle(_area);
		_bombeff = bombeff;
		_bombEff = new AnimFrames(this._bombeff, 0.3f);
	}

	@Override
	public void setArea(float area) {
		super.setArea(area);
		_circle.setRadius(area);
	}

	@Override
	public boolean suitable(Fish f) {
		// Every fish kind is affected.
		return true;
	}

	@Override
	public void act(GameAdapter game, Gjk gjk, PropertyManager mgr, Fish fish) {
		// The cheap octagon range check runs first, and the exact GJK test of the circle against
		// the fish shape runs only for fish that pass it.
		if ((GeometryUtils.testOctagon(_x, _y, fish._x, fish._y, (_area + fish.getAABBMax())))
				&& gjk.detect(_circle, fish.getShape())) {
			game.fishCatched(fish);
		}
	}

	@Override
	public boolean couldAct(Gjk gjk, Fish fish) {
		return (GeometryUtils.testOctagon(_x, _y, fish._x, fish._y, (_area + fish.getAABBMax())))
				&& gjk.detect(_circle, fish.getShape());
	}

	@Override
	public void drawing(GL10 g) {
		g.glPushMatrix();
		g.glTranslatef(_x, _y, 0);
		_bombEff.drawing(g);
		g.glPopMatrix();
	}

	@Override
	public void update(GameContext context) {
		float r = _bombEff.update(context.getStride());
		if (isNeverActive()) {
			// A positive r means the animation ran past its end during this step; index 6 lets the
			// blast start hitting before that.
			if (r > 0 || _bombEff.getIndex() >= 6) {
				_active = true;
			}
		} else if (_bombEff.isFinish()) {
			_finish = true;
		}
	}

	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x, y);
		// The circle is reset to identity before translating, so positions from earlier calls do
		// not add up.
		_circle.identity();
		_circle.translate(_x, _y);
	}

	@Override
	public void afterAct() {
		_actCount++;
		// Deactivates after an act; fish that reach the circle later are caught by actAgain.
		_active = false;
	}

	@Override
	public void onObtain() {
		super.onObtain();
		_bombEff.reset();
		_kill = RandomUtil.alternative();
	}

	@Override
	public void onRecycle() {
		super.onRecycle();
	}

	@Override
	public void actAgain(GameAdapter game, Gjk gjk, PropertyManager mgr,
			Fish fish) {
		act(game, gjk, mgr, fish);
	}
}
