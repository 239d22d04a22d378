/*
 * Abstract base for scenes. It holds the context, the texture set, the fish factory and the
 * background drawable, along with an INIT→MAIN→ENDING state that subclasses move forward in
 * updateScene. It is also a Comparator<Fish> that orders fish by ascending _depth for drawing.
 * genTextures and destroy pass GL texture creation and deletion on to the texture set. restore
 * puts the state back to INIT and shows the props.
 */
package com.dorvivia.fish.scene;

import com.dorvivia.fish.GameContext;
import com.dorvivia.fish.adapter.FishStatistic;
import com.dorvivia.fish.adapter.GameAdapter;
import com.dorvivia.fish.behavior.Behaviors;
import com.dorvivia.fish.fishes.Fish;
import com.dorvivia.fish.fishes.FishFactory;
import com.dorvivia.fish.fishes.FishGroup;
import com.dorvivia.game.cache.ArrayCacheable;
import com.dorvivia.game.drawable.IDrawAble;
import com.dorvivia.game.textures.GLTextures;

import java.util.Comparator;

import javax.microedition.khronos.opengles.GL10;

/**
 * <body><table bgcolor="#FFcccc">
 * <tr><td><b><font size="5">FishScene - 场景</font></b></td></tr>
 * </table></body>
 * <p><b>功能说明：</b>
 * <ul>管理  背景</ul>
 * <ul>管理 场景状态</ul>
 * <ul>按深度排序 鱼</ul>
 *
 */
public abstract class FishScene implements IDrawAble, Comparator<Fish> {

	public static final int STATE_INIT= 0;
	public static final int STATE_MAIN= 1;
	public static final int STATE_ENDING= 2;
	protected int _state= STATE_INIT;

	protected GameContext _context;
	protected GLTextures _textures;
	protected SceneDrawable _bgDrawable;
	protected FishFactory _fac;

	public FishScene(GameContext context, GLTextures textures, FishFactory fac,
			SceneDrawable bgDrawable) {
		super();
		this._context= context;
		this._textures= textures;
		this._bgDrawable= bgDrawable;
		this._fac= fac;
	}


	/**
	 * Empty by default; subclasses call it first and then resize their background.
	 */
	public void onChange(float width, float height) {
	}

	public abstract boolean isSceneFinish();

	public abstract void updateScene(GameContext context, FishFactory fac, Behaviors behavior, FishStatistic stic,
			ArrayCacheable<Fish> renderArray, ArrayCacheable<FishGroup> garr, int mgrState);

	/**
	 * 按照鱼的深度画鱼，渲染层深
	 * @param g1
	 * @param g2
	 * @return
	 */
	@Override
	public int compare(Fish g1, Fish g2) {
		// The sign of the float difference is used instead of casting it to int, which would turn
		// a difference such as 0.3 − 0.1 = 0.2 into 0; here it gives 1.
		float res= g1._depth - g2._depth;
		if (res > 0) {
			return 1;
		} else if (res < 0) {
			return -1;
		} else {
			return 0;
		}
	}

	/**
	 * 重置状态
	 * 不改变已经生成的位图ID
	 */
	public void restore(GameAdapter gameAdapter) {
		this._state= STATE_INIT;
		gameAdapter.showProps();
	}

	public void genTextures(GL10 gl) {
		this._textures.genGLTextures(gl);
	}

	public void destroy(GL10 gl) {
		this._textures.delGLTextures(gl);
	}

	public GLTextures getTextures() {
		return this._textures;
	}

}
