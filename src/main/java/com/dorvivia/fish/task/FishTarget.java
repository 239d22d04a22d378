/*
 * Base for one goal row inside a task. It keeps current and target counts, a progress label drawn
 * after the subclass content, and a link back to the owning task. Subclasses override only the
 * event hooks they need; those hooks raise _current and mark the task dirty, and reload lays out
 * the text. Persistence uses a flat string list: save writes current then target, subclasses
 * append their own fields, and init consumes them from the front in the same order.
 */
package com.dorvivia.fish.task;

import com.dorvivia.fish.GameContext;
import com.dorvivia.fish.fishes.Fish;
import com.dorvivia.fish.shop.ui.ITextId;
import com.dorvivia.fish.view.Net;
import com.dorvivia.game.cache.ArrayCacheable;
import com.dorvivia.game.drawable.container.CombineDrawable;
import com.dorvivia.game.drawable.frame.Frame;
import com.dorvivia.game.font.frame.PlainText;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public abstract class FishTarget extends CombineDrawable implements ITextId {
	protected int _type;
	protected boolean _dirty;
	protected int _current;
	protected int _target;
	protected PlainText _text1;
	protected PlainText _text2;
	protected PlainText _progress;
	protected FishTask _task;

	/**
	 * Used when the goal size is known up front. The restore path uses the other constructor and
	 * takes the target from init.
	 */
	public FishTarget(GameContext gContext, int target){
		_progress = gContext.createText(FONT_TASK_PROGRESS);
		_progress.setAline(1, 0.5f);
		_target = target;
		_dirty = true;
	}
	public FishTarget(GameContext gContext){
		_progress = gContext.createText(FONT_TASK_PROGRESS);
		_progress.setAline(1, 0.5f);
		_dirty = true;
	}
	public void init(GameContext gContext, ArrayList<String> slist){
		// Entries are removed from the front, so the list order must match save. Negative numbers
		// are clamped to 0.
		_current = Integer.parseInt(slist.remove(0));
		_target = Integer.parseInt(slist.remove(0));
		if(_current < 0){
			_current = 0;
		}
		if(_target < 0){
			_target = 0;
		}
	}
	public void save(ArrayList<String> slist){
		slist.add(Integer.toString(_current));
		slist.add(Integer.toString(_target));
	}
	public abstract void reload();
	public void reloadProgress(float width){
		// Places the label at x = width, aligned by setAline(1, 0.5f), so the caller's width sets
		// where progress lines up across rows.
		_progress.setText(getProgress());
		_progress.setPosition(width, 0);
	}
	@Override
	public void drawing(GL10 gl) {
		// Applies this row's position, rotation, scale and offset once, so the subclass content
		// and the progress label share one transform.
		gl.glPushMatrix();
        gl.glTranslatef(_x,_y,_z);
        if (_degree != 0){
            gl.glRotatef(_degree, 0f, 0f, 1f);
        }
        if (_scalex != 1.0f || _scaley != 1.0f){
            gl.glScalef(_scalex, _scaley, 1F);
        }
        gl.glTranslatef(_offsetx, _offsety, 0);
		drawComponent(gl);
		_progress.drawing(gl);
		gl.glPopMatrix();
	}

	public int getType(){
		return _type;
	}
	public boolean isFinished(){
		// A target of 0 counts as finished at once.
		return _current >= _target;
	}
	public boolean isDirty() {
		return _dirty;
	}
	public void clear() {
		_dirty = true;
	}
	public void onFishCatch(int fish){
	}
	public void onCoinsCost(int coinsCost){
	}
	public void onToolUse(int type){
	}
	public void onNetCatch(Net net, ArrayCacheable<Fish> fishes) {
	}
	public void onLaserUse(){
	}
	public void onUpgrade() {
	}
	public void checkHas() {}
	
	protected String getProgress() {
		// Shown progress is capped at the target: current 7 with target 5 reads "5 / 5".
		return _current > _target? _target + " / " + _target : _current + " / " + _target;
	}
	/**
	 * Maps fish ids 0..12 to frame ids; any other id returns null.
	 */
	public static Frame creteIcon(GameContext gContext, int fishId) {
		Frame icon = null;
		switch(fishId){
		case 0:
			icon = gContext.createFrame(622);
			break;
		case 1:
			icon = gContext.createFrame(617);
			break;
		case 2:
			icon = gContext.createFrame(618);
			break;
		case 3:
			icon = gContext.createFrame(612);
			break;
		case 4:
			icon = gContext.createFrame(615);
			break;
		case 5:
			icon = gContext.createFrame(614);
			break;
		case 6:
			icon = gContext.createFrame(620);
			break;
		case 7:
			icon = gContext.createFrame(621);
			break;
		case 8:
			icon = gContext.createFrame(623);
			break;
		case 9:
			icon = gContext.createFrame(173);
			break;
		case 10:
			icon = gContext.createFrame(613);
			break;
		case 11:
			icon = gContext.createFrame(616);
			break;
		case 12:
			icon = gContext.createFrame(624);
			break;
		}
		return icon;
	}
	public void setTask(FishTask task) {
		_task = task;
	}
}
