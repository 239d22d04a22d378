/*
 * Base of the pooled steering behaviours that move a fish. Subclasses implement update to advance
 * their state and move to apply it to the fish, and isFinish tells the caller when to switch
 * targets. A type tag marks a target as movement, scare, tools or scene. onObtain resets the tag
 * to movement and clears _finish each time the pool hands the item out.
 */
package com.dorvivia.fish.target;

import com.dorvivia.fish.fishes.Fish;

import org.anddev.andengine.util.pool.PoolItem;

public abstract class Target extends PoolItem {
	/**
	 * Shared do-nothing instance that always reports finished.
	 */
	public static final Target NULL = new TargetNull();
	public static final int TYPE_MOVEMENT = 0;
	public static final int TYPE_SCARE = 1;
	public static final int TYPE_TOOLS = 2;
	public static final int TYPE_SCENE = 3;
	public int _type = TYPE_MOVEMENT;

	public int getType() {
		return _type;
	}
	public void setType(int type) {
		_type = type;
	}
	public void typeScare(){
		_type = TYPE_SCARE;
	}
	public void typeMovement(){
		_type = TYPE_MOVEMENT;
	}
	public void typeScene(){
		_type = TYPE_SCENE;
	}
	public void typeTools(){
		_type = TYPE_TOOLS;
	}
	public boolean isScareType(){
		return _type == TYPE_SCARE;
	}
	public float _target; // degree;
	public float _count;
	public float _offset;
	/**
	 * Starts true, so a target that has not been reset counts as finished.
	 */
	public boolean _finish = true;

	public abstract void move(Fish fish, float timetick);

	public abstract void update(float timetick);

	public boolean isFinish() {
		return _finish;
	}
	/**
	 * Copies only the base state; subclasses extend set for their own fields and chain to it.
	 */
	public void set(Target target){
		this._count = target._count;
		this._finish = target._finish;
		this._offset = target._offset;
		this._target = target._target;
	}
	@Override
	public void onObtain(){
		_type = TYPE_MOVEMENT;
		_finish = false;
	}
	public boolean getDirection() {
		return false;
	}
}
