/*
 * Keeps a pooled group of fish and steers them as a school on each update. alineFish drops
 * recycled, inactive or too-old fish and renumbers the rest. It gathers the fish free to act into
 * the shared TEMP buffer, keeps or picks a leader, and hands every other acting fish to Behaviors
 * to move inside the leader's rectangle or to follow it. setConfig must run before alineFish
 * reaches two acting fish, because the rectangle size comes from the config. A true return asks
 * the caller to clear the group.
 */
package com.dorvivia.fish.fishes;

import com.dorvivia.fish.GameContext;
import com.dorvivia.fish.behavior.Behaviors;
import com.dorvivia.game.cache.ArrayCacheable;
import com.dorvivia.game.utils.GeometryUtils;
import com.dorvivia.game.utils.MathUtil;
import com.dorvivia.game.utils.RandomUtil;
import com.dorvivia.game2d.collision.narrowphase.Gjk;
import com.dorvivia.game2d.geometry.Rectangle;
import com.dorvivia.store.LocalStore;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;

import org.anddev.andengine.util.pool.PoolItem;

public class FishGroup extends PoolItem {

	private ArrayCacheable<Fish> _fisharr;
	/**
	 * Position of the leader as numbered in _groupId on the last alineFish pass; -1 means no
	 * leader.
	 */
	private int _head;
	/**
	 * Static scratch buffer shared by every group and refilled on each alineFish call; it has room
	 * for 16 acting fish.
	 */
	private static final Fish[] TEMP = new Fish[16];
	/**
	 * Rectangle placed on the leader each pass; followers' world positions are mapped into its
	 * local frame.
	 */
	private Rectangle _groupshape;
	private FishConfig _config;

	public FishGroup(int max) {
		_fisharr = new ArrayCacheable<Fish>(new Fish[max]);
		_groupshape = new Rectangle(100, 100);
	}

	/**
	 * 更新鱼群中的head及其余鱼的群聚行为
	 * @param context
	 * @param gjk
	 * @param behaviors
	 * @return 鱼群中不多于1条鱼时返回true
	 */
	public boolean alineFish(GameContext context, final Gjk gjk,
			final Behaviors behaviors) {
		Fish head = null;
		if (_head != -1)
			head = _fisharr.get(_head);
		int fCount = 0; //鱼群中活着的鱼计数
		int actCount = 0;
		int headActId = -1;

		Iterator<Fish> fItor = _fisharr.iterator();
		while (fItor.hasNext()) {
			Fish f = fItor.next();
			// Removing through the iterator keeps survivors in order, so the _groupId numbers they
			// get from 0 upward match their positions for the next pass's _head lookup.
			if (f.isRecycled() || !f.isActive() || f.aliveTooLong()) {
				fItor.remove();
			} else {

				f._groupId = fCount++;

				if (!f.isScaring()) {// 成为受惊鱼的过程不能修改任何状态
					if (LocalStore.blockGroupEff(f._toolId))// 阻碍群聚鱼
					{
						// Blocked fish still count toward fCount but stay out of TEMP, so they are
						// neither leader nor follower.
						continue;
					}
					if (f == head) {
						headActId = actCount;
					}
					TEMP[actCount++] = f;
				}
			}
		}
		if (fCount <= 1)// 鱼群中不多于1条鱼，则清空鱼群
		{
			return true;
		}

		// Live fish exist, but all are scaring or blocked, so nothing is steered this pass.
		if (actCount == 0) {
			return false;
		}
		// A lone actor only gets a new target once it has finished the old one: as the current
		// leader it gets an 8–12 head cooldown, otherwise it becomes leader with 20–25.
		if (actCount == 1) {
			if (TEMP[0].isTargetFinish()) {
				if (headActId == 0) {
					behaviors.updateMovingFish(context, TEMP[0]);
					TEMP[0]
							.setHeadCD(RandomUtil.randomRange(
									8.0f,
									12.0f));

				} else {
					_head = TEMP[0]._groupId;
					behaviors.updateMovingFish(context, TEMP[0]);
					TEMP[0]
							.setHeadCD(RandomUtil.randomRange(
									20.0f,
									25.0f));
				}

			}
			return false;
		}

		// 当前head不能保持时，随机选取新的head
		if (headActId == -1 || !TEMP[headActId].keepHead()) {
			headActId = RandomUtil.nextInt(actCount);
			head = TEMP[headActId];
			_head = head._groupId;

			// 设置更换leader的CD时间
			head.setHeadCD(RandomUtil.randomRange(
					20.0f, 25.0f));
		} else {
			head = TEMP[headActId];
			_head = head._groupId;
		}

		// Only a leader that has reached its target is given a new one.
		if (head.isTargetFinish()) {
			behaviors.updateMovingFish(context, head);
		}
        // The rectangle must follow the leader before any follower is mapped into it.
        head.initShape(_groupshape);
		float w = _config._groupw, h = _config._grouph;
		// 更新鱼群内部鱼内部坐标系位置
		for (int j = 0; j < actCount; j++) {
			if (j == headActId) {
				continue;
			}
			Fish f = TEMP[j];
			// Followers whose group cooldown is still running keep their current course.
			if (!f.hasGroupCD()) {
				float[] relative = _groupshape.inverseTrans(f._x, f._y);
				// The follower's heading minus the leader's, passed through
				// MathUtil.getHalveDegree.
				float relDegree = MathUtil.getHalveDegree(f._degree
						- head._degree);

				// For example, with w=100 and h=60, a follower at local (30,20) is in the
				// rectangle and calls inGroup with a 6–10 cooldown, while one at (130,20) calls
				// followingGroup with 8–12.
				if (GeometryUtils.testRect(relative[0], relative[1], 0, 0, w,
						h)) {
					f.setGroupCD(RandomUtil.randomRange(
							6.0f,
							10.0f));
					behaviors.inGroup(w, h, f, relative[0], relative[1],
							relDegree);
				} else {
					f.setGroupCD(RandomUtil.randomRange(
							8.0f,
							12.0f));
					behaviors.followingGroup(w, h, f, relative[0], relative[1],
							relDegree);
				}
			}
		}
		return false;
	}

	public void setConfig(FishConfig config) {
		_config = config;
		_groupshape.setSize(config._groupw, config._grouph);
	}


	/**
	 * Replaces the contents with fishes[start] through fishes[start+length-1].
	 */
	public void reload(Fish[] fishes,int start,int length){
		_fisharr.clear();
		for (int i = start; i < start + length; i++)
			_fisharr.add(fishes[i]);
	}

	@Override
	public void onRecycle() {
		_head = 0;
		_fisharr.clear();
	}

	/**
	 * True once alineFish or the caller has left no fish in the group.
	 */
	public boolean shouldRemove() {
		return _fisharr.size() == 0;
	}

	public void save(OutputStream os) throws IOException {
	}

	public void load(InputStream is, FishFactory factory) throws IOException {
	}

	public void addFish(Fish fish) {
		_fisharr.add(fish);
	}

	public void addFish(Fish []fishes,int count) {
		_fisharr.add(fishes,count);
	}

}
