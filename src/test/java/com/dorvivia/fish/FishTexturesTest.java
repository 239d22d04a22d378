/*
 * Checks every texture set against the packaged assets: each image a set lists for loading must
 * open by its path, and its decoded size must equal the width and height the set declares.
 */
package com.dorvivia.fish;

import static org.junit.Assert.assertEquals;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.BitmapFactory;

import com.dorvivia.fish.scene.BgGLTextures1;
import com.dorvivia.fish.scene.BgGLTextures2;
import com.dorvivia.game.textures.GLTextures;
import com.dorvivia.game.textures.OpenGLImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class FishTexturesTest {
	/**
	 * Every image a texture set names is an asset whose size is the one the set cuts it by.
	 */
	@Test
	public void everyImageIsAnAssetOfItsDeclaredSize() throws Exception {
		Resources res = RuntimeEnvironment.getApplication().getResources();
		GLTexturesLoading loading = new GLTexturesLoading(res);
		loading.prepareLoading();
		FishTextures fish = new FishTextures(res);
		fish.prepareLoading();
		AssetManager assets = res.getAssets();
		BitmapFactory.Options o = new BitmapFactory.Options();
		// Only the bounds are decoded: decodeStream fills outWidth and outHeight without building
		// a bitmap.
		o.inJustDecodeBounds = true;
		for (GLTextures set : new GLTextures[] { loading, fish, new BgGLTextures1(res), new BgGLTextures2(res) }) {
			for (OpenGLImage img : set.getImgsForLoad()) {
				InputStream in = assets.open(img.getPath());
				BitmapFactory.decodeStream(in, null, o);
				in.close();
				// A delta of 0 demands exact equality; the path names the failing image.
				assertEquals(img.getPath(), img.getWidth(), o.outWidth, 0);
				assertEquals(img.getPath(), img.getHeight(), o.outHeight, 0);
			}
		}
	}
}
