/*
 * Goal of using one tool a set number of times. onToolUse counts only calls whose id matches. The
 * displayed name comes from LocalStore, using the tool id and the goal size. The tool id is saved
 * after the base fields; the name is not saved and is rebuilt in init.
 */
package com.dorvivia.fish.task;

import com.dorvivia.fish.GameContext;
import com.dorvivia.fish.adapter.TaskAdapter;
import com.dorvivia.fish.shop.ui.TextConstants;
import com.dorvivia.game.drawable.LayoutUtil;
import com.dorvivia.store.LocalStore;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class ToolUseTarget extends FishTarget {
	private int _toolid;
	private String _name;

	public ToolUseTarget(GameContext gContext){
		super(gContext);
		_type = TaskAdapter.TARGET_TOOLS_USE;
		_text1 = gContext.createText(FONT_TEXT);
	}
	public ToolUseTarget(GameContext gContext, int target, int toolid){
		this(gContext);
		_target = target;
		_toolid = toolid;
		_name = LocalStore.getToolName(_toolid, _target);
	}
	public void onToolUse(int toolid){
		if(toolid == _toolid){
			_current ++;
			_task.setDirty(true);
		}
	}
	@Override
	public void init(GameContext gContext, ArrayList<String> slist){
		super.init(gContext, slist);
		_toolid = Integer.parseInt(slist.remove(0));
		// Tool ids outside 0..3 fall back to 0 before the name is looked up.
		if(_toolid < 0 || _toolid > 3){
			_toolid = 0;
		}
		// Depends on _target, so it must run after super.init has read the target.
		_name = LocalStore.getToolName(_toolid, _target);
	}
	@Override
	public void save(ArrayList<String> slist){
		super.save(slist);
		slist.add(Integer.toString(_toolid));
	}
	@Override
	public void reload() {
		_text1.setText(TextConstants.getText(TASK_USE) + _target + " " + _name);
		
		LayoutUtil.layoutTo(_text1, 0f, 0.5f, 0, 0);
		_width = _text1.getWidth();
		_height = _text1.getHeight();
		_centery = _height * 0.5f;
	}
	@Override
	protected void drawComponent(GL10 gl) {
		_text1.drawing(gl);
	}

}
