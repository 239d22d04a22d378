/*
 * Allocates native-order direct buffers for GL calls. Reads and writes ints, floats and longs on
 * streams one byte at a time, most significant byte first.
 */
package com.dorvivia.game.utils;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Direct buffers for GL, and numbers on streams, big-endian as DataOutputStream writes them.
 */
public class ByteUtil {

	public static ByteBuffer byteBuffer(int bytes) {
		return ByteBuffer.allocateDirect(bytes).order(ByteOrder.nativeOrder());
	}

	/**
	 * Throws EOFException when the stream ends first.
	 */
	public static int readInt(InputStream in) throws IOException {
		int v = 0;
		for (int i = 0; i < 4; i++) {
			int b = in.read();
			if (b < 0)
				throw new EOFException();
			// Each byte shifts in below the last. For example, bytes 1, 2, 3, 4 give 0x01020304.
			v = v << 8 | b;
		}
		return v;
	}

	public static float readFloat(InputStream in) throws IOException {
		return Float.intBitsToFloat(readInt(in));
	}

	public static long readLong(InputStream in) throws IOException {
		// The mask stops the low int's sign from filling the high half. For example, a low int of
		// -1 would otherwise set all 64 bits.
		return (long) readInt(in) << 32 | readInt(in) & 0xffffffffL;
	}

	public static void writeInt(int v, OutputStream out) throws IOException {
		for (int s = 24; s >= 0; s -= 8)
			out.write(v >>> s);
	}

	public static void writeFloat(float v, OutputStream out) throws IOException {
		writeInt(Float.floatToIntBits(v), out);
	}

	public static void writeLong(long v, OutputStream out) throws IOException {
		writeInt((int) (v >>> 32), out);
		writeInt((int) v, out);
	}
}
