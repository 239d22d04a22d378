/*
 * Goal of catching a number of one kind of fish. onFishCatch counts matching ids and marks the
 * owning task dirty. reload lays out a text, the fish icon and a trailing text in one row. save
 * and init add the fish id after the base fields so the row can be restored.
 */
package com.dorvivia.fish.task;

import com.dorvivia.fish.GameContext;
import com.dorvivia.fish.adapter.TaskAdapter;
import com.dorvivia.fish.shop.ui.TextConstants;
import com.dorvivia.game.drawable.LayoutUtil;
import com.dorvivia.game.drawable.frame.Frame;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class CatchFishTarget extends FishTarget {
	private Frame _icon;
	private int _fishid;

	public CatchFishTarget(GameContext gContext){
		super(gContext);
		_type = TaskAdapter.TARGET_FISH_CATCH;
		_text1 = gContext.createText(FONT_TEXT);
		_text2 = gContext.createText(FONT_TEXT);
	}
	public CatchFishTarget(GameContext gContext, int target, int fishid){
		this(gContext);
		_icon = creteIcon(gContext, fishid);
		_fishid = fishid;
		_target = target;
	}
	@Override
	public void init(GameContext gContext, ArrayList<String> slist){
		super.init(gContext, slist);
		// The fish id follows the base current and target entries. Ids outside 0..13 fall back to
		// 0, and the icon is rebuilt from the id.
		_fishid = Integer.parseInt(slist.remove(0));
		if(_fishid < 0 || _fishid > 13){
			_fishid = 0;
		}
		_icon = creteIcon(gContext, _fishid);
	}
	@Override
	public void save(ArrayList<String> slist){
		super.save(slist);
		slist.add(Integer.toString(_fishid));
	}
	public void reload() {
		_text1.setText(TextConstants.getText(TASK_CATCH) + _target);
		
		LayoutUtil.layoutTo(_text1, 0f, 0.5f, 0, 0);
		// Each piece starts 4 units right of the previous piece's x at proportion 1. The row width
		// ends at that same point of _text2.
		LayoutUtil.layoutTo(_icon, 0f, 0.5f, _text1.toWorldX_p(1) + 4, 0);
		LayoutUtil.layoutTo(_text2, 0f, 0.5f, _icon.toWorldX_p(1) + 4, 0);
		_height = Math.max(_text1.getHeight(), _icon.getHeight());
		_width = _text2.toWorldX_p(1);
		_centery = _height * 0.5f;
	}
	public void onFishCatch(int fishId){
		if(fishId == _fishid){
			// setTask must have been called first, because the owning task is flagged for redraw.
			_current ++;
			_task.setDirty(true);
		}
	}
	@Override
	protected void drawComponent(GL10 gl) {
		_text1.drawing(gl);
		_icon.drawing(gl);
		_text2.drawing(gl);
	}
}
