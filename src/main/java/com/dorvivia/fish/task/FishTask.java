/*
 * A task made of several goals and a reward paid in either coins or shells. The full constructor
 * and load link every goal back to this task, so goal events can set the dirty flag. layout stacks
 * goal rows downward, and drawComponent draws a tip marker before each row. isFinish holds once
 * every goal is met, and doBonus pays the reward. save and load share a flat string format: bonus
 * coins, bonus shells, the coins flag, then each goal's type followed by that goal's own fields.
 */
package com.dorvivia.fish.task;

import com.dorvivia.fish.GameContext;
import com.dorvivia.fish.adapter.TaskAdapter;
import com.dorvivia.game.drawable.LayoutUtil;
import com.dorvivia.game.drawable.container.CombineDrawable;
import com.dorvivia.game.drawable.frame.Frame;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class FishTask  extends CombineDrawable {
	private FishTarget[] _target;
	private int _bonusCoins;
	private int _bonusShells;
	private boolean _iscoins;
	private Frame _tippoint;
	private boolean _dirty;

	public FishTask(GameContext gContet, int bonusCoins, boolean iscoins, FishTarget[] target){
		this(gContet);
		_iscoins = iscoins;
		// Only the field that matches iscoins gets the amount; the other stays 0, and both are
		// saved.
		if(iscoins){
			_bonusCoins = bonusCoins;
		}else{
			_bonusShells = bonusCoins;
		}
		_target = target;
		int size = _target.length;
		for(int i = 0; i < size; i++){
			_target[i].setTask(this);
		}
		_dirty = true;
	}
	public FishTask(GameContext gContet){
		_tippoint = gContet.createFrame(625);
		_tippoint.alineCenter();
		_dirty = true;
	}
	public void doBonus(GameContext gContext){
		// Coins go to both the gains count and the coins counter; shells go only to the counter.
		if(_iscoins){
			gContext.countGains(_bonusCoins);
			gContext.getCoinsCounter().countCoins(_bonusCoins);
		}else{
			gContext.getCoinsCounter().countShells(_bonusShells);
		}
	}
	public void layout(float itemHeight, float width){
		int size = _target.length;
		float next = 0;
		// Rows run from y 0 downward by itemHeight: two goals at height 40 sit at 0 and -40, which
		// gives _height -80 and _centery -100.
		for(int i = 0; i < size; i++){
			_target[i].reloadProgress(width);
			_target[i].reload();
			_target[i].setPosition(0, next);
			next -= itemHeight;
		}
		_height = next;
		_centery = _height - itemHeight * 0.5f;
	}
	public FishTarget[] getTargets(){
		return _target;
	}
	@Override
	protected void drawComponent(GL10 gl) {
		int size = _target.length;
		for(int i = 0; i < size; i++){
			// The marker is right-aligned 6 units left of each row's x and centred on its y.
			LayoutUtil.layoutTo(_tippoint, 1, 0.5f, _target[i]._x - 6, _target[i]._y);
			_tippoint.drawing(gl);
			_target[i].drawing(gl);
		}
	}
	public void save(ArrayList<String> slist) {
		slist.add(Integer.toString(_bonusCoins));
		slist.add(Integer.toString(_bonusShells));
		slist.add(Boolean.toString(_iscoins));
		int size = _target.length;
		for(int i = 0; i < size; i++){
			slist.add(Integer.toString(_target[i].getType()));
			_target[i].save(slist);
		}
	}
	public void load(GameContext gContext, ArrayList<String> slist) {
		_bonusCoins = Integer.parseInt(slist.remove(0));
		_bonusShells = Integer.parseInt(slist.remove(0));
		_iscoins = Boolean.parseBoolean(slist.remove(0));
		ArrayList<FishTarget> tlist = new ArrayList<FishTarget>();
		// Every remaining entry is read as a goal, so the list must hold only this task, in save's
		// order.
		while(slist.size() > 0){
			int type = Integer.parseInt(slist.remove(0));
			tlist.add(createTarget(type, gContext, slist));
		}
		FishTarget[] tarray = new FishTarget[tlist.size()];
		tlist.toArray(tarray);
		for(int i = 0; i < tarray.length; i++){
			tarray[i].setTask(this);
		}
		_target = tarray;
	}
	/**
	 * Rebuilds a goal from its type tag with the bare constructor, then lets init read its fields.
	 * An unknown type gives null.
	 */
	private static FishTarget createTarget(int type, GameContext gContext, ArrayList<String> slist) {
		FishTarget ft = null;
		switch(type){
		case TaskAdapter.TARGET_FISH_CATCH:
			CatchFishTarget cft = new CatchFishTarget(gContext);
			cft.init(gContext, slist);
			ft = cft;
			break;
		case TaskAdapter.TARGET_COINS_COST:
			CoinUseTarget uct = new CoinUseTarget(gContext);
			uct.init(gContext, slist);
			ft = uct;
			break;
		case TaskAdapter.TARGET_TOOLS_USE:
			ToolUseTarget tut = new ToolUseTarget(gContext);
			tut.init(gContext, slist);
			ft = tut;
			break;
		case TaskAdapter.TARGET_LASER_COUNT:
			LaserUseTarget lut = new LaserUseTarget(gContext);
			lut.init(gContext, slist);
			ft = lut;
			break;
		}
		return ft;
	}
	public boolean isCoins() {
		return _iscoins;
	}
	public int getCoins(){
		return _bonusCoins;
	}
	public int getShells() {
		return _bonusShells;
	}
	public boolean isFinish() {
		// An empty goal array counts as finished, since 0 equals 0.
		int taskcount = 0;
		int len = _target.length;
		for(int i = 0; i < len; i++){
			if(_target[i].isFinished()){
				taskcount ++;
			}
		}
		return taskcount == len;
	}
	public void setDirty(boolean d) {
		_dirty = d;
	}
	public boolean isDirty() {
		return _dirty;
	}
}
