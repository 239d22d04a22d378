/*
 * Holds an asset's path and texture size, plus the GL state that GLTextures writes through package
 * access: the GL name, the uploaded flag and the upload count.
 */
package com.dorvivia.game.textures;

/**
 * One image file of the assets, uploaded as one GL texture of the given power-of-two size.
 */
public class OpenGLImage {
	final String _path;
	/**
	 * The full texture size in texels; Texture divides by it to get u and v.
	 */
	final float _width, _height;
	int _glname;
	boolean _loaded;
	int _loadCount;

	public OpenGLImage(String assetPath, float width, float height) {
		_path = assetPath;
		_width = width;
		_height = height;
	}

	public String getPath() {
		return _path;
	}

	public float getWidth() {
		return _width;
	}

	public float getHeight() {
		return _height;
	}

	/**
	 * 0 while the image has no GL name.
	 */
	public int getGLName() {
		return _glname;
	}

	public boolean isLoaded() {
		return _loaded;
	}

	/**
	 * Counts the uploads, so a user can tell that the image was loaded again.
	 */
	public int getLoadCount() {
		return _loadCount;
	}
}
