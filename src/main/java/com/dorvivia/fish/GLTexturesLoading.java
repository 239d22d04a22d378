/*
 * Defines the three images and three textures shown while loading and hands them to init.
 */
package com.dorvivia.fish;

import android.content.res.Resources;

import com.dorvivia.game.textures.GLTextures;
import com.dorvivia.game.textures.OpenGLImage;
import com.dorvivia.game.textures.PlistTexture;
import com.dorvivia.game.textures.Texture;

public class GLTexturesLoading extends GLTextures 
{	
	/**
	 * These index the images array built in prepareLoading, so their order must match it.
	 */
	public static final int $LOADING_LOADING      =     0;	
	public static final int $LOADING_LOADING_BOTE =     1;
	public static final int $IMGS_800_480_COVERBG =     2;
	
	/**
	 * These index the textures array: COVER comes from images[2], LOADING from images[0], and
	 * LOADING_BOTE from images[1].
	 */
	public static final int COVER 	  	  	  = 	0;
	public static final int LOADING      	  = 	1;	
	public static final int LOADING_BOTE 	  = 	2;
	
	public static final int MAX_IMAGES 	  =  3;
	public static final int MAX_TEXTURE 	  =  3;
	
	@Override
	public int images() { return MAX_IMAGES; }
	
	@Override
	public int textures() { return MAX_TEXTURE; }
	
	public GLTexturesLoading( Resources resource )
	{
		super( resource, MAX_IMAGES );
	}
	
	public void prepareLoading()
	{
		OpenGLImage images[] = 
			{ 
				// loading, loading_bote, coverbg
				new OpenGLImage("loading/loading.png", 512, 128)
				, new OpenGLImage( "loading/loading_bote.png", 64, 64 )
				, new OpenGLImage( "imgs_800_480/coverbg.jpg", 1024, 512 )
			};
		
		// Reordering entries here without updating COVER, LOADING and LOADING_BOTE would hand out
		// the wrong texture.
		Texture textures[] = new Texture[]
		{    
			new PlistTexture( images[2], 1, 1, 800, 480, 0, 0, 800, 480 )
			, new Texture(images[0], 273, 111)
			, new Texture(images[1], 48, 48)
		};
		
		init( images, textures );		
	}
}
