/*
 * Moves a shot along a straight path, then opens a net that can catch fish, holds it, and fades it
 * out. update() runs FLY, ENLARGE, FINAL, DISAPPER and NONE in order, and drawing() picks the
 * bullet or net image for the current state. Call setup() for size, bullet type, speed and power,
 * and setupPath() for the route. The collision circle is placed only on entering FINAL, and
 * isActive() is true only in FINAL. save() and load() keep the count, hold timer, state and path
 * in matching order.
 */
package com.dorvivia.fish.view;

import android.util.FloatMath;

import com.dorvivia.fish.GameContext;
import com.dorvivia.fish.fishes.Fish;
import com.dorvivia.fish.fishes.Movable;
import com.dorvivia.fish.layer.NetEffects;
import com.dorvivia.fish.path.LinePath;
import com.dorvivia.game.model.DrawableSprite;
import com.dorvivia.game.utils.ByteUtil;
import com.dorvivia.game2d.collision.narrowphase.Gjk;
import com.dorvivia.game2d.geometry.Circle;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.khronos.opengles.GL10;

public class Net extends Movable implements DrawableSprite<GameContext> {
	/**
	 * Scale steps while the net opens: it overshoots to 1.2 and settles at 1.
	 */
	private static final float[] ENLARGE_SERIES = { .3f, .55f, .8f, 1.05f, 1.2f,
			.9f, 1f };
	private static final float ENLARGE_MAX = (float) ENLARGE_SERIES.length - 1;
	public static final float ENLARGE_GAP = 20;
	public static final float HOLDEON_TIME = 12;

	public static final int STATE_FLY = 0;
	public static final int STATE_ENLARGE = 1;
	public static final int STATE_FINAL = 2;
	public static final int STATE_DISAPPER = 3;
	public static final int STATE_NONE = 4;

	protected NetEffects _effects;

	private NetDrawable _netdrawable;

	public float _holdon;
	public int _state = STATE_FLY;
	public int _bullet;
	public float _netradius;
	public float _netwidth;
	public int _netcost;
	public float _disspeed;

	private float _enlargeF;
	private int _enlargeI;

	private Circle _circle = new Circle();
	private LinePath _lp;

	private float _power;

	public Net(GameContext context, NetDrawable nd, NetEffects effects) {
		_netdrawable = nd;
		_lp = new LinePath();
		_effects = effects;
	}

	public Circle getShapeForTouchTest() {
		return _circle;
	}

	public boolean isActive() {
		return _state == STATE_FINAL;
	}

	public boolean isAwesome() {
		return _state >= STATE_FINAL && _alpha > .5f;
	}

	@Override
	public void setSpeed(float speed) {
		super.setSpeed(speed);
	}

	public void makeDisappear() {
		_state = STATE_DISAPPER;
	}

	/**
	 * Resets _moved to 0, so call setupPath(), which sets it to 15, after this.
	 */
	@Override
	public void onObtain() {
		_alpha = 1;
		_state = STATE_FLY;
		_moved = 0;
		_holdon = HOLDEON_TIME;
		_enlargeI = 0;
		_enlargeF = 0;
		_netcost = 0;
	}

	@Override
	public void update(GameContext context) {
		float stride = context.getStride();
		switch (_state) {
		case STATE_FLY:
			_moved += getSpeed() * stride;
			// Reaching the path end opens the net and adds its visual effect for this bullet type.
			boolean finish = _lp.move(this);
			if (finish) {
				_state = STATE_ENLARGE;
				_enlargeI = 0;
				_enlargeF = 0;
				_effects.addNetEff(this, _bullet);
			}
			break;
		case STATE_ENLARGE:
			// With stride 1, _enlargeF goes 1 through 6. The update that would reach 7 is clamped
			// to 6, places the circle and enters FINAL, leaving the scale at step 6, which is 1.0.
			float tempef = _enlargeF + context.getStride();
			if (tempef > ENLARGE_MAX) {
				tempef = ENLARGE_MAX;
				_circle.identity();
				_circle.translate(_x, _y);
				_circle.setRadius(_netradius);
				_state = STATE_FINAL;
			}
			_enlargeF = tempef;
			_enlargeI = (int) FloatMath.floor(_enlargeF);
			break;
		case STATE_FINAL:
			_holdon -= stride;
			if (_holdon <= 0) {
				_state = STATE_DISAPPER;
			}
			break;
		case STATE_DISAPPER:
			// The fade rate _disspeed is a public field the owner sets, and a value of zero keeps
			// the net in DISAPPER.
			float a = _alpha - _disspeed * stride;
			if (a < 0) {
				a = 0;
				_state = STATE_NONE;
			}
			_alpha = a;
			break;
		}
	}

	@Override
	public void drawing(GL10 gl) {
		switch (_state) {
		case STATE_FLY:
			gl.glPushMatrix();
			gl.glTranslatef(_x, _y, 0);
			// The bullet image is drawn a quarter turn behind the travel angle.
			gl.glRotatef(_degree - 90, 0, 0, 1);
			_netdrawable.drawBullet(gl, _bullet);
			gl.glPopMatrix();
			break;
		case STATE_ENLARGE:
		case STATE_FINAL:
			gl.glPushMatrix();
			gl.glTranslatef(_x, _y, 0);
			gl.glRotatef(_degree, 0, 0, 1);
			_netdrawable.drawNet(gl, _bullet, _netwidth, ENLARGE_SERIES[_enlargeI]);
			gl.glPopMatrix();
			break;
		case STATE_DISAPPER:
			gl.glPushMatrix();
			gl.glTranslatef(_x, _y, 0);
			gl.glRotatef(_degree, 0, 0, 1);
			gl.glColor4f(_alpha, _alpha, _alpha, _alpha);
			_netdrawable.drawNet(gl, _bullet, _netwidth, ENLARGE_SERIES[_enlargeI]);
			gl.glColor4f(1, 1, 1, 1);
			gl.glPopMatrix();
			break;
		}
	}

	public boolean isFinished() {
		return _state == STATE_NONE;
	}

	public float getRight() {
		return _x + _netradius;
	}

	public float getLeft() {
		return _x - _netradius;
	}

	public float getTop() {
		return _y + _netradius;
	}

	public float getBottom() {
		return _y - _netradius;
	}

	public void setupPath(float x1, float y1, float x2, float y2) {
		_moved = 15;
		_lp.init(x1, y1, x2, y2);
		_lp.moveToBegin(this);
	}

	/**
	 * Radius is half the width, and the bounding getters use it.
	 */
	public void setup(float netwidth, int bullet, float bulletspeed, float power) {
		_netwidth = netwidth;
		_netradius = netwidth * .5f;
		_bullet = bullet;
		setSpeed(bulletspeed);
		_power = power;
	}

	public float getRadius() {
		return _netradius;
	}

	@Override
	public void save(OutputStream out) throws IOException {
		super.save(out);
		ByteUtil.writeInt(_netcost, out);
		ByteUtil.writeFloat(_holdon, out);
		ByteUtil.writeInt(_state, out);
		_lp.save(out);
	}

	@Override
	public void load(InputStream in) throws IOException {
		super.load(in);
		_netcost = ByteUtil.readInt(in);
		_holdon = ByteUtil.readFloat(in);
		_state = ByteUtil.readInt(in);
		_lp.load(in);
	}

	public float getPower() {
		return _power;
	}

	/**
	 * GJK test between the fish's shape and the net circle, which is placed only when the net
	 * enters FINAL.
	 */
	public boolean detectTouch(Gjk _gjk, Fish f) {
		return _gjk.detect(f.getShape(), getShapeForTouchTest());
	}
}
