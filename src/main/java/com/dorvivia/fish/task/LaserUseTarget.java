/*
 * Goal of firing the laser a set number of times. Each onLaserUse call adds one to the progress
 * and marks the owning task dirty. reload sizes the row to its single text line. No fields beyond
 * the base ones are saved.
 */
package com.dorvivia.fish.task;

import com.dorvivia.fish.GameContext;
import com.dorvivia.fish.adapter.TaskAdapter;
import com.dorvivia.fish.shop.ui.TextConstants;
import com.dorvivia.game.drawable.LayoutUtil;

import javax.microedition.khronos.opengles.GL10;

public class LaserUseTarget extends FishTarget {

	public LaserUseTarget(GameContext gContext){
		super(gContext);
		_type = TaskAdapter.TARGET_LASER_COUNT;
		_text1 = gContext.createText(FONT_TEXT);
	}
	public LaserUseTarget(GameContext gContext, int target){
		this(gContext);
		_target = target;
	}
	public void onLaserUse(){
		// setTask must have been called first, because the owning task is flagged for redraw.
		_current ++;
		_task.setDirty(true);
	}

	@Override
	public void reload() {
		_text1.setText(TextConstants.getText(TASK_USE) + _target + TextConstants.getText(TASK_LASER));
		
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
