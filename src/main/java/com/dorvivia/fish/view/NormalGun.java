/*
 * Gun made of base and barrel frames chosen by the gun config's id. shoot() sets the aim angle and
 * starts a recoil. updateNormal() steps an index through six offset pairs by the frame stride,
 * then returns to READY. drawing() places the gun at its position, raised by _offsety unless in
 * STATUS_NORMAL, and rotates the pair about a point 20 units up. initNet() passes the config's net
 * width, bullet tier, speed and power into a Net.
 */
package com.dorvivia.fish.view;

import android.util.FloatMath;

import com.dorvivia.fish.GameContext;
import com.dorvivia.game.drawable.frame.Frame;
import com.dorvivia.game.utils.ByteUtil;
import com.dorvivia.store.GunConfig;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.khronos.opengles.GL10;

public class NormalGun extends AnimatedGun {
	public static float[] BARREL_OFFSET = new float[] { 6, 9, 11, 7.5f, 3, 0 };
	public static float[] BASE_OFFSET = new float[] { 2, 3, 4, 2, 1, 0 };
	public static final int MAX_LEN = BARREL_OFFSET.length;

	private static final int STATE_SHOOTING = 0;
	private static final int STATE_READY = 1;

	private Frame _barrel;
	private Frame _base;

	private GunConfig _config;

	private float _netwidth;

	private float _offsetF;
	private int _offsetI;

	private int _bullet;

	private int _substate = STATE_SHOOTING;

	private int _gunnumber;

	public NormalGun(float acc, float maxoffset, float initSpeed) {
		super(acc, maxoffset, initSpeed);
	}

	/**
	 * Config id n selects gun frames 2n for the base and 2n+1 for the barrel. Both are shifted by
	 * half the base width left and three quarters of that down, so a 40-wide base gives (-20,-15).
	 */
	public void bindConfig(GameContext context, GunConfig config) {
		int numindex = config._id;
		_base = context.getGunFrame(numindex << 1);
		float offsetx = _base.getWidth() * .5f;
		_base.setOffset(-offsetx, -offsetx * 0.75f);
		_barrel = context.getGunFrame((numindex << 1) + 1);
		_barrel.setOffset(-offsetx, -offsetx * 0.75f);

		_gunnumber = numindex;
		_netwidth = config._netwidth;
		_bullet = numindex;
		_config = config;
	}

	@Override
	public void show() {
		super.show();
		_substate = STATE_READY;
		_offsetI = 0;
		_offsetF = 0;
	}

	@Override
	public void drawing(GL10 gl) {
		gl.glPushMatrix();
		if (_state == STATUS_NORMAL)
			gl.glTranslatef(_x, _y, _z);
		else
			gl.glTranslatef(_x, _y + _offsety, _z);
		gl.glPushMatrix();
		gl.glTranslatef(0, 20, 0);
		gl.glRotatef(_degree, 0, 0, 1);
		if (_substate == STATE_SHOOTING) {
			// recoil: pull barrel and base back by the current offset
			gl.glTranslatef(0, -BARREL_OFFSET[_offsetI] - BASE_OFFSET[_offsetI],
					0);
			_barrel.drawing(gl);
			gl.glTranslatef(0, BARREL_OFFSET[_offsetI], 0);
			_base.drawing(gl);
		} else {
			_barrel.drawing(gl);
			_base.drawing(gl);
		}
		gl.glPopMatrix();
		gl.glPopMatrix();
	}

	@Override
	protected void updateNormal(GameContext context) {
		switch (_substate) {
		case STATE_SHOOTING:
			float index = _offsetF + context.getStride();
			// The index reaches 6 while _offsetI is still 5, whose offsets are both 0, so the gun
			// rests unshifted.
			if (index >= MAX_LEN) {
				_substate = STATE_READY;
			} else {
				_offsetI = (int) FloatMath.floor(index);
				_offsetF = index;
			}
			break;
		}
	}

	public int getNumber() {
		return _gunnumber;
	}

	public void shoot(float degree) {
		_degree = degree;
		_substate = STATE_SHOOTING;
		_offsetI = 0;
		_offsetF = 0;
	}

	public void initNet(Net net) {
		net.setup(_netwidth, _bullet, _config.getSpeed(), _config.getPower());
	}

	/**
	 * loadGun() must read the angle and substate in this same order.
	 */
	public void saveGun(OutputStream out) throws IOException {
		ByteUtil.writeFloat(_degree, out);
		ByteUtil.writeInt(_substate, out);
	}

	public void loadGun(InputStream in) throws IOException {
		_degree = ByteUtil.readFloat(in);
		_substate = ByteUtil.readInt(in);
	}
}
