/*
 * Texture set that passes all loading setup to FishTextures unchanged.
 */
package com.dorvivia.fish;

import android.content.res.Resources;

public class GLTextures480 extends FishTextures
{

	public GLTextures480(Resources resource)
	{
		super(resource);
	}

	@Override
	public void prepareLoading()
	{
		super.prepareLoading();
	}
}
