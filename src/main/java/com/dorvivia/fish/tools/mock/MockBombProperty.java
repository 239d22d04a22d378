/*
 * A bomb tool that checks each fish in two stages. First a cheap octagon test on positions, then
 * an exact GJK overlap between the bomb's circle and the fish shape. Only when both pass is the
 * fish caught through the GameAdapter and the tool id reported to the observer.
 */
package com.dorvivia.fish.tools.mock;

import com.dorvivia.fish.adapter.GameAdapter;
import com.dorvivia.fish.fishes.Fish;
import com.dorvivia.fish.help.Helper;
import com.dorvivia.fish.tools.BombProperty;
import com.dorvivia.fish.tools.PropertyManager;
import com.dorvivia.game.drawable.IDrawAble;
import com.dorvivia.game.utils.GeometryUtils;
import com.dorvivia.game2d.collision.narrowphase.Gjk;

public class MockBombProperty extends BombProperty
{
	private Helper _observer;
	public MockBombProperty(IDrawAble[] bombeff, Helper observer)
	{
		super(bombeff);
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
		// The coarse test runs first so that the costlier GJK detection only runs for fish already
		// near the bomb.
		if(GeometryUtils.testOctagon(_x, _y, fish._x, fish._y, _area + fish.getAABBMax()))
		{
			//circle intersects the fish shape
			if(gjk.detect(_circle, fish.getShape()))
			{
				game.fishCatched(fish);
				_observer.noticeToolAct(_id);
			}
		}

	}

}
