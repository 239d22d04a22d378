/*
 * A bait tool that lures nearby fish for a limited time. Each update advances two looping
 * animations and counts the lasting time down by the frame stride. Once that time runs out after
 * at least one act, the bait marks itself finished and inactive. act gives each fish in range a
 * pooled BaitTarget aimed at the bait, and afterAct counts the acts.
 */
package com.dorvivia.fish.tools;

import com.dorvivia.fish.GameContext;
import com.dorvivia.fish.adapter.GameAdapter;
import com.dorvivia.fish.fishes.Fish;
import com.dorvivia.fish.fishes.FishFactory;
import com.dorvivia.fish.target.Target;
import com.dorvivia.game.drawable.frame.Frame;
import com.dorvivia.game.utils.GeometryUtils;
import com.dorvivia.game.view.frames.AnimFrames;
import com.dorvivia.game2d.collision.narrowphase.Gjk;

import javax.microedition.khronos.opengles.GL10;

public class BaitProperty extends Property {
	/**
	 * Lifetime in stride units, restored on each onObtain.
	 */
	private static final float LASTING = 200;
	private AnimFrames _anim1;
	protected float _lasting;
	private AnimFrames _anim2;
	private GameContext _context;

	public BaitProperty(GameContext context, Frame[] frames, Frame[] secondFrames) {
		_context = context;
		_id = 1;
		_anim1 = new AnimFrames(frames, 0.3f);
		_anim2 = new AnimFrames(secondFrames, 0.3f);
	}

	@Override
	public boolean couldAct(Gjk gjk, Fish f) {
		// A fish is in range when the octagon test around the bait passes, using the bait area
		// plus the fish's largest AABB extent as reach; no exact shape test is done.
		return GeometryUtils.testOctagon(this._x, this._y,
				f._x, f._y, (this._area + f.getAABBMax()));
	}

	@Override
	public void act(GameAdapter game, Gjk gjk, PropertyManager mgr, Fish f) {
		if (GeometryUtils.testOctagon(this._x, this._y,
				f._x, f._y, (this._area + f.getAABBMax()))) {
			// The target records the bait's position and timestamp, so the fish keeps heading for
			// this spot until the bait is recycled or obtained again.
			BaitTarget bt = mgr.createBaitTarget();
			bt.reset(f, this);
			bt.setType(Target.TYPE_TOOLS);
			f.actByBait(1, mgr, bt);
		}
	}

	@Override
	public boolean suitable(Fish f) {
		// Only fish whose configured id the factory marks as baitable react.
		return FishFactory.isBaitable(f.getConfig()._id);
	}

	@Override
	public void drawing(GL10 g) {
		g.glPushMatrix();
		g.glTranslatef(_x, _y, 0);
		// The second animation is drawn first, so the first appears on top.
		_anim2.drawing(g);
		_anim1.drawing(g);
		g.glPopMatrix();
	}

	@Override
	public void update(GameContext context) {
		float stride = context.getStride();
		_lasting -= stride;
		// loop the animations.
		float r1 = _anim1.update(stride);
		if (r1 > 0) {
			// reset and update;
			_anim1.reset();
			_anim1.update(r1);
		}
		float r2 = _anim2.update(stride);
		if (r2 > 0) {
			// reset and update;
			_anim2.reset();
			_anim2.update(r2);
		}

		// Both conditions are needed, so a bait that no fish has acted on stays active past its
		// lifetime.
		if (_lasting < 0 && _actCount > 0) {
			_finish = true;
			_active = false;
		}
	}

	@Override
	public void onObtain() {
		super.onObtain();
		_lasting = LASTING;
		_active = true;
	}

	@Override
	public void afterAct() {
		_actCount++;
	}

	@Override
	public void actAgain(GameAdapter game, Gjk gjk, PropertyManager mgr,
			Fish fish) {
	}
}
