/*
 * A light-bomb tool that works only on fish whose _toolId differs from its own id. When such a
 * fish passes the octagon proximity test, it receives a light-bomb target of type TYPE_TOOLS and
 * is made to faint, and the observer is told the tool id.
 */
package com.dorvivia.fish.tools.mock;

import com.dorvivia.fish.adapter.GameAdapter;
import com.dorvivia.fish.fishes.Fish;
import com.dorvivia.fish.help.Helper;
import com.dorvivia.fish.target.Target;
import com.dorvivia.fish.tools.LightBombProperty;
import com.dorvivia.fish.tools.LightBombTarget;
import com.dorvivia.fish.tools.PropertyManager;
import com.dorvivia.game.drawable.IDrawAble;
import com.dorvivia.game.utils.GeometryUtils;
import com.dorvivia.game2d.collision.narrowphase.Gjk;

public class MockLightBombProperty extends LightBombProperty
{

	private Helper _observer;
	public MockLightBombProperty(IDrawAble[] bombeff, Helper observer)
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
		if(fish._toolId != _id)
		{
			if(GeometryUtils.testOctagon(_x, _y, fish._x, fish._y, _area + fish.getAABBMax()))
			{
				LightBombTarget bt = mgr.createLightBombTarget();
				bt.reset(50.0f);
				bt.setType(Target.TYPE_TOOLS);
				fish.actByLightBomb(2, mgr, bt);
				// The faint starts on every call where both tests pass, so a fish that still fails
				// the _toolId check on later frames is fainted again each time.
				fish.startFaint(3, 0.5f);
				_observer.noticeToolAct(_id);
			}
		}

	}

}
