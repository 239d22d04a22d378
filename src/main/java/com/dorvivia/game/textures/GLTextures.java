/*
 * Manages the GL side of a set of asset images. A subclass builds images and textures in
 * prepareLoading and passes them to init; genGLTextures then reserves one GL name per image, and
 * the loaders decode each asset and upload it into that name. loadTextures spreads uploads over
 * several calls by keeping a cursor, loadTexturesAll does them all at once, and
 * assureLoadGLTextures and assureDelGLTextures load or free a range. The cursor and a scratch name
 * array are shared state, so gen and delete reset the cursor, and every GL call must come from the
 * thread that owns the GL context.
 */
package com.dorvivia.game.textures;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.khronos.opengles.GL10;

/**
 * A set of images (slots) and the textures cut from them; texture id i is textures[i]. Each image
 * has at most one GL name, which genGLTextures makes for all and delGLTextures frees.
 */
public abstract class GLTextures {
	protected Resources _resource;
	protected OpenGLImage[] _images;
	protected Texture[] _textures;
	/**
	 * Scratch for glGenTextures and glDeleteTextures; genGLTextures writes images() entries, so
	 * images() must not exceed maxImages.
	 */
	private final int[] _names;
	/**
	 * The image loadTextures looks at next.
	 */
	private int _next;

	public GLTextures(Resources res, int maxImages) {
		_resource = res;
		_names = new int[maxImages];
	}

	public abstract int images();

	public abstract int textures();

	public int getID() {
		return 0;
	}

	/**
	 * Builds the images and textures and hands them to init; needs no GL.
	 */
	public abstract void prepareLoading();

	/**
	 * Until a subclass calls this from prepareLoading the arrays are null, and every method that
	 * reads them throws NullPointerException.
	 */
	protected void init(OpenGLImage[] images, Texture[] textures) {
		_images = images;
		_textures = textures;
	}

	public Texture getGLTexture(int id) {
		return _textures[id];
	}

	public OpenGLImage[] getImgsForLoad() {
		return _images;
	}

	/**
	 * New names for every image, for a new GL surface; nothing is loaded yet.
	 */
	public void genGLTextures(GL10 gl) {
		int n = images();
		gl.glGenTextures(n, _names, 0);
		for (int i = 0; i < n; i++) {
			// Loaded flags are cleared so the loaders upload every image again into its new name.
			_images[i]._glname = _names[i];
			_images[i]._loaded = false;
		}
		// Restarts the incremental loader at the first image.
		_next = 0;
	}

	public void delGLTextures(GL10 gl) {
		assureDelGLTextures(gl, 0, images());
	}

	/**
	 * Frees the names of the images start to end-1.
	 */
	public void assureDelGLTextures(GL10 gl, int start, int end) {
		int n = 0;
		for (int i = start; i < end; i++) {
			OpenGLImage img = _images[i];
			// Name 0 means none was made, so only real names are collected for one batched delete.
			if (img._glname != 0)
				_names[n++] = img._glname;
			img._glname = 0;
			img._loaded = false;
		}
		if (n > 0)
			gl.glDeleteTextures(n, _names, 0);
		// The cursor restarts so that loadTextures rescans and reuploads the images just cleared.
		_next = 0;
	}

	/**
	 * Loads the images start to end-1 that are not loaded; an image that cannot be read is
	 * reported and skipped.
	 */
	public void assureLoadGLTextures(GL10 gl, int start, int end) {
		for (int i = start; i < end; i++) {
			// An image that fails is left unloaded and the loop goes on to the next one; the
			// cursor is not moved.
			if (!_images[i]._loaded) {
				try {
					load(_resource, gl, _images[i]);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public void loadTexturesAll(Resources res, GL10 gl) throws IOException {
		// Uploads every image, loaded or not. The cursor is advanced before each load runs, so
		// after an IOException it points past the failed image.
		for (_next = 0; _next < images();)
			load(res, gl, _images[_next++]);
	}

	/**
	 * Loads the next image not yet loaded; true once none is left.
	 */
	public boolean loadTextures(Resources res, GL10 gl) throws IOException {
		// Skips loaded images, so one call uploads at most one. For example, with three images and
		// image 0 loaded, the first call uploads image 1 and returns false, and the second uploads
		// image 2 and returns true.
		while (_next < images() && _images[_next]._loaded)
			_next++;
		if (_next < images())
			load(res, gl, _images[_next++]);
		return _next >= images();
	}

	private void load(Resources res, GL10 gl, OpenGLImage img) throws IOException {
		// A null bitmap from decoding still gets a GL name in loadTexture but stays unloaded. The
		// bitmap is recycled once its pixels are in GL.
		Bitmap bmp = perseBitmap(res.getAssets(), img);
		loadTexture(gl, img, bmp);
		if (bmp != null)
			bmp.recycle();
	}

	/**
	 * Uploads a decoded bitmap for img on the GL thread, making its name if it has none. A bitmap
	 * smaller than the image goes into its top-left corner; null uploads nothing.
	 */
	public void loadTexture(GL10 gl, OpenGLImage img, Bitmap bmp) {
		// Makes a name lazily, so an image cleared by assureDelGLTextures can be loaded again
		// without calling genGLTextures.
		if (img._glname == 0) {
			gl.glGenTextures(1, _names, 0);
			img._glname = _names[0];
		}
		if (bmp == null)
			return;
		gl.glBindTexture(GL10.GL_TEXTURE_2D, img._glname);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		// Clamping keeps samples at a region's edge from wrapping to the opposite side of the
		// image.
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
		// The image size is the texture size; the bitmap may be smaller.
		int w = (int) img._width, h = (int) img._height;
		if (bmp.getWidth() == w && bmp.getHeight() == h) {
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bmp, 0);
		} else {
			// texSubImage2D only writes into storage that already exists, so the null-data
			// glTexImage2D allocates w x h first. For example, a 300 x 200 bitmap in a 512 x 256
			// image fills the top-left 300 x 200 texels, and the rest holds no bitmap pixels.
			gl.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, w, h, 0, GL10.GL_RGBA,
					GL10.GL_UNSIGNED_BYTE, null);
			GLUtils.texSubImage2D(GL10.GL_TEXTURE_2D, 0, 0, 0, bmp);
		}
		img._loaded = true;
		img._loadCount++;
	}

	/**
	 * Decodes img's asset file; uses only its arguments, so it runs on any thread.
	 */
	public Bitmap perseBitmap(AssetManager am, OpenGLImage img) throws IOException {
		InputStream in = am.open(img._path);
		try {
			return BitmapFactory.decodeStream(in);
		} finally {
			// Closed even when decoding throws.
			in.close();
		}
	}
}
