/*
 * Checks GLTextures over four image slots. assureLoadGLTextures and assureDelGLTextures act on a
 * half-open run of slots. loadTextures uploads one pending image per call and returns true once
 * all are done. A missing file throws IOException on the call that reaches it and is skipped after
 * that. Each image's getLoadCount records how many uploads it has had.
 */
package com.dorvivia.game.textures;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.microedition.khronos.opengles.GL10;

import standin.GLStandIn;

@RunWith(RobolectricTestRunner.class)
public class GLTexturesTest {
	/**
	 * Four slots; slot 2's file does not exist.
	 */
	private static GLTextures textures() {
		// prepareLoading sets up the four images through init. The last image reuses the same file
		// with a larger declared size.
		GLTextures t = new GLTextures(RuntimeEnvironment.getApplication().getResources(), 4) {
			public int images() {
				return 4;
			}

			public int textures() {
				return 0;
			}

			public void prepareLoading() {
				String png = "loading/loading.png";
				init(new OpenGLImage[] { new OpenGLImage(png, 512, 128), new OpenGLImage(png, 512, 128),
						new OpenGLImage("none.png", 64, 64), new OpenGLImage(png, 1024, 256) }, null);
			}
		};
		t.prepareLoading();
		return t;
	}

	private static int[] loadCounts(GLTextures t) {
		int[] c = new int[4];
		for (int i = 0; i < 4; i++)
			c[i] = t.getImgsForLoad()[i].getLoadCount();
		return c;
	}

	@Test
	public void assureLoadAndDelTouchOnlyTheirRun() {
		GLTextures t = textures();
		GL10 gl = GLStandIn.create();
		OpenGLImage[] imgs = t.getImgsForLoad();
		// The end index is exclusive, so 0 to 4 covers every slot.
		t.assureLoadGLTextures(gl, 0, 4);
		// The missing file is reported and skipped; its neighbours load.
		assertArrayEquals(new int[] { 1, 1, 0, 1 }, loadCounts(t));
		assertEquals(0, imgs[2].getGLName());
		Set<Integer> names = new HashSet<Integer>(Arrays.asList(imgs[0].getGLName(), imgs[1].getGLName(),
				imgs[3].getGLName()));
		// Only the three loaded images hold live GL names, so the failed slot leaves no name
		// behind.
		assertEquals(names, GLStandIn.of(gl).getLiveNames());
		assertEquals(3, names.size());

		// Slots that are already loaded are not uploaded again.
		t.assureLoadGLTextures(gl, 0, 2);
		assertArrayEquals(new int[] { 1, 1, 0, 1 }, loadCounts(t));
		int kept = imgs[3].getGLName();
		// The run from 1 to 3 covers slots 1 and 2. Slot 3 lies past the end and keeps its name.
		t.assureDelGLTextures(gl, 1, 3);
		assertFalse(imgs[1].isLoaded());
		assertEquals(0, imgs[1].getGLName());
		assertTrue(imgs[0].isLoaded() && imgs[3].isLoaded());
		assertEquals(new HashSet<Integer>(Arrays.asList(imgs[0].getGLName(), kept)),
				GLStandIn.of(gl).getLiveNames());

		t.assureLoadGLTextures(gl, 1, 2);
		// Only slot 1 is uploaded again, which raises its count to 2.
		assertArrayEquals(new int[] { 1, 2, 0, 1 }, loadCounts(t));
		assertTrue(imgs[1].isLoaded());
	}

	@Test
	public void loadTexturesGoesOneImageAtATimeAndFinishes() throws Exception {
		GLTextures t = textures();
		Resources res = RuntimeEnvironment.getApplication().getResources();
		GL10 gl = GLStandIn.create();
		t.genGLTextures(gl);
		t.assureLoadGLTextures(gl, 1, 2);
		// The first call uploads slot 0 and returns false because slots remain.
		assertFalse(t.loadTextures(res, gl));
		assertArrayEquals(new int[] { 1, 1, 0, 0 }, loadCounts(t));
		// Slot 1 is skipped as loaded; slot 2's missing file throws, and loading goes on after it.
		try {
			t.loadTextures(res, gl);
			fail();
		} catch (IOException e) {
		}
		// The call after the failure uploads slot 3 and reports the whole run finished.
		assertTrue(t.loadTextures(res, gl));
		assertArrayEquals(new int[] { 1, 1, 0, 1 }, loadCounts(t));
	}
}
