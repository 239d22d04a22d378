/*
 * Builds the task for a given level from eleven fixed templates. level % 11 picks the template.
 * strange = min(level / 11 + 1, 20) scales the catch counts, coin amounts and bonus, so it rises
 * by one every 11 levels and stops at 20 from level 209. Each task gets a bonus amount and a flag:
 * true pays the bonus as coins, false as shells.
 */
package com.dorvivia.fish.task;

import com.dorvivia.fish.GameContext;

public class AllTasks {
	public static FishTask genTask(GameContext gContext, int level){
		FishTarget target1, target2;
		FishTask task = null;
		// A negative level gives a negative remainder, which matches no case, so the method
		// returns null.
		int type = level % 11;
		// Example: level 25 gives type 3 and strange 3, so the task is to catch 120 of fish 2 and
		// use tool 1 once, for 300 coins.
		int strange = Math.min(level / 11 + 1, 20);
		
		switch (type) {
		case 0:
			target1 = new CatchFishTarget(gContext, 60*strange, 4);
			// The single-goal template pays 1 shell at every level.
			task = new FishTask(gContext, 1, false, new FishTarget[]{target1});
			break;
		case 1:
			target1 = new CatchFishTarget(gContext, 30*strange, 0);
			task = new FishTask(gContext, 100*strange, true, new FishTarget[]{target1});
			break;
		case 2:
			target1 = new ToolUseTarget(gContext, 1, 2);
			target2 = new CatchFishTarget(gContext, 3*strange, 7);
			task = new FishTask(gContext, strange, false, new FishTarget[]{target1, target2});
			break;
		case 3:
			target1 = new CatchFishTarget(gContext, 40*strange, 2);
			target2 = new ToolUseTarget(gContext, 1, 1);
			task = new FishTask(gContext, 100*strange, true, new FishTarget[]{target1,target2});
			break;
		case 4:
			target1 = new ToolUseTarget(gContext, 1, 0);
			target2 = new CatchFishTarget(gContext, 1*strange, 9);
			task = new FishTask(gContext, strange, false, new FishTarget[]{target1, target2});
			break;
		case 5:
			target1 = new LaserUseTarget(gContext, 1);
			target2 = new CatchFishTarget(gContext, 1*strange, 11);
			task = new FishTask(gContext, strange, false, new FishTarget[]{target1, target2});
			break;
		case 6:
			target1 = new CatchFishTarget(gContext, 5*strange, 5);
			target2 = new CatchFishTarget(gContext, 10*strange, 6);
			task = new FishTask(gContext, 200*strange, true, new FishTarget[]{target1, target2});
			break;
		case 7:
			target1 = new CatchFishTarget(gContext, 50*strange, 1);
			target2 = new CoinUseTarget(gContext, 300*strange);
			task = new FishTask(gContext, strange, false, new FishTarget[]{target1, target2});
			break;
		case 8:
			target1 = new CatchFishTarget(gContext, 30*strange, 3);
			target2 = new CatchFishTarget(gContext, 30*strange, 8);
			task = new FishTask(gContext, strange, false, new FishTarget[]{target1, target2});
			break;
		case 9:
			target1 = new CatchFishTarget(gContext, 2*strange, 9);
			target2 = new CatchFishTarget(gContext, 2*strange, 11);
			task = new FishTask(gContext, 500*strange-1, true, new FishTarget[]{target1, target2});
			break;
		case 10:
			target1 = new CatchFishTarget(gContext, 10*strange, 12);
			target2 = new CatchFishTarget(gContext, 5*strange, 10);
			task = new FishTask(gContext, strange, false, new FishTarget[]{target1, target2});
			break;
		}
		return task;
	}
	public static int getAllTask(){
		return 990;
	}
}
