/*
 * Shows a dialog over the running game that saves a screenshot, shares it, or closes back to the
 * game. Button clicks only record an intent. render, which has the GL context, acts on that intent
 * after the inner adapter has drawn, so the captured pixels show the game without the dialog. Once
 * a save or share succeeds, the game resumes after this frame has been drawn.
 */
package com.dorvivia.fish.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.MotionEvent;

import com.dorvivia.fish.GameContext;
import com.dorvivia.game.GameSettings;
import com.dorvivia.game.IGameAdapter;
import com.dorvivia.game.drawable.frame.Frame;
import com.dorvivia.game.drawable.frames.MultiFrames;
import com.dorvivia.game.ui.AbstractButton;
import com.dorvivia.game.ui.Button;
import com.dorvivia.game.ui.MusicButton;
import com.dorvivia.game.utils.PicData;
import com.dorvivia.game.utils.SnapUtil;
import com.dornelio.util.ShareUtil;

import java.io.File;
import java.io.IOException;

import javax.microedition.khronos.opengles.GL10;

public class ShareAdapter extends AdapterWrapper<GameContext> implements MusicButton.StateChangeListener
{
	public static final int INTENT_NONE = -1;
	public static final int INTENT_SHARE = 0;
	public static final int INTENT_SAVE = 1;
	
	public static final int BUTTON_SHARE = 0;
	public static final int BUTTON_SAVE = 1;
	public static final int BUTTON_CLOSE = 2;
	
	private Frame _background;
	private MultiFrames _desFrame;
	private Button _btShare;
	private Button _btSave;
	private Button _close;
	
	/**
	 * Holds the pending request from buttonClick as one of the INTENT_ values; render consumes it
	 * and resets it to INTENT_NONE.
	 */
	private int _intent;
	
	public ShareAdapter(GameContext context, AdapterCallBack<GameContext> callback)
	{
		super(context, AdapterConstants.SHARE_ADAPTER, callback);
		
		_background = context.createFrame(558);
		_desFrame = new MultiFrames(context.getTextures(544, 3));
		
		_btShare = new Button(context.getTexture(542),
				context.getTexture(543), BUTTON_SHARE);
		
		_btShare.setTouchPadding(6);
		
		_btSave = new Button(context.getTexture(540),
				context.getTexture(541), BUTTON_SAVE);
		
		_btSave.setTouchPadding(6);
		
		_close = new Button(context.getTexture(186),
				context.getTexture(187), BUTTON_CLOSE);
		_close.setTouchPadding(15);

		registButtons(new Button[] { _btShare, _btSave, _close });
		
		_intent = INTENT_NONE;
		
		onChange(context.getWidth(), context.getHeight());
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		// Clears any request left over from a previous showing, so reopening the dialog does not
		// take a snapshot at once.
		_intent = INTENT_NONE;
	}

	@Override
	public void buttonClick(AbstractButton button)
	{
		switch (button.getId())
		{
		case BUTTON_CLOSE:
			_context.getController().resumeGame();
			break;
		case BUTTON_SAVE:
			_intent = INTENT_SAVE;
			break;
		case BUTTON_SHARE:
			_intent = INTENT_SHARE;
			break;
		}
	}

	public void onChange(float width, float height)
	{
		// Button positions are local to the background frame, which matches the local coordinates
		// that onTouch passes on.
		_context.alineScreenCenter(_background, 0, 20);
		_btSave.setPosition(99, 68);
		_btShare.setPosition(386, 68);
		_close.setPosition(592, 349);
	}

	public void render(GL10 gl)
	{
		IGameAdapter<GameContext> inner = _inner;
		if (inner != null)
		{
			// Drawing the game first means the snapshot below reads the game scene, not this
			// dialog.
			inner.render(gl);
		}
		
		String wholepath;
		boolean quit = false;
		String path;

		switch (_intent)
		{
		// The dialog closes only once the file is written; on failure it stays open for another
		// tap.
		case INTENT_SAVE:
			path = drawSnap(gl, "/droid/fish_snap.png");
			if (path != null)
			{
				quit = true;
			}
			break;
		case INTENT_SHARE:
			wholepath = drawSnap(gl, "/droid/fish_sharetemp.png");
			if (wholepath != null)
			{
				ShareUtil.share((Activity)_context.getContext(), wholepath);
				quit = true;
			}
			break;
		}
		// The intent is reset every frame, so one tap yields at most one snapshot attempt.
		_intent = INTENT_NONE;
		
		_background.startWith(gl);
		_background.drawWith(gl);
		_desFrame.drawing(gl);
		_close.drawing(gl);
		_btShare.drawing(gl);
		_btSave.drawing(gl);
		
		_background.endWith(gl);
		if (quit)
		{
			_context.getController().resumeGame();
		}

		countDraw();
	}

	private String drawSnap(GL10 gl, String path)
	{
		// Reads the whole display from the current framebuffer as RGBA bytes and writes the file
		// under external storage. Returns the absolute path, or null when writing fails.
		int width = GameSettings._displayMetrics.widthPixels;
		int height = GameSettings._displayMetrics.heightPixels;
		PicData data = new PicData(width, height);

		gl.glReadPixels(0, 0, width, height, GL10.GL_RGBA,
				GL10.GL_UNSIGNED_BYTE, data.getBuffer());
		
		try
		{
			File file = new File(Environment.getExternalStorageDirectory(), path);
			SnapUtil.saveBitmap(data.toBitmap(), Bitmap.CompressFormat.PNG, file);
			return file.getAbsolutePath();
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return null;
		}
	}
	
	public boolean onTouch(float x, float y, MotionEvent event)
	{
		// Converts screen coordinates to the background's local space before the base class tests
		// the buttons.
		return super.onTouch(_background.toLocalX(x), _background.toLocalY(y), event);
	}

	public void init()
	{
		_firstdraw = true;
	}

	public void onStatusChange(boolean on)
	{
		// Forwards the music button's on or off state to the sound preference.
		_context.setSoundPreffer(on);
	}

}
