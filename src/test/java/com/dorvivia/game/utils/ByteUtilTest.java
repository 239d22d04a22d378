/*
 * Checks ByteUtil's int, float and long round trip through streams, and an EOFException once the
 * stream runs out. PicData's conversion of a bottom-up pixel buffer into a bitmap is also checked.
 */
package com.dorvivia.game.utils;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.InputStream;
import java.nio.ByteBuffer;

@RunWith(RobolectricTestRunner.class)
public class ByteUtilTest {

	@Test(expected = EOFException.class)
	public void readsBackWhatItWroteThenStopsAtTheEnd() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ByteUtil.writeInt(-123456789, out);
		ByteUtil.writeFloat(-2.5f, out);
		ByteUtil.writeLong(0x123456789abcdefL, out);
		InputStream in = new ByteArrayInputStream(out.toByteArray());
		assertEquals(-123456789, ByteUtil.readInt(in));
		assertEquals(-2.5f, ByteUtil.readFloat(in), 0);
		assertEquals(0x123456789abcdefL, ByteUtil.readLong(in));
		// Only 16 bytes were written, so this fourth read runs past the end and throws the
		// expected EOFException.
		ByteUtil.readInt(in);
	}

	/**
	 * glReadPixels gives the bottom row first; the bitmap has it last, opaque.
	 */
	@Test
	public void picDataFlipsRows() {
		// 2 pixels wide and 3 high, at 4 bytes per pixel.
		PicData pic = new PicData(2, 3);
		ByteBuffer b = pic.getBuffer();
		// Eight bytes fill the buffer's first row with two red pixels whose alpha is 0.
		b.put(new byte[] { (byte) 255, 0, 0, 0, (byte) 255, 0, 0, 0 });
		b.position(0);
		Bitmap bmp = pic.toBitmap();
		// That first row lands in bitmap row 2, the last of 3, as opaque red. The bytes left
		// untouched give opaque black at the top.
		assertEquals(0xffff0000, bmp.getPixel(1, 2));
		assertEquals(0xff000000, bmp.getPixel(0, 0));
	}
}
