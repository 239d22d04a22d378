/*
 * Draws a prize wheel and moves it through accelerate, full-speed, decelerate and done states.
 * update() integrates speed into a rotation angle with a trapezoid rule and, when deceleration
 * reaches zero speed, reports the segment under the pointer to the BonusShark. AREAS holds segment
 * boundaries in degrees, and gerArea() maps the current angle onto them.
 */
package com.dorvivia.fish.view;

import com.dorvivia.fish.GameContext;
import com.dorvivia.fish.adapter.BonusShark;
import com.dorvivia.game.drawable.LayoutUtil;
import com.dorvivia.game.drawable.container.CombineDrawable;
import com.dorvivia.game.drawable.frame.Frame;
import com.dorvivia.game.model.ISprite;

import javax.microedition.khronos.opengles.GL10;

public class Turntable extends CombineDrawable implements ISprite<GameContext> {

	private static final float ACC = 0.3f;

	private static final float DCC = -0.3f;

	private static final int STATUS_ACC = 1;

	private static final int STATUS_HIGH_SPEED = 2;

	private static final int STATUS_DCC = 3;

	private static final int STATUS_DONE = 4;

	private static final int STATUS_INIT = 0;

	private static final float HIGH_SPEED = 25;

	/**
	 * Upper boundaries of the six segments, in ascending degrees; the last is 360 so any
	 * normalized angle falls in one.
	 */
	private static final float[] AREAS = new float[] { 103.7f, 140.7f, 225.5f,
			246.4f, 347.3f, 360 };

	private Frame _turntitle;

	private Frame _color;

	private float _tdrgree;

	private float _speed;

	/**
	 * The wheel starts in STATUS_ACC with speed 1, so it spins as soon as update runs; reset()
	 * parks it in STATUS_INIT, where update does nothing.
	 */
	private int _status = STATUS_ACC;

	private BonusShark _bShark;

	public Turntable(GameContext context, BonusShark shark) {
		_turntitle = context.createFrame(654);

		_color = context.createFrame(655);
		_color.alineCenter();

		LayoutUtil.layoutConcerted(_color, _turntitle, 0.5f, 0.5f);
		_bShark = shark;
		_speed = 1;
		_width = _turntitle.getWidth();
		_height = _turntitle.getHeight();
	}

	public void reset() {
		_tdrgree = 0;
		_speed = 0;
		_status = STATUS_INIT;
	}

	@Override
	protected void drawComponent(GL10 gl) {

		// The disc turns by the negative angle, which is why gerArea() negates the angle before
		// looking it up.
		_color._degree = -_tdrgree;

		_color.drawing(gl);

		_turntitle.drawing(gl);
	}

	public int gerArea() {
		// Example: an angle of 100 gives -100, then 260 after adding 360; the first boundary above
		// it is 347.3, so index 4 is returned.
		float r = -_tdrgree % 360;

		if (r < 0)
			r += 360;

		int index = 0;

		for (int i = 0; i < AREAS.length; i++) {
			if (r < AREAS[i]) {
				index = i;
				break;
			}
		}

		return index;
	}

	public boolean isRunning() {
		return _status == STATUS_HIGH_SPEED;
	}

	public void start() {
		_status = STATUS_ACC;
	}

	public void stop() {
		// update's STATUS_DCC branch then lowers the speed by 0.3 per stride unit until it reaches
		// zero.
		_status = STATUS_DCC;

		float beginDegree = _tdrgree;

		float endSpeed = 0.0f;

		float hpassTime = _speed / DCC;

		float stopDegree = beginDegree + (_speed + endSpeed) * (hpassTime)
				* 0.5f;

		float r = stopDegree % 360;

		if (r < 0)
			r += 360;

		if (r < 1) {
			stopDegree = AREAS[5];
		} else {

			for (int i = 0; i < AREAS.length; i++) {
				float distance = Math.abs(r - AREAS[i]);
				if (distance < 1 && distance > 0) {
					stopDegree += 1;
				}

				if (distance > -1 && distance < 0) {
					stopDegree += 1;
				}
			}

		}
	}

	@Override
	public void update(GameContext context) {

		switch (_status) {
		case STATUS_ACC:

			float temp = _speed + context.getStride() * ACC;

			if (temp >= HIGH_SPEED) {
				temp = HIGH_SPEED;
				_status = STATUS_HIGH_SPEED;
			}

			// Adding the mean of the old and new speed times the stride gives the exact distance
			// for constant acceleration: from speed 1 with stride 1, speed becomes 1.3 and the
			// angle grows by 1.15.
			_tdrgree += (_speed + temp) * context.getStride() * 0.5f;

			_speed = temp;

			break;
		case STATUS_HIGH_SPEED:

			_tdrgree += _speed * context.getStride();

			break;
		case STATUS_DCC:

			temp = _speed + context.getStride() * DCC;

			// From 25, a stride of 1 takes 84 updates to reach zero; switching to STATUS_DONE here
			// means turnStop is called only once.
			if (temp <= 0) {
				temp = 0;
				_status = STATUS_DONE;

				// 调用显示的代码
				_bShark.turnStop(gerArea());
			}

			_tdrgree += (_speed + temp) * context.getStride() * 0.5f;

			_speed = temp;

			break;
		}

		// Speeds are never negative, so the angle only grows and needs wrapping at the top alone.
		if(_tdrgree>360)
		{
			_tdrgree -= 360;
		}
	}

	public boolean isInit() {
		return _status == STATUS_INIT;
	}

	/**
	 * Same test as isRunning().
	 */
	public boolean isMaxSpeed() {
		return _status == STATUS_HIGH_SPEED;
	}

}
