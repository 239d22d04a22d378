/*
 * Tracks a chain of fishing tasks shown in a dialog and advances from one task to the next as each
 * is completed. The task index and the current task's state persist in preferences, so progress
 * survives restarts. Game events are routed by type to the matching targets of the current task.
 * When the task has changed and is complete, checkFinish awards its bonus, hands it to the tip and
 * moves to the next task, saving at once. After the last task, the dialog shows a finish text and
 * a cup instead.
 */
package com.dorvivia.fish.adapter;

import android.view.MotionEvent;

import com.dorvivia.fish.GameContext;
import com.dorvivia.fish.diary.DataConstant;
import com.dorvivia.fish.fishes.Fish;
import com.dorvivia.fish.shop.ui.ITextId;
import com.dorvivia.fish.shop.ui.TextConstants;
import com.dorvivia.fish.task.AllTasks;
import com.dorvivia.fish.task.FishTarget;
import com.dorvivia.fish.task.FishTask;
import com.dorvivia.fish.task.ui.RewardDrawable;
import com.dorvivia.fish.view.Net;
import com.dorvivia.fish.view.TaskFinishTip;
import com.dorvivia.game.IGameAdapter;
import com.dorvivia.game.PrefferHelper;
import com.dorvivia.game.cache.ArrayCacheable;
import com.dorvivia.game.drawable.LayoutUtil;
import com.dorvivia.game.drawable.frame.Frame;
import com.dorvivia.game.font.frame.PlainText;
import com.dorvivia.game.ui.AbstractButton;
import com.dorvivia.game.ui.Button;
import com.dorvivia.store.LocalStore;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class TaskAdapter extends AdapterWrapper<GameContext> implements
		DataConstant, ITextId
{
	public static final int TARGET_FISH_CATCH = 0;
	public static final int TARGET_COINS_COST = 1;
	public static final int TARGET_TOOLS_USE = 2;
	public static final int TARGET_TOOLS_CATCH = 3;
	public static final int TARGET_NET_CATCH = 4;
	public static final int TARGET_LASER_COUNT = 5;
	public static final int TARGET_UPGRADE_COUNT = 6;
	public static final int TARGET_CHECK_HAS = 7;
	private static final int TARGET_HEIGHT = 35;
	
	private static final float TASK_X = 159;
	private static final float TASK_Y = 188;
	private static final float REWARD_X = 473;
	private static final float REWARD_Y = 92;
	private static final float CUP_X = 375;
	private static final float CUP_Y = 36;
	
	private static final String SAVED_TASK = "$SAVED_TASK";
	private static final String TASK_INDEX = "TASK_INDEX";

	/**
	 * Number of targets in the current task. It stays 0 when all tasks were already done at start,
	 * which keeps the event loops from reading the unset _targets.
	 */
	private int _count;

	private Frame _background;
	private PlainText _finishtext;
	private Frame _cup;
	private Button _okBt;
	private FishTarget[] _targets;
	private FishTask _task;
	private RewardDrawable _reward;
	private boolean _finish;
	private int _taskindex;
	
	public TaskAdapter(GameContext context,
			AdapterWrapper.AdapterCallBack<GameContext> callback)
	{
		super(context, AdapterConstants.TASK_ADAPTER, callback);

		_finishtext = context.createText(FONT_TASK);
		_cup = context.createFrame(610);
		
		_taskindex = PrefferHelper.getPreffer(context.getContext(), TASK_INDEX, 0);
		
		int all = AllTasks.getAllTask();
		// A negative stored index starts over at 0. An index at or beyond the total marks
		// everything done and uses an empty task, so onResume still has one to lay out.
		if (_taskindex < 0)
		{
			_taskindex = 0;
		}
		else if (_taskindex >= all)
		{
			 _taskindex = all;
			 _finish = true;
			 _task = new FishTask(context, 0, true, new FishTarget[]{});
		}
		
		if (!_finish)
		{
			loadTask(_context);
		}

		_background = context.createFrame(609);
		_okBt = new Button(context.getTexture(607),
				context.getTexture(608), 0);
		_okBt.setTouchPadding(7);

		registButtons(new Button[] { _okBt });
		_reward = new RewardDrawable(context);

		onChange(context.getWidth(), context.getHeight());
	}

	private synchronized void nextTask()
	{
		// E.g. with 10 tasks, index 9 gives next 10, which sets the index to 10 and marks
		// everything finished instead of creating a task.
		int next = _taskindex + 1;
		if(next >= AllTasks.getAllTask())
		{
			_taskindex = AllTasks.getAllTask();
			_finish = true;
		}
		else
		{
			_taskindex = next;
			_task = createTask();
			setTask(_task);
		}
		
		// Saved on both paths, so the new index is written whether or not another task follows.
		saveToContext(_context);
	}
	
	private FishTask createTask()
	{
		return AllTasks.genTask(_context, _taskindex);
	}

	public void onCoinsCost(int cost)
	{
		// Each event method forwards only to targets whose type matches it; other targets never
		// see the event.
		for (int i = 0; i < _count; i++)
		{
			if (_targets[i].getType() == TARGET_COINS_COST)
			{
				_targets[i].onCoinsCost(cost);
			}
		}
	}

	public void onFishCatch(int fishId)
	{
		for (int i = 0; i < _count; i++)
		{
			if (_targets[i].getType() == TARGET_FISH_CATCH)
			{
				_targets[i].onFishCatch(fishId);
			}
		}
	}

	public void onToolUse(int toolid)
	{
		for (int i = 0; i < _count; i++)
		{
			if (_targets[i].getType() == TARGET_TOOLS_USE)
			{
				_targets[i].onToolUse(toolid);
			}
		}
	}

	public void onNetCatch(Net net, ArrayCacheable<Fish> catched)
	{
		for (int i = 0; i < _count; i++)
		{
			if (_targets[i].getType() == TARGET_NET_CATCH)
			{
				_targets[i].onNetCatch(net,	catched);
			}
		}
	}

	public void onLaserUse()
	{
		for (int i = 0; i < _count; i++)
		{
			if (_targets[i].getType() == TARGET_LASER_COUNT)
			{
				_targets[i].onLaserUse();
			}
		}
	}

	public void onUpgrade(int gunid)
	{
		for (int i = 0; i < _count; i++)
		{
			if (_targets[i].getType() == TARGET_UPGRADE_COUNT)
			{
				_targets[i].onUpgrade();
			}
		}
	}

	public void checkHas(LocalStore store)
	{
		for (int i = 0; i < _count; i++)
		{
			if (_targets[i].getType() == TARGET_CHECK_HAS)
			{
				_targets[i].checkHas();
			}
		}
	}

	public void onChange(float width, float height)
	{
		_context.alineScreenCenter(_background, 0, 20);
		_okBt.setPosition(190, 19);
	}

	public boolean onTouch(float x, float y, MotionEvent event)
	{
		return super.onTouch(_background.toLocalX(x), _background.toLocalY(y),
				event);
	}

	public void render(GL10 gl)
	{
		// Draws the game first, then the dialog between the background's start and end calls.
		IGameAdapter<GameContext> inner = _inner;
		if (inner != null)
		{
			inner.render(gl);
		}

		_background.startWith(gl);

		_background.drawWith(gl);
		_okBt.drawing(gl);

		if (_finish)
		{
			_finishtext.drawing(gl);
			_cup.drawing(gl);
		}
		else
		{
			_task.drawing(gl);
			_reward.drawing(gl);
		}

		_background.endWith(gl);
		
		countDraw();
	}

	@Override
	public void buttonClick(AbstractButton button)
	{
		// OK is the only registered button, so any click returns to the game.
		_context.getController().resumeGame();
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		
		// Layout is redone on each resume, since the task may have changed since the last showing.
		_context.cleanText();
		_task.layout(TARGET_HEIGHT, 314);
		LayoutUtil.layoutTo(_task, 0, 1, TASK_X, TASK_Y);
		_reward.bind(_task);
		LayoutUtil.layoutTo(_reward, 1, 0.5f, REWARD_X, REWARD_Y);
		
		if (_finish)
		{
			_finishtext.setText(TextConstants.getText(TASK_FINISH));
			_finishtext.setAline(0, 1);
			_finishtext.setPosition(TASK_X, TASK_Y);
			_cup.setPosition(CUP_X, CUP_Y);
			
		}
	}
	
	@Override
	public synchronized void saveToContext(GameContext context)
	{
		saveTask(context);
	}
	
	private void saveTask(GameContext context)
	{
		if (_task != null)
		{
			ArrayList<String> sl = new ArrayList<String>();
			_task.save(sl);
			
			int size = sl.size();
			if (size > 0)
			{
				// State strings are joined with commas so that loadTask can split them back; a
				// string containing a comma would not round-trip.
				StringBuffer sb = new StringBuffer();
				sb.append(sl.get(0));
				for (int i = 1; i < size; i++)
				{
					sb.append(",");
					sb.append(sl.get(i));
				}
				
				PrefferHelper.putPrefferStr(context.getContext(), SAVED_TASK, sb.toString());
			}
			else
			{
				PrefferHelper.putPrefferStr(context.getContext(), SAVED_TASK, null);
			}
			
			PrefferHelper.putPreffer(context.getContext(), TASK_INDEX, _taskindex);
		}
	}

	public void loadTask(GameContext context)
	{
		String pers = PrefferHelper.getPrefferStr(_context.getContext(), SAVED_TASK);
		// When there is no saved string, or it is empty, a fresh task is generated for the current
		// index.
		if (pers != null && pers.length() != 0)
		{
			try
			{
				String[] datas = pers.split(",");
				ArrayList<String> sl = new ArrayList<String>(datas.length);
				
				for (int i = 0; i < datas.length; i++)
				{
					sl.add(datas[i]);
				}
				
				FishTask task = new FishTask(_context);
				task.load(context, sl);
				if (task != null)
				{
					setTask(task);
				}
			}
			catch (Exception e)
			{
				// Any failure while parsing or loading falls back to a fresh task for the current
				// index.
				e.printStackTrace();
				
				setTask(createTask());
			}
		}
		else
		{
			setTask(createTask());
		}
	}
	
	private void setTask(FishTask task)
	{
		_task = task;
		
		// _targets and _count are replaced together, so the event loops see the new task's
		// targets.
		_targets = task.getTargets();
		_count = _targets.length;
	}

	public boolean checkFinish(TaskFinishTip tip)
	{
		boolean finish = false;
		// The dirty flag is cleared before the check, so each change is tested once.
		if (!_finish && _task.isDirty())
		{
			_task.setDirty(false);
			
			finish = _task.isFinish();
			if (finish)
			{
				_task.doBonus(_context);
				// The tip gets the completed task before nextTask replaces _task.
				tip.setTask(_task);
				
				nextTask();
			}
		}
		
		return finish;
	}
}
