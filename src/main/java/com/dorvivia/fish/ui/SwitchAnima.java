/*
 * Plays a run of pairwise swaps among box indexes 0 to 3. reset draws ten random pairs; the two
 * boxes of each pair travel in opposite directions along one path for LASTING, and then the next
 * pair starts. getBonusEnds replays the same pairs to find where a given index ends up.
 */
package com.dorvivia.fish.ui;

import com.dorvivia.fish.path.LinePath;
import com.dorvivia.fish.ui.anima.Anima;
import com.dorvivia.fish.view.MultiBoxes;
import com.dorvivia.game.drawable.AbstractDrawable;
import com.dorvivia.game.drawable.IDrawAble;
import com.dorvivia.game.utils.RandomUtil;

import javax.microedition.khronos.opengles.GL10;

public class SwitchAnima extends Anima implements IDrawAble{
	private static final float LASTING=4.0f;
	private static final float WIDTH=200;
	
	private MultiBoxes _boxes;
	private LinePath _path;
	
	private AcclerateCounter _counter;

	/**
	 * Ten swaps, two box indexes each, filled by randomMove on every reset.
	 */
	private int[] _changeArray;
	private int _cover;
	
	private int _animaIndex;
	
	
	/**
	 * Scratch buffer for path positions, shared by every instance.
	 */
	private static final float[] _positions=new float[4];
	public SwitchAnima(MultiBoxes boxes){
		_changeArray=new int[20];
		_counter=new AcclerateCounter(WIDTH, 1.0f, LASTING);
		_lasting=LASTING;
		_path=new LinePath();
		_animaIndex=0;
		_boxes=boxes;
	}
	
	@Override
	public void reset() {
		super.reset();
		randomMove();
		_animaIndex=0;
		_boxes.reset();
		_boxes.initPath(_path, _changeArray[_animaIndex], _changeArray[_animaIndex+1]);
	}
	
	/**
	 * Follows one index through every swap in order, e.g. pairs (0,1),(1,2) take 0 to 1 and then
	 * to 2.
	 */
	public int getBonusEnds(int current){
		int len=_changeArray.length;
		for(int i=0;i<len;i+=2){
			if(current==_changeArray[i]){
				current=_changeArray[i+1];
			}else if(current==_changeArray[i+1]){
				current=_changeArray[i];
			}
		}
		return current;
	}
	
	@Override
	public void updateTo(float percent) {
		// The counter output, divided by WIDTH and multiplied by the path length, gives the
		// distance; the second box covers the path from its far end, so the two boxes cross.
		float len=_counter.updateTo(LASTING*percent)/WIDTH*_path.length();
		_path.move(len, _positions);
		_boxes.setPosition(_changeArray[_animaIndex], _positions[0], _positions[1]);
		_path.move(_path.length()-len, _positions);
		_boxes.setPosition(_changeArray[_animaIndex+1], _positions[0], _positions[1]);
	}

	private void randomMove(){
		int len=_changeArray.length;
		int last=RandomUtil.nextInt(4);
		int to;
		for(int i=0;i<len;i+=2){
			// Drawing from three values and skipping over last keeps the two ends distinct, e.g.
			// with last 2 a draw of 2 becomes 3.
			to=RandomUtil.nextInt(3);
			if(to>=last){
				to++;
			}
			_changeArray[i]=last;
			_changeArray[i+1]=to;
			// Chaining from to at random makes some consecutive swaps share a box; the final pair
			// never chains.
			if(i<len-2)if(RandomUtil.alternative())last=to;
		}
	}
	
	@Override
	public void update(float stride){
		if(isFinish()){
			return;
		}
		_current+=stride;
		// Leftover time carries into the next swap; after the last pair the end positions are
		// applied and the run is marked finished.
		if(_current>=_lasting){
			_boxes.iniPosition();
			if(_animaIndex+2>=_changeArray.length){
				updateTo(1.0f);
				_finish=true;
				return;
			}
			_animaIndex+=2;
			_current-=_lasting;
			_boxes.initPath(_path, _changeArray[_animaIndex], _changeArray[_animaIndex+1]);
			updateTo(_current/_lasting);
		}else{
			updateTo(_current/_lasting);
		}
	}
	
	@Override
	public void apply(AbstractDrawable target) {}

	@Override
	public void drawing(GL10 gl) {
		int index=_animaIndex;
		if(index<_changeArray.length){
			_boxes.drawBoxesZindex(gl, _changeArray[index]);
		}else{
			_boxes.drawBoxesZindex(gl, -1);
		}
	}
}
