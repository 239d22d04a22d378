/*
 * Stores a segment as its start, length and unit direction, and maps a travelled distance to a
 * point clamped at the end. The Movable overload reads the movable's own moved distance, so the
 * caller advances that distance and calls move each frame. save writes the end point rebuilt from
 * length and direction, and load feeds the four floats back through init.
 */
package com.dorvivia.fish.path;

import com.dorvivia.fish.fishes.Movable;
import com.dorvivia.game.utils.ByteUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A straight segment that movables travel along by their moved distance.
 */
public class LinePath {
	private float _x1, _y1, _length, _vx, _vy;

	public void init(float x1, float y1, float x2, float y2) {
		_x1 = x1;
		_y1 = y1;
		_length = (float) Math.hypot(x2 - x1, y2 - y1);
		// A zero-length path has no direction; it points along +x.
		_vx = _length == 0 ? 1 : (x2 - x1) / _length;
		_vy = _length == 0 ? 0 : (y2 - y1) / _length;
	}

	public float getVectorx() {
		return _vx;
	}

	public float getVectory() {
		return _vy;
	}

	public float length() {
		return _length;
	}

	/**
	 * Writes the point dist from the start to out[0], out[1]; true once dist reaches the end.
	 */
	public boolean move(float dist, float[] out) {
		boolean end = dist >= _length;
		if (end) {
			dist = _length;
		}
		// A negative dist is not clamped and gives a point behind the start.
		out[0] = _x1 + _vx * dist;
		out[1] = _y1 + _vy * dist;
		return end;
	}

	/**
	 * Places m at its moved distance, stopping at the end, and turns it along the path.
	 */
	public boolean move(Movable m) {
		float d = Math.min(m.getMoved(), _length);
		moveToBegin(m);
		// Adds d along the direction to the position moveToBegin has just given m.
		m.setPosition(m._x + _vx * d, m._y + _vy * d);
		// Length 100 with moved 120 leaves m at the end and returns true.
		return d >= _length;
	}

	/**
	 * Places m at the start, turned along the path, whatever its moved distance.
	 */
	public void moveToBegin(Movable m) {
		m.setPosition(_x1, _y1);
		// The heading in degrees comes from atan2: direction (0, 1) gives 90, and a zero-length
		// path gives 0.
		m.setDegree((float) Math.toDegrees(Math.atan2(_vy, _vx)));
	}

	public void save(OutputStream out) throws IOException {
		ByteUtil.writeFloat(_x1, out);
		ByteUtil.writeFloat(_y1, out);
		// The end is stored, not the direction, so load can rebuild everything through init; a
		// zero-length path saves its start twice.
		ByteUtil.writeFloat(_x1 + _vx * _length, out);
		ByteUtil.writeFloat(_y1 + _vy * _length, out);
	}

	public void load(InputStream in) throws IOException {
		// Java evaluates arguments left to right, so the reads come back as x1, y1, x2, y2 in the
		// order save wrote them.
		init(ByteUtil.readFloat(in), ByteUtil.readFloat(in), ByteUtil.readFloat(in),
				ByteUtil.readFloat(in));
	}
}
