package com.dorvivia.fish.ui.anima;

import com.dorvivia.game.drawable.AbstractDrawable;

/**
 * 一次性的动画
 * 
 */
public interface IAnima
{
	/**
	 * 是否结束
	 */
	boolean isFinish();
	
	/**
	 * 持续时长
	 */
	float getLasting();

	/**
	 * 对目标应用动画
	 * @param target 目标
	 */
	void apply(AbstractDrawable target);
	
	/**
	 * Sets the state for a progress fraction from 0 to 1.
	 */
	void updateTo(float percent);
	
	/**
	 * 更新
	 */
	void update(float stride);
	
	/**
	 * Returns to progress 0 and clears the finished flag.
	 */
	void reset();
}
