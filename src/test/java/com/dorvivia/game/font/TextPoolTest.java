/*
 * Checks when a PlainText from TextPool has to be drawn into the shared atlas again. Drawing
 * clears the text's dirty state. pool.resign and a fresh upload of the atlas image through
 * GLTextures.loadTexture each make the pool report the text dirty again.
 */
package com.dorvivia.game.font;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.dorvivia.game.font.frame.PlainText;
import com.dorvivia.game.textures.GLTextures;
import com.dorvivia.game.textures.OpenGLImage;
import com.dorvivia.game.textures.Texture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import javax.microedition.khronos.opengles.GL10;

import standin.GLStandIn;

@RunWith(RobolectricTestRunner.class)
public class TextPoolTest {

	/**
	 * A drawn text stays clean until the pool is resigned (even twice in one millisecond) or the
	 * atlas image is uploaded again, blank; its next draw loads it again.
	 */
	@Test
	public void textLoadsAgainAfterResignOrAtlasReload() {
		GL10 gl = GLStandIn.create();
		OpenGLImage img = new OpenGLImage("a.png", 512, 512);
		// An atlas with one image slot, which only uploads what loadTexture is given.
		GLTextures atlas = new GLTextures(RuntimeEnvironment.getApplication().getResources(), 1) {
			public int images() {
				return 1;
			}

			public int textures() {
				return 0;
			}

			public void prepareLoading() {
			}
		};
		Bitmap blank = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888);
		// The atlas is uploaded once before the text is made, so the upload in the last round
		// counts as a reload.
		atlas.loadTexture(gl, img, blank);
		TextPool pool = new TextPool(new Texture(img, 512, 512));
		PlainText text = pool.getPlainText(new FontStyle("arial", 20, 0xff000000), "Ab\nc");
		assertTrue(text.isDirty());
		for (int i = 0; i < 3; i++) {
			text.drawing(gl);
			assertFalse(text.isDirty() || pool.isDirty(text));
			// The two resigns run back to back, well inside one millisecond, and each one must
			// still mark the text dirty.
			if (i < 2)
				pool.resign();
			else
				atlas.loadTexture(gl, img, blank);
			assertTrue(pool.isDirty(text));
		}
		text.drawing(gl);
		assertFalse(pool.isDirty(text));
	}
}
