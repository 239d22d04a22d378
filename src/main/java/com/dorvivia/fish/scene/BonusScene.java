/*
 * Bonus level whose fish come from a FishMatrix formation instead of a count wave, and which draws
 * only its background. The state stays in INIT until the manager state is 0, then stays in MAIN
 * while the matrix updates, and moves to ENDING only once the matrix is finished and the render
 * array is empty. As the IMoveAdapter of its fish, it moves each fish through the matrix. When the
 * matrix reports that a fish should be removed, that fish doubles its configured speed and drops
 * its bonus effect.
 */
package com.dorvivia.fish.scene;

import com.dorvivia.fish.GameContext;
import com.dorvivia.fish.adapter.FishStatistic;
import com.dorvivia.fish.adapter.GameAdapter;
import com.dorvivia.fish.behavior.Behaviors;
import com.dorvivia.fish.fishes.Fish;
import com.dorvivia.fish.fishes.FishFactory;
import com.dorvivia.fish.fishes.FishGroup;
import com.dorvivia.fish.scene.format.FishMatrix;
import com.dorvivia.game.GameSettings;
import com.dorvivia.game.cache.ArrayCacheable;
import com.dorvivia.game.textures.GLTextures;
import com.dorvivia.game.utils.RandomUtil;
import com.dorvivia.store.LocalStore;

import javax.microedition.khronos.opengles.GL10;

/**
 * 奖励关
 * <body><table bgcolor="#FFcccc">
 * <tr><td><b><font size="5">BonusScene - 场景</font></b></td></tr>
 * </table></body>
 * <p><b>功能说明：</b>
 * <ul>管理 背景</ul>
 * <ul>管理 鱼阵</ul>
 * <ul>处理 鱼的移动</ul>
 *
 */
public class BonusScene extends FishScene implements IMoveAdapter {

	private static final int ABILITY= 2;

	private FishMatrix _fmatrix;

	public BonusScene(	GameContext context,
						GLTextures textures,
						FishFactory fac,
						SceneDrawable bgDrawable,
						FishMatrix fmatrix) {
		super(context, textures, fac, bgDrawable);
		this._fmatrix= fmatrix;
		// The constructor's onChange call runs init again, so the formation ends up set for the
		// current screen size.
		this._fmatrix.init(this._context);
		// 更新所有组件
		this.onChange(GameSettings.screenWidth, GameSettings.screenHeight);
	}

	@Override
	public void onChange(float width, float height) {
		super.onChange(width, height);
		this._bgDrawable.onChange(this._context, width, height);
		// 重置鱼阵
		this._fmatrix.init(this._context);
	}

	@Override
	public void restore(GameAdapter gameAdapter) {
		// super.restore is not called here, so the props are hidden instead of shown.
		this._state= STATE_INIT;
		this._bgDrawable.restore();
		this._fmatrix.init(this._context);
		gameAdapter.hideProps();
	}

	@Override
	public void drawing(GL10 gl) {
		this._bgDrawable.drawing(gl);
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
			// The background keeps updating during INIT, and the scene only advances when the
			// caller passes manager state 0.
			if (mgrState == 0) {
				this._state= STATE_MAIN;
			}
			break;
		// 2.游戏进行中
		case STATE_MAIN:
			this._bgDrawable.update(context);
			// Both conditions are needed: the matrix is done spawning and moving, and every fish
			// it produced has left the render array.
			if (!this._fmatrix.isFinish()) {
				this._fmatrix.update(context, this, fac, renderArray);
			} else if (renderArray.size() == 0) {
				// 矩阵鱼阵 生成完毕 并移动离开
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

	@Override
	public void move(Fish f, GameContext context) {
		f.updateAction(context);
		// 鱼阵移动
		boolean remove= this._fmatrix.moveFish(f, context.getStride());
		if (remove) {
			// The new speed is twice the configured speed, not twice the current speed, so
			// repeated removal reports do not keep increasing it.
			f.setSpeed(f.getConfig()._speed * 2);
			// 及时去掉奖励鱼自己的特效动画
			f.finishBonusAdapter();
		}
	}

	@Override
	public boolean canScare(Fish f) {
		// Bonus fish are never scared and never align to groups.
		return false;
	}

	@Override
	public boolean alineGroup(Fish f) {
		return false;
	}

	@Override
	public int getAbility() {
		// Reports ability level 2 to the fish that move through this adapter.
		return ABILITY;
	}

	@Override
	public void onRemove() {

	}

	/**
	 * 填装奖励鱼
	 * @param f
	 * @param renderArray
	 */
	public void addFish(Fish f, ArrayCacheable<Fish> renderArray) {
		// With rate 0.025, about one bonus fish in forty carries a random tool from LocalStore.
		if (RandomUtil.randomRate(0.025f)) {
			// 添加特产工具
			f.addTool(LocalStore.getRandomTool());
		}
		// The fish takes this scene as its bonus mover before it gets a random skin and joins the
		// render array.
		f.moveAsBonus(this);
		// 随机皮肤
		f.randomSkin();
		renderArray.add(f);
	}

}
