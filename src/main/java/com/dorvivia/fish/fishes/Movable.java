/*
 * Adds a travelled distance and a speed to a recyclable drawable. updateMoved grows _moved by
 * speed times stride, and setDegree keeps angles within −180..180. save and load stream both
 * floats after the parent's data.
 */
package com.dorvivia.fish.fishes;

import com.dorvivia.fish.GameContext;
import com.dorvivia.game.drawable.RecycledDrawable;
import com.dorvivia.game.model.DrawableSprite;
import com.dorvivia.game.utils.ByteUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class Movable extends RecycledDrawable implements DrawableSprite<GameContext> {

	protected float _moved;
	private float _speed;

	public float getMoved() {
		return _moved;
	}

	public void setMoved(float pos) {
		_moved = pos;
	}

	public void updateMoved(float stride) {
		_moved += getSpeed() * stride;
	}

	public void setSpeed(float speed) {
		_speed = speed;
	}

	public float getSpeed() {
		return _speed;
	}

	@Override
	public void setDegree(float degree) {
		// Java's % keeps the sign, so 530 gives 170, −200 gives 160 and 190 gives −170; exactly
		// ±180 is left as is.
		float subd = degree % 360.0f;
		if (subd < -180.0f) {
			subd += 360.0f;
		} else if (subd > 180.0f) {
			subd -= 360.0f;
		}
		_degree = subd;
	}

	@Override
	public void save(OutputStream os) throws IOException {
		super.save(os);
		// This write order must match the read order in load.
		ByteUtil.writeFloat(_moved, os);
		ByteUtil.writeFloat(_speed, os);
	}

	@Override
	public void load(InputStream is) throws IOException {
		super.load(is);
		_moved = ByteUtil.readFloat(is);
		_speed = ByteUtil.readFloat(is);
	}

}
