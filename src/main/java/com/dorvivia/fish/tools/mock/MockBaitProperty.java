/*
 * A bait tool that acts on a fish once the fish passes an octagon proximity test around the tool.
 * It then hands the fish a bait target of type TYPE_TOOLS and reports the tool's id to the Helper
 * observer. The constructor calls onObtain and recycle calls onRecycle, so obtain and release are
 * tied to construction and recycling.
 */
package com.dorvivia.fish.tools.mock;

import com.dorvivia.fish.GameContext;
import com.dorvivia.fish.adapter.GameAdapter;
import com.dorvivia.fish.fishes.Fish;
import com.dorvivia.fish.help.Helper;
import com.dorvivia.fish.target.Target;
import com.dorvivia.fish.tools.BaitProperty;
import com.dorvivia.fish.tools.BaitTarget;
import com.dorvivia.fish.tools.PropertyManager;
import com.dorvivia.game.drawable.frame.Frame;
import com.dorvivia.game.utils.GeometryUtils;
import com.dorvivia.game2d.collision.narrowphase.Gjk;

public class MockBaitProperty extends BaitProperty
{
	private Helper _observer;
	public MockBaitProperty(GameContext context, Frame[] frames, Frame[] secondFrames, Helper observer)
	{
		super(context, frames, secondFrames);
		_observer = observer;
		onObtain();
	}
	
	@Override
	public void recycle()
	{
		onRecycle();
	}

	@Override
	public void act(GameAdapter game, Gjk gjk, PropertyManager mgr, Fish fish)
	{
		// The test distance is the tool's _area plus the fish's getAABBMax, so a larger fish is
		// reached from farther away.
		if(GeometryUtils.testOctagon(_x, _y, fish._x, fish._y, _area + fish.getAABBMax()))
		{
			BaitTarget bt = mgr.createBaitTarget();
			bt.reset(fish, this);
			bt.setType(Target.TYPE_TOOLS);
			fish.actByBait(1, mgr, bt);
			_observer.noticeToolAct(_id);
		}

	}

}
