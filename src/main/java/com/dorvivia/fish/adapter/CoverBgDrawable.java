/*
 * Draws the cover background with a fall-in intro and a pulsing light. update drops it from one
 * BG_HEIGHT above its place at growing speed until _drop reaches 0, and isFinish reports the
 * landing. updateLighting advances the phase that drawComponent turns into a grey tint between 0.8
 * and 1.
 */
package com.dorvivia.fish.adapter;

import com.dorvivia.fish.GameContext;
import com.dorvivia.fish.SoundAdapter;
import com.dorvivia.fish.scene.BackgroundDrawable;
import com.dorvivia.game.drawable.frame.PartialFrame;

import javax.microedition.khronos.opengles.GL10;

/**
 * The cover's background, texture 0 (800x480 like the scene backgrounds). Its intro lets it fall
 * into place from above to the anchor sound; afterwards its light slowly dims and swells. Its
 * origin is its bottom-left corner, so background pixels reach world units through its scale.
 */
public class CoverBgDrawable extends BackgroundDrawable {
	private static final float GRAVITY = 0.6f;
	private static final float LIGHT_SPEED = 0.05f;
	private float _drop;
	private float _speed;
	private float _light;

	public CoverBgDrawable(GameContext context) {
		super(context);
		_bgArray = new PartialFrame[] { new PartialFrame(context.getTexture(0)) };
		_width = BG_WIDTH;
		_height = BG_HEIGHT;
		restore();
	}

	/**
	 * Back to the start of the intro: the background waits one height above its place.
	 */
	@Override
	public void restore() {
		_drop = BG_HEIGHT;
		_speed = 0;
		_light = 0;
	}

	@Override
	public void onChange(GameContext context, float w, float h) {
		super.onChange(context, w, h);
		float x = toWorldX_p(0);
		float y = toWorldY_p(0);
		setAline(0, 0);
		setPosition(x, y);
	}

	/**
	 * The intro: the background falls, faster and faster, until it lands.
	 */
	@Override
	public void update(GameContext context) {
		// The sound plays only on the first update after restore, while _drop is still exactly
		// BG_HEIGHT.
		if (_drop == BG_HEIGHT) {
			context.playSound(SoundAdapter.SOUND_ANCHOR_FULL);
		}
		float stride = context.getStride();
		// Speed grows 0.6 per stride. At stride 1 the drop moves 0.6, 1.2, 1.8 and so on, about
		// 0.3 n (n + 1) after n updates, and the clamp stops it at 0.
		_speed += GRAVITY * stride;
		_drop = Math.max(0, _drop - _speed * stride);
	}

	public boolean isFinish() {
		return _drop <= 0;
	}

	/**
	 * The light runs one dim-and-swell cycle every 2 pi / LIGHT_SPEED strides.
	 */
	public void updateLighting(GameContext context) {
		// The phase wraps at 2 pi so the float never grows large.
		_light = (_light + LIGHT_SPEED * context.getStride()) % 6.2831855f;
	}

	@Override
	protected void drawComponent(GL10 gl) {
		// The cosine swings the tint between 0.8 and 1.0.
		float light = 0.9f + 0.1f * (float) Math.cos(_light);
		gl.glTranslatef(0, _drop, 0);
		gl.glColor4f(light, light, light, 1);
		_bgArray[0].drawing(gl);
		// The colour is reset so that later drawing is not tinted.
		gl.glColor4f(1, 1, 1, 1);
	}
}
