/*
 * Standard timed level. After INIT waits for manager state 0, MAIN restarts a 240-second timer.
 * Every 5 stride units it compares the live fish count with a target that follows a cosine wave
 * around _target, and spawns one fish through Behaviors when the count is below that target. The
 * fish id comes from genBigFish under its limits, or otherwise from a random normal fish in the
 * factory. The scene moves to ENDING once the timer's time left is negative, and from then on only
 * the background updates.
 */
package com.dorvivia.fish.scene;

import android.util.FloatMath;

import com.dorvivia.fish.GameContext;
import com.dorvivia.fish.adapter.FishStatistic;
import com.dorvivia.fish.adapter.GameAdapter;
import com.dorvivia.fish.behavior.Behaviors;
import com.dorvivia.fish.fishes.Fish;
import com.dorvivia.fish.fishes.FishFactory;
import com.dorvivia.fish.fishes.FishGroup;
import com.dorvivia.game.GameSettings;
import com.dorvivia.game.cache.ArrayCacheable;
import com.dorvivia.game.model.Timer;
import com.dorvivia.game.textures.GLTextures;
import com.dorvivia.game.utils.RandomUtil;

import javax.microedition.khronos.opengles.GL10;

/**
 * 普通关<br>
 * 鱼数按余弦波动，计时结束后场景结束
 *
 */
public class NormalScene extends FishScene {
	protected float _current;
	/** 鱼数波动的幅度 **/
	public float _max;
	/** 鱼数波动的周期 **/
	public float _radio;
	/**
	 * Angle step per stride unit, equal to 2π / _radio.
	 */
	public float _radioparam;
	public float _angle;
	/** 鱼数波动的中心点 **/
	public int _target;
	protected float _genCount;
	protected float _bigFishCD;
	protected float _bigFishIndex;
	protected float[] _fishCoolDown;
	protected Timer _timer;
	private static final float TWO_PI= (float) Math.PI * 2;

	public NormalScene(	GameContext context,
						GameAdapter adapter,
						GLTextures textures,
						FishFactory fac,
						SceneDrawable bgDrawable) {
		super(context, textures, fac, bgDrawable);
		this._timer= new Timer(adapter);
		this._timer.setTotalInSecond(240);// the time of Scene finish in seconds
		// Target 78, period 40 × 20 = 800 stride units and amplitude 25, so the target moves
		// between 53 and 103.
		this.setWaveParam(78, 40, 25);
		this.onChange(GameSettings.screenWidth, GameSettings.screenHeight);
	}

	@Override
	public void onChange(float width, float height) {
		super.onChange(width, height);
		this._bgDrawable.onChange(this._context, width, height);
	}

	public void setWaveParam(int targetCount, float radio, float max) {
		this._target= targetCount;
		this._max= max;
		this._radio= radio * 20f;
		this._radioparam= TWO_PI / this._radio;
	}

	@Override
	public void restore(GameAdapter gameAdapter) {
		super.restore(gameAdapter);
		this._timer.recount();
		this._bgDrawable.restore();
		// At angle π the cosine is −1, so the first target after restore is the low point, for
		// example 78 − 25 = 53.
		this._angle= (float) Math.PI;
	}

	@Override
	public void drawing(GL10 gl) {
		this._bgDrawable.drawing(gl);
	}

	private int updateFishNumber(GameContext context) {
		// With _radio 800, each stride unit adds 2π/800 to the angle, so one full wave takes 800
		// stride units.
		this._angle+= context.getStride() * this._radioparam;
		if (this._angle > TWO_PI) {
			// Subtracting 2π keeps the angle between 0 and 2π without changing the cosine.
			this._angle-= TWO_PI;
		}
		return Math.round(this._target + this._max * FloatMath.cos(this._angle));
	}

	@Override
	public boolean isSceneFinish() {
		return this._state == STATE_ENDING;
	}

	@Override
	public void updateScene(GameContext context, FishFactory fac, Behaviors behavior, FishStatistic stic,
			ArrayCacheable<Fish> renderArray, ArrayCacheable<FishGroup> garr, int mgrState) {
		switch (this._state) {
		// 1.启动动画
		case STATE_INIT:
			this._bgDrawable.update(context);
			if (mgrState == 0) {
				this._state= STATE_MAIN;
				// The timer and background restart here, so the 240 seconds count from the start
				// of play and not from the intro.
				this._timer.recount();
				this._bgDrawable.restore();
			}
			break;
		// 2.游戏进行中
		case STATE_MAIN:
			this._bgDrawable.update(context);
			// The big-fish cooldown counts down every MAIN update, whether or not a spawn is
			// attempted.
			this._bigFishCD-= context.getStride();
			if (this._genCount <= 0) {
				// 离散波动 生成鱼类
				int target= this.updateFishNumber(context);
				int fishcount= stic.getFishcount();
				if (fishcount < target) {
					int fid= this.genFish(stic, context);
					if (fid != -1) {
						behavior.genFish(context, fac, fid, renderArray, garr);
					}
				}
				// After each attempt the next check is 5 stride units away, even when no fish was
				// spawned.
				this._genCount= 5;
			} else {
				this._genCount-= context.getStride();
			}
			if (this._timer.getTimeLeft() < 0) {
				this._state= STATE_ENDING;
			}
			break;
		// 3.游戏结束滚动背景
		case STATE_ENDING:
			this._bgDrawable.update(context);
			break;
		default:
			break;
		}
	}

	/**
	 * 限制特殊鱼 <br>
	 * 最多 3 条 <br>
	 * 大于等于 60分，才有 可能生成特殊鱼 <br>
	 * 出现特殊鱼 冷却 40
	 * @param stic
	 * @param stride
	 * @return
	 */
	public int genBigFish(FishStatistic stic, final float stride) {
		// Special fish are considered only while fewer than 3 are alive and the fish score is at
		// least 60.
		if (stic.getBigFishes() < 3 && stic.getFishScores() >= 60) {
			this._bigFishCD-= stride;
			if (this._bigFishCD > 0) {
				return -1;
			}
			// The cooldown resets to 40 on every roll, even when the chosen kind is blocked and −1
			// is returned.
			this._bigFishCD= 40;
			// Four cases: id 9 only if none is alive; 10 and 11 only if neither is alive, so they
			// never appear together; 12 has no condition.
			int kind= RandomUtil.nextInt(4);
			switch (kind) {
			case 0:
				if (stic.getFishCount(9) <= 0) {
					return 9;
				}
				break;
			case 1:
				if (stic.getFishCount(11) <= 0 && stic.getFishCount(10) <= 0) {
					return 10;
				}
				break;
			case 2:
				if (stic.getFishCount(11) <= 0 && stic.getFishCount(10) <= 0) {
					return 11;
				}
				break;
			case 3:
				return 12;
			default:
				break;
			}
		}
		return -1;
	}

	private int genFish(FishStatistic stic, GameContext context) {
		int fishid= this.genBigFish(stic, context.getStride());
		if (fishid == -1) {
			// Falls back to a random normal fish whenever no special fish was chosen.
			fishid= this._fac.randomNormalFish();
		}
		return fishid;
	}

}
