/*
 * Shows a loading screen while uploading the textures a target adapter needs. onGLCreate loads the
 * screen's own frames, marks the needed image indices and starts a LoadingThread; that thread
 * calls loadBitmap to decode the current image off the GL thread. render, on the GL thread,
 * uploads each decoded bitmap, picks the next marked index and wakes the thread, and once none are
 * left it stops the thread, frees the loading textures and fires callback event 0. The boat frame
 * slides across while loading, timed by update and not by load progress.
 */
package com.dorvivia.fish.adapter;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.dorvivia.fish.FishTextures;
import com.dorvivia.fish.GLTexturesLoading;
import com.dorvivia.fish.GameContext;
import com.dorvivia.fish.SoundAdapter;
import com.dorvivia.game.GameSettings;
import com.dorvivia.game.LoadingThread;
import com.dorvivia.game.drawable.LayoutUtil;
import com.dorvivia.game.drawable.frame.Frame;
import com.dorvivia.game.textures.GLTextures;
import com.dorvivia.game.textures.OpenGLImage;
import com.dorvivia.game.textures.Texture;

import java.io.IOException;
import java.util.Arrays;

import javax.microedition.khronos.opengles.GL10;

public class LoadingAdapter extends AdapterWrapper<GameContext> 
	implements LoadingThread.TaskExtcuter
{
	private LoadingThread _thread = new LoadingThread(this);
	private GLTexturesLoading _textures;
	/**
	 * One slot per texture image; 1 marks an image to load, filled from the inner adapter's id.
	 */
	private int[] _loadMarks = new int[FishTextures.MAX_IMAGES];
	private Frame _loading;
	private Frame _boat;
	private Frame _background;
	
	private float _min;
	private float _max;
	private float _offset;
	
	
	
	
	/**
	 * These three fields hand work between the loader thread and the GL thread: the thread decodes
	 * only while _loaded is false and sets it afterwards, and render reads the bitmap only once it
	 * is true.
	 */
	private volatile OpenGLImage _currentImg;
	private volatile Bitmap _bitmap;
	private volatile boolean _loaded;
	private int _loadtip;
	
	public LoadingAdapter(GameContext context,AdapterCallBack<GameContext> callback)
	{
		super(context,AdapterConstants.LOADING_ADAPTER,callback);
		_textures = new GLTexturesLoading(context.getResources());
		_textures.prepareLoading();
		_loading = new Frame(getTexture(1));
		_loading.alineCenter();
		
		_boat = new Frame(getTexture(2));
		_boat.aline(0.5f, 0);
		
		_background = new Frame(getTexture(0));
		_background.alineCenter();
		
		
		
		// The boat travels between plus and minus 40 percent of the loading frame's width.
		_min =  -0.4f * _loading.getWidth();
		_max = -_min;
		
		onChange(GameSettings.screenWidth, GameSettings.screenHeight);
	}

	@Override
	public void onChange(float width, float height) {
		float[] center = _context.getScreenPoint(0.5f,0.2f);
		_loading.setPosition(center[0] , center[1]);
		_boat.setPosition(center[0] , center[1]);
		
		//设置底色
		_context.fillScreen(_background);
		_context.alineScreenCenter(_background);
		
		//设置船
		LayoutUtil.layout(_boat, 0.5f, 0, _loading, 0.5f, 0.5f, 0 , -5);
		
	}
	
	

	public void onGLCreate(GL10 gl,Resources res) {
		
		_context.playSound(SoundAdapter.SOUND_WAVE_1);
		
		try {
			_textures.genGLTextures(gl);
			_textures.loadTexturesAll(res, gl);
			
			Arrays.fill(_loadMarks, 0);
			
			if(_inner != null)
			{
				AdapterResources.loadResource(_inner._id, _loadMarks);
			}
			
			GLTextures all =_context.getTexturesAll();
			
			// Image 0 is loaded first whatever its mark, since the search for the next image
			// starts after _loadtip.
			_currentImg = all.getImgsForLoad()[0];
			_loaded = false;
			_loadtip = 0;
			
			_thread.start();
			
		} catch (IOException e) {
			e.printStackTrace();
		}
		_firstdraw = true;
		_offset = _min;
	}
	
	public void stopLoading()
	{
		_thread.stop();
	}

	public void onGLDestroy(GL10 gl) {
		_textures.delGLTextures(gl);
	}

	private Texture getTexture(int id)
	{
		return _textures.getGLTexture(id);
	}
	
	@Override
	public void render(GL10 gl) {
		
		_background.drawing(gl);
		
		gl.glPushMatrix();
		gl.glTranslatef(_offset, 0, 0);
		_boat.drawing(gl);
		gl.glPopMatrix();
		
		_loading.drawing(gl);
		
		//加载纹理
		GLTextures all =_context.getTexturesAll();
		
		OpenGLImage[] imgs = all.getImgsForLoad();
		
		if(_loaded) 
		{
			OpenGLImage img = _currentImg;
			if(img != null)
			{
				all.loadTexture(gl, img, _bitmap);
				Bitmap bt = _bitmap;
				if(bt != null)
				{
					bt.recycle();
				}
				
				// 查找下一个需要加载的纹理
				for(int i = _loadtip + 1; i<FishTextures.MAX_IMAGES;i++)
				{
					if(_loadMarks[i] == 1)
					{
						_currentImg = imgs[i];
						_loaded = false;
						_loadtip = i;
						_bitmap = null;
						_thread.notifyNext();
						return ;
					}
				}
			}
			
			// No marked image remains, so loading ends and this screen's own textures are freed.
			_thread.stop();
			onGLDestroy(gl);
			_callback.onEvent(this, 0);
		}
	}

	@Override
	public void update(GameContext context) {
		// At 2 units per stride the boat moves until it stops at _max.
		_offset = _offset + 2f * context.getStride();
		
		if(_offset > _max)
		{
			_offset = _max;
		}
	}

	public void onStop(GL10 gl) {
		_textures.delGLTextures(gl);
	}

	@Override
	public void loadBitmap() 
	{
		if(!_loaded)
		{
			OpenGLImage img = _currentImg;
			if(img != null)
			{
				try
				{
					_bitmap = _textures.perseBitmap(_context.getContext().getAssets(), img);
				} catch (IOException e)
				{
					e.printStackTrace();
				}
			}
			// _loaded is set even when decoding throws, so render still moves on to the next
			// image.
			_loaded = true;
		}
	}

	
	
	
}
