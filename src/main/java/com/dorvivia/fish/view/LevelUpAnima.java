/*
 * Shows a level-up banner: a congratulation frame above a shell icon with a shell count, rising
 * while it fades in, holds, then fades out. restart() resets it and starts the ENLARGE, KEEP,
 * ENSINK, FINISH sequence, and update() advances that sequence by the frame stride. drawing()
 * shows nothing in FINISH or NONE, so the banner stays hidden from construction until the first
 * restart(). The owner polls isFinish(), which reports the end only once.
 */
package com.dorvivia.fish.view;

import com.dorvivia.fish.GameContext;
import com.dorvivia.game.drawable.LayoutUtil;
import com.dorvivia.game.drawable.container.CombineDrawable;
import com.dorvivia.game.drawable.frame.Frame;
import com.dorvivia.game.drawable.frames.NumberFrames;
import com.dorvivia.game.model.ISprite;

import javax.microedition.khronos.opengles.GL10;

public class LevelUpAnima extends CombineDrawable implements
		ISprite<GameContext> {
	private static final int ENLARGE = 0;
	private static final int KEEP = 1;
	private static final int ENSINK = 2;
	private static final int FINISH = 3;
	private static final int NONE = 4;

	private static final float KEEP_TIME = 22;
	private static final float ALPHA_SPEED1 = 0.1f;
	private static final float ALPHA_SPEED2 = 0.9f;

	public static final int LEVEL_UP_SHELLS = 3;
	private static final float MARGIN_SHELL = 5;
	private static final float MARGIN_VERTICAL = 5;
	private static final float MOVE_SPEED = 2.5f;

	private Frame _cong;
	private Frame _shell;
	private NumberFrames _shellnum;

	private int _shells;
	private int _state;

	private float _keep;

	public LevelUpAnima(GameContext context) {
		_cong = context.createFrame(360);
		_shell = context.createFrame(552);
		_shellnum = new NumberFrames(
				context.getTexture(551), 0, 15);
		_shellnum.setPrefix(10);
		_shellnum.setNumber(0);
		_state = NONE;
		layout();
	}

	/**
	 * The box is the congratulation frame's width by its height plus a 5-unit gap plus the shell
	 * height. The shell starts half the shell-and-number width left of centre so the pair sits
	 * centred on the bottom edge, and the frame is laid out against the top edge.
	 */
	public void layout() {
		float shellwidth = _shell.getWidth() + MARGIN_SHELL
				+ _shellnum.getWidth();
		float shellheight = _shell.getHeight();

		_width = _cong.getWidth();
		_height = _cong.getHeight() + MARGIN_VERTICAL + shellheight;

		_shell.setPosition(-shellwidth * .5f, -_height * .5f);

		LayoutUtil.layout(_shellnum, 0, 0.5f, _shell, 1, 0.5f);

		LayoutUtil.layoutTo(_cong, 0.5f, 1, 0, _height * .5f);
		_centerx = _width * .5f;
		_centery = _height * .5f;
	}

	/**
	 * Sets the shown count and getShells() to 3, makes the banner transparent and starts it 40
	 * units below its origin.
	 */
	public void restart() {
		_shellnum.setNumber(LEVEL_UP_SHELLS);
		_alpha = 0;
		_shells = LEVEL_UP_SHELLS;
		_state = ENLARGE;

		_x = 0;
		_y = -40;
		layout();
	}

	@Override
	protected void drawComponent(GL10 gl) {
		_cong.drawing(gl);
		_shell.drawing(gl);
		_shellnum.drawing(gl);
	}

	@Override
	public void update(GameContext context) {
		if (_state >= FINISH)
			return;
		float stride = context.getStride();
		_y += MOVE_SPEED * stride;
		switch (_state) {
		case ENLARGE:
			_alpha += ALPHA_SPEED1 * stride;
			if (_alpha >= 1) {
				_alpha = 1;
				_state = KEEP;
				_keep = KEEP_TIME;
			}
			break;
		case KEEP:
			_keep -= stride;
			if (_keep <= 0) {
				// carry the overshoot into the fade-out step
				stride = -_keep;
				_state = ENSINK;
			} else
				break;
		case ENSINK:
			_alpha -= ALPHA_SPEED2 * stride;
			if (_alpha <= 0) {
				_alpha = 0;
				_state = FINISH;
			}
			break;
		}
	}

	public void none() {
		_state = NONE;
	}

	/**
	 * Applies translate, rotate and scale, skipping the ones that would do nothing. Below full
	 * alpha it scales all four colour channels by alpha, then restores opaque white so later draws
	 * are unaffected.
	 */
	@Override
	public void drawing(GL10 gl) {
		if (_state >= FINISH)
			return;
		gl.glPushMatrix();
		gl.glTranslatef(_x, _y, _z);
		if (_degree != 0)
			gl.glRotatef(_degree, 0, 0, 1);
		if (_scalex != 1 || _scaley != 1)
			gl.glScalef(_scalex, _scaley, 1);
		gl.glTranslatef(_offsetx, _offsety, 0);

		if (_alpha < 1) {
			gl.glColor4f(_alpha, _alpha, _alpha, _alpha);
			drawComponent(gl);
			gl.glColor4f(1, 1, 1, 1);
		} else {
			drawComponent(gl);
		}
		gl.glPopMatrix();
	}

	/**
	 * Returns true only on the first call after FINISH and switches to NONE, so the owner handles
	 * the end once.
	 */
	public boolean isFinish() {
		boolean finish = _state == FINISH;
		if (finish)
			_state = NONE;
		return finish;
	}

	public int getShells() {
		return _shells;
	}
}
