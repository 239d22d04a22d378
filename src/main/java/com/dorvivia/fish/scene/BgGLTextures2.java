/*
 * Texture set with ID 2, built the same way as BgGLTextures1. It holds two 1024x512 seabeach JPEG
 * images, and each one exposes a single 800x480 region at its origin, matching
 * BackgroundDrawable's size. SEABEACH_1 and SEABEACH_2 index both the image array and the texture
 * array.
 */
package com.dorvivia.fish.scene;

import android.content.res.Resources;

import com.dorvivia.game.textures.GLTextures;
import com.dorvivia.game.textures.OpenGLImage;
import com.dorvivia.game.textures.PlistTexture;
import com.dorvivia.game.textures.Texture;

public class BgGLTextures2 extends GLTextures {

	public static final int MAX_IMAGES= 2;
	public static final int MAX_TEXTURE= 2;
	public static final int SEABEACH_1= 0;
	public static final int SEABEACH_2= 1;

	public BgGLTextures2(Resources resource) {
		// The image count goes to the superclass before prepareLoading calls init.
		super(resource, MAX_IMAGES);
		prepareLoading();
	}

	public void prepareLoading() {
		float width= 1024;
		float height= 512;
		OpenGLImage[] imgs= new OpenGLImage[] {
				new OpenGLImage("scene/seabeach_1.jpg", width, height),
				new OpenGLImage("scene/seabeach_2.jpg", width, height),
		};

		Texture[] textures= new Texture[] {
				new PlistTexture(imgs[SEABEACH_1], 1, 1, 800, 480, 0, 0, 800, 480),
				new PlistTexture(imgs[SEABEACH_2], 1, 1, 800, 480, 0, 0, 800, 480),
		};

		this.init(
				imgs,
				textures);
	}

	@Override
	public int getID() {
		// Returns 2, which tells this set apart from BgGLTextures1, which returns 1.
		return 2;
	}

	@Override
	public int images() {
		return MAX_IMAGES;
	}

	@Override
	public int textures() {
		return MAX_TEXTURE;
	}

}
