/*
 * Base for per-type behaviours, holding a weighted table of up to MAX_ACTION action ids that
 * subclasses fill with registAction. finishInit sums the weights into _totalrate. randomBehavior
 * draws from that total, but only once the fish's current target has finished. Subclasses supply
 * spawning, target updates, scare reactions and group steering.
 */
package com.dorvivia.fish.behavior;

import com.dorvivia.fish.GameContext;
import com.dorvivia.fish.fishes.Fish;
import com.dorvivia.fish.fishes.FishFactory;
import com.dorvivia.fish.fishes.FishGroup;
import com.dorvivia.fish.target.Target;
import com.dorvivia.game.cache.ArrayCacheable;
import com.dorvivia.game.utils.RandomUtil;

public abstract class FishBehavior {

	public static final int MAX_ACTION = 8;
	

	protected Behaviors _pool;
	protected int _defaultAction;
	
	public float[] _rates;
	public int[] _actions;
	protected int _actionIndex = 0;
	
	public float _totalrate;

	protected int _currentBev;
	protected long _currentEnd;
	public FishBehavior(Behaviors pool){
		_pool = pool;
		_rates = new float[MAX_ACTION];
		_actions = new int[MAX_ACTION];
		// Run here, finishInit sees no registered actions and leaves _totalrate at 0; it must run
		// again after the last registAction for the weights to take effect.
		finishInit();
	}
	

	protected void finishInit(){
		_totalrate = 0;
		for(int i = 0 ; i < _actionIndex ; i ++){
			_totalrate += _rates[i];
		}
	}
	
	/**
	 * At most MAX_ACTION (8) calls fit; a ninth throws ArrayIndexOutOfBoundsException.
	 */
	public void registAction(int actionid, float rate){
		_actions[_actionIndex] = actionid;
		_rates[_actionIndex] = rate;
		_actionIndex ++;
	}
	
	protected int randomBehavior(GameContext context, Fish fish) {
		Target circle = fish.getTarget();
		if (circle.isFinish()) {
			// Roulette draw: with weights 0.2, 0.4, 0.2 (total 0.8), a draw of 0.5 skips the first
			// slot (0.5 - 0.2 = 0.3) and picks the second, since 0.3 < 0.4.
			float totalr = RandomUtil.randomRange(_totalrate);
			for(int i = 0 ; i < _actionIndex ; i ++){
				if (totalr < _rates[i]) {
					return _actions[i];
				}
				totalr -= _rates[i];
			}
			// Reached only if the draw is never below the remaining value at any slot.
			return _defaultAction;
		}
		// -1 tells callers the current target is still running.
		return -1;
	}
	
	public abstract void genFish(GameContext context, FishFactory fac, int fishid, ArrayCacheable<Fish> farr,ArrayCacheable<FishGroup> garr);

	public abstract void updateTarget(GameContext context, Fish fish);
	
	public abstract void scare(Fish fish, float netx, float nety, int bullet);
	
	public abstract void updateHead(GameContext context, Fish fish);
	
	public abstract void updateFollowing(Fish fish, float w, float h, float x, float y, float degreen);
}
