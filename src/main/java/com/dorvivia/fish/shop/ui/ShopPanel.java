/*
 * Base for the shop's side panels. Subclasses build their drawables, place them in layout and draw
 * them in drawPanel, while draw runs layout only when _dirty is set, at first or through invalid.
 * The icon and button factories give subclasses centred icons and buttons that share one ButtonBg.
 * The layout helpers stack rows downward from PANEL_TOP, each returning the y where the next row
 * starts. onTouch forwards to _checker, which a subclass must set before the first touch.
 */
package com.dorvivia.fish.shop.ui;

import android.view.MotionEvent;

import com.dorvivia.fish.GameContext;
import com.dorvivia.game.drawable.AbstractDrawable;
import com.dorvivia.game.drawable.container.CombineDrawable;
import com.dorvivia.game.drawable.frame.Frame;
import com.dorvivia.game.widget.TouchChecker;

import javax.microedition.khronos.opengles.GL10;

/**
 * One panel of the shop's tabs, right of the item grid in the background's coordinates: the icon
 * on top, rows of texts and buttons below it. Layout runs again on the first draw after a change.
 */
public abstract class ShopPanel {
	static final float PANEL_X = 455;
	static final float PANEL_LEFT = 290;
	static final float PANEL_RIGHT = 630;
	static final float PANEL_TOP = 340;
	private static final float ICON_BOX = 110;
	private static final float GAP = 10;

	protected GameContext _context;
	protected AbstractDrawable _icon;
	protected TouchChecker _checker;
	protected boolean _dirty = true;
	/**
	 * One background shared by every button this panel creates.
	 */
	private ButtonBg _buttonBg;

	public ShopPanel(GameContext context) {
		_context = context;
		_buttonBg = new ButtonBg(context);
	}

	protected abstract void layout();

	protected abstract void drawPanel(GL10 gl);

	public void invalid() {
		_dirty = true;
	}

	public void draw(GL10 gl) {
		if (_dirty) {
			// Cleared before layout, so a layout that calls invalid asks for another pass on the
			// next draw instead of having its request lost.
			_dirty = false;
			layout();
		}
		drawPanel(gl);
	}

	public boolean onTouch(float x, float y, MotionEvent event) {
		return _checker.onTouch(x, y, event);
	}

	/**
	 * Base and barrel of the gun, centred on one point as the gun draws them.
	 */
	static CombineDrawable gunIcon(GameContext context, int gunId) {
		// Gun icons come in pairs: frame 2 * gunId is the base and the next one the barrel, so gun
		// 3 uses frames 6 and 7.
		Frame base = context.getGunIconFrame(2 * gunId);
		Frame barrel = context.getGunIconFrame(2 * gunId + 1);
		base.alineCenter();
		barrel.alineCenter();
		return CombineDrawable.combinTwo(base, barrel);
	}

	protected AbstractDrawable createGunIcon(int gunId) {
		return gunIcon(_context, gunId);
	}

	protected AbstractDrawable createCoinIcon() {
		Frame icon = _context.createFrame(386);
		icon.alineCenter();
		return icon;
	}

	protected AbstractDrawable createToolIcon(int toolId) {
		Frame icon = _context.getToolIcon(toolId);
		icon.alineCenter();
		return icon;
	}

	/**
	 * The cost shows a coin icon, or a shell icon when coin is false.
	 */
	protected ShopButton createShopButton(String name, boolean big, boolean coin, int id) {
		return new ShopButton(_buttonBg, _context.createFrame(coin ? 554 : 555), _context, name,
				big, id);
	}

	protected NamedButton createNamedButton(String name, boolean big, int id) {
		return new NamedButton(_buttonBg, _context, name, big, id);
	}

	/**
	 * Centres the icon in a box at the top and returns the top of the rows below it.
	 */
	protected float layoutIcon() {
		// With these constants the icon is centred at y 285 and the rows start at 220.
		_icon.setPosition(PANEL_X, PANEL_TOP - ICON_BOX * 0.5f);
		return PANEL_TOP - ICON_BOX - GAP;
	}

	/**
	 * One row from the top y: label at the left, progress after it, button at the right. Returns
	 * the top of the next row.
	 */
	protected float layoutGunDes(float y, AbstractDrawable label, AbstractDrawable progress,
			AbstractDrawable bt) {
		// The label sits against the left edge and the button against the right, both with their
		// tops at y. The row ends at the lower of their bottoms, so the taller one sets the row
		// height.
		float bottom = Math.min(top(label, PANEL_LEFT, y), top(bt, PANEL_RIGHT - bt.getWidth() * 0.5f, y));
		progress.setAline(0, 1);
		// Progress is anchored by setAline(0, 1) and placed GAP right of the label's right edge at
		// the row's top. It does not push the row's bottom down.
		progress.setPosition(label.toWorldX_p(1) + GAP, y);
		return bottom - GAP;
	}

	protected float layoutLock(float y, AbstractDrawable cost, AbstractDrawable bt) {
		return stack(y, cost, bt);
	}

	protected float layoutCointLimit(float y, AbstractDrawable des, AbstractDrawable cost,
			AbstractDrawable bt) {
		return stack(y, des, cost, bt);
	}

	protected float layoutTools(float y, AbstractDrawable des, AbstractDrawable number,
			AbstractDrawable bt) {
		return stack(y, des, number, bt);
	}

	/**
	 * Centres the drawables one under the other from the top y, GAP apart.
	 */
	private static float stack(float y, AbstractDrawable... items) {
		for (AbstractDrawable d : items) {
			// Each item's top sits GAP below the bottom of the item before it.
			y = top(d, PANEL_X, y) - GAP;
		}
		return y;
	}

	/**
	 * Moves d so that its anchor is at x and its top edge at y; returns its bottom edge.
	 */
	private static float top(AbstractDrawable d, float x, float y) {
		d.setPosition(x, y);
		// Two steps find the top without knowing the anchor. Placed at y, the top lands at y + k,
		// and moving to 2y − top = y − k puts the top at y. A frame 40 high anchored at its centre
		// with y 200 first spans up to 220, then moves to 180 and spans 160 to 200.
		d.setPosition(x, 2 * y - d.toWorldY_p(1));
		return d.toWorldY_p(0);
	}
}
