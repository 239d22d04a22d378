/*
 * Static helpers that compute a target point, either from raw coordinates or from another
 * drawable's local point or anchor, and pass it to AbstractDrawable.layoutTo.
 */
package com.dorvivia.game.drawable;

/**
 * Places a drawable by its anchor (px, py), a fraction of its size, onto a point.
 */
public class LayoutUtil {

	public static void layoutTo(AbstractDrawable d, float px, float py, float x, float y) {
		d.layoutTo(px, py, x, y);
	}

	/**
	 * (x, y) is a local point of rel, as in rel.toWorldX.
	 */
	public static void layoutTo(AbstractDrawable d, float px, float py, AbstractDrawable rel,
			float x, float y) {
		d.layoutTo(px, py, rel.toWorldX(x), rel.toWorldY(y));
	}

	/**
	 * d's anchor goes onto rel's anchor (rx, ry).
	 */
	public static void layout(AbstractDrawable d, float px, float py, AbstractDrawable rel,
			float rx, float ry) {
		layout(d, px, py, rel, rx, ry, 0, 0);
	}

	public static void layout(AbstractDrawable d, float px, float py, AbstractDrawable rel,
			float rx, float ry, float dx, float dy) {
		// dx and dy shift the target in parent units after rel's anchor point is found.
		d.layoutTo(px, py, rel.toWorldX_p(rx) + dx, rel.toWorldY_p(ry) + dy);
	}

	public static void layoutConcerted(AbstractDrawable d, AbstractDrawable rel, float px, float py) {
		// Uses the same fraction on both drawables, e.g. (1, 1) puts d's top-right on rel's
		// top-right.
		layout(d, px, py, rel, px, py);
	}
}
