/*
 * Checks how Frame and SingleTileFrame fill their vertex and texture buffers from a texture
 * region, and how layoutTo places a frame in the world. The frame's draw call count is checked
 * through the GL10 from GLStandIn.
 */
package com.dorvivia.game.drawable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.dorvivia.game.drawable.frame.Frame;
import com.dorvivia.game.drawable.frames.SingleTileFrame;
import com.dorvivia.game.textures.OpenGLImage;
import com.dorvivia.game.textures.PlistTexture;
import com.dorvivia.game.textures.Texture;

import org.junit.Test;

import java.nio.ByteBuffer;

import javax.microedition.khronos.opengles.GL10;

import standin.GLStandIn;

public class FrameTest {
	/**
	 * Absolute reads at i*4 leave the buffer's position unchanged and follow the buffer's own byte
	 * order.
	 */
	private static float[] floats(ByteBuffer b, int n) {
		float[] f = new float[n];
		for (int i = 0; i < n; i++)
			f[i] = b.getFloat(i * 4);
		return f;
	}

	/**
	 * A 40x30 sprite at (10, 20) of a 200x100 image, trimmed at (5, 6) of a 50x40 frame: the mesh
	 * keeps the frame's place with y up, and v runs down the image.
	 */
	@Test
	public void mapsATrimmedRegionWithYFlippedAndAnchorsIt() {
		OpenGLImage img = new OpenGLImage("a.png", 200, 100);
		Frame f = new Frame(new PlistTexture(img, 10, 20, 40, 30, 5, 6, 50, 40));
		// x runs from the trim 5 to 5+40 = 45. With y up, the top is 40-6 = 34 and the bottom is
		// 34-30 = 4.
		assertArrayEquals(new float[] { 5, 34, 0, 5, 4, 0, 45, 34, 0, 45, 4, 0 },
				floats(f._verticesBytes, 12), 0);
		// u runs from 10/200 = .05 to 50/200 = .25, and v from 20/100 = .2 to 50/100 = .5.
		assertArrayEquals(new float[] { .05f, .2f, .05f, .5f, .25f, .2f, .25f, .5f },
				floats(f._textureBytes, 8), 1e-6f);

		// The anchor is half of the 50 x 40 frame, so _offsetx = -25 and the y offset is -20. Thus
		// toWorldX(5) = 100-25+5 = 80, toLocalY(64) = 64-(50-20) = 34, and toWorldX_p(1) =
		// 100-25+50 = 125.
		f.layoutTo(0.5f, 0.5f, 100, 50);
		assertEquals(-25, f._offsetx, 0);
		assertEquals(80, f.toWorldX(5), 0);
		assertEquals(34, f.toLocalY(64), 0);
		assertEquals(125, f.toWorldX_p(1), 0);

		GL10 gl = GLStandIn.create();
		f.drawing(gl);
		f._visiable = false;
		f.drawing(gl);
		// The hidden frame adds no draw call.
		assertEquals(1, GLStandIn.of(gl).getDrawCalls());
	}

	/**
	 * Tiles are numbered row by row from the image's top-left.
	 */
	@Test
	public void splitTilesGoRowByRowFromTheTop() {
		// 64 x 32 split into 4 x 2 gives 16 x 16 tiles. Tile 5 is row 1, column 1, so u and v both
		// run from 16/64 = .25 to 32/64 = .5.
		Texture t = new Texture(new OpenGLImage("b.png", 64, 64), 64, 32).split(4, 2);
		assertEquals(16, t.getSplitWidth(), 0);
		SingleTileFrame f = new SingleTileFrame(t);
		f.setIndex(5);
		assertArrayEquals(new float[] { .25f, .25f, .25f, .5f, .5f, .25f, .5f, .25f, .25f, .5f, .5f, .5f },
				floats(f._textureBytes, 12), 0);
		assertArrayEquals(new float[] { 0, 16, 0, 0, 0, 0, 16, 16, 0 }, floats(f._verticesBytes, 9), 0);
	}
}
