/*
 * Collects points in a scratch array and writes them out as GL vertex and texture-coordinate data,
 * either as a strip in order or as two triangles per quad. Callers clear, add rectangles or quads,
 * then call one of the append methods. The point list persists until the next clear.
 */
package com.dorvivia.game.textures.utils;

import com.dorvivia.game.textures.Texture;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A list of up to 16 points, each a vertex and a texture coordinate; the appends write them with
 * relative puts. Texture coordinates come from the untransformed point. A rectangle (x1, y1, x2,
 * y2) adds left-top, left-bottom, right-top, right-bottom, so its 4 points are a strip and a quad
 * p0..p3 is the triangles (p0, p1, p2), (p2, p1, p3).
 */
public class FrameFiller {
	/**
	 * Four floats per point: x, y, u, v. A seventeenth point without a clear throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private final float[] _pts = new float[64];
	private int _count;

	public void clear() {
		_count = 0;
	}

	private void add(float x, float y, ITransform t, Texture tex) {
		int i = _count++ * 4;
		_pts[i] = t == null ? x : t.mapX(x, y);
		_pts[i + 1] = t == null ? y : t.mapY(x, y);
		// Without a texture, u and v are not written, so they keep whatever an earlier point in
		// that slot held.
		if (tex != null) {
			_pts[i + 2] = tex.getU(x);
			_pts[i + 3] = tex.getV(y);
		}
	}

	/**
	 * Top edge first with y up: y2 is the top when y2 > y1.
	 */
	private void rect(float x1, float y1, float x2, float y2, ITransform t, Texture tex) {
		add(x1, y2, t, tex);
		add(x1, y1, t, tex);
		add(x2, y2, t, tex);
		add(x2, y1, t, tex);
	}

	public void addPoints(float x1, float y1, float x2, float y2, ITransform t, Texture tex) {
		rect(x1, y1, x2, y2, t, tex);
	}

	/**
	 * Four points in the given order.
	 */
	public void addPoints(float x1, float y1, float x2, float y2, float x3, float y3, float x4,
			float y4, ITransform t, Texture tex) {
		add(x1, y1, t, tex);
		add(x2, y2, t, tex);
		add(x3, y3, t, tex);
		add(x4, y4, t, tex);
	}

	public void addVectorPoints(float x1, float y1, float x2, float y2) {
		rect(x1, y1, x2, y2, null, null);
	}

	public void addVectorPoints(float x1, float y1, float x2, float y2, ITransform t) {
		rect(x1, y1, x2, y2, t, null);
	}

	public void addTexturePoints(float x1, float y1, float x2, float y2, Texture tex) {
		rect(x1, y1, x2, y2, null, tex);
	}

	private void put(int p, ByteBuffer v, ByteBuffer t) {
		if (v != null)
			v.putFloat(_pts[p * 4]).putFloat(_pts[p * 4 + 1]).putFloat(0);
		if (t != null)
			t.putFloat(_pts[p * 4 + 2]).putFloat(_pts[p * 4 + 3]);
	}

	private void quad(int p0, int p1, int p2, int p3, ByteBuffer v, ByteBuffer t) {
		put(p0, v, t);
		put(p1, v, t);
		put(p2, v, t);
		// Both triangles keep the counter-clockwise winding of a rectangle's points when y points
		// up.
		put(p2, v, t);
		put(p1, v, t);
		put(p3, v, t);
	}

	/**
	 * Every point in order, for a strip.
	 */
	public void appendStrip(ByteBuffer v, ByteBuffer t) {
		for (int p = 0; p < _count; p++)
			put(p, v, t);
	}

	public void appendStripV(ByteBuffer v) {
		appendStrip(v, null);
	}

	/**
	 * Every 4 points as a quad of 6 vertices.
	 */
	public void appendTriangles(ByteBuffer v, ByteBuffer t) {
		// Expects _count to be a multiple of 4; a remainder would read points beyond the list.
		for (int p = 0; p < _count; p += 4)
			quad(p, p + 1, p + 2, p + 3, v, t);
	}

	public void appendTriangles(int i, ByteBuffer v, ByteBuffer t) {
		quad(i, i + 1, i + 2, i + 3, v, t);
	}

	/**
	 * The quad between two rectangles: i and i + 2 are its top corners, j and j + 2 its bottom
	 * ones.
	 */
	public void appendTriangles(int i, int j, ByteBuffer v, ByteBuffer t) {
		// For example, with rectangle A at points 0 to 3 above rectangle B at points 4 to 7,
		// appendTriangles(1, 4, ...) joins A's bottom edge 1, 3 to B's top edge 4, 6.
		quad(i, j, i + 2, j + 2, v, t);
	}

	public void appendTrianglesV(ByteBuffer v) {
		appendTriangles(v, null);
	}

	/**
	 * Texture coordinates only, as native-order floats into dst from off.
	 */
	public void appendTrianglesT(byte[] dst, int off) {
		// Native order matches the direct buffers made for GL. Writing starts at off, and the rest
		// of dst must hold 8 bytes per vertex.
		appendTriangles(null, ByteBuffer.wrap(dst, off, dst.length - off).order(ByteOrder.nativeOrder()));
	}
}
