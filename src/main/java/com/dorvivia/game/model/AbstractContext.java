/*
 * Base for the game's screen contexts. It builds frames from texture ids, keeps the current
 * frame's step and stride, switches sound by a stored preference, and converts screen fractions
 * into world coordinates to place and scale drawables. World coordinates put the screen centre at
 * the origin, so fraction 0.5 maps to 0 and the edges map to plus or minus half the screen size.
 */
package com.dorvivia.game.model;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;

import com.dorvivia.game.GameSettings;
import com.dorvivia.game.PrefferHelper;
import com.dorvivia.game.SoundManager;
import com.dorvivia.game.drawable.AbstractDrawable;
import com.dorvivia.game.drawable.frame.Frame;
import com.dorvivia.game.drawable.frames.Frames;
import com.dorvivia.game.textures.GLTextures;
import com.dorvivia.game.textures.Texture;
import com.dorvivia.game.view.Camera;

/**
 * What every screen shares: the textures, the frame clock, the screen in world units (centred on
 * the origin, y up), the sound and its preference, and the UI thread's handler.
 */
public abstract class AbstractContext {
	/**
	 * Key of the sound switch in the shared preferences file.
	 */
	private static final String SOUND_PREFFER = "SOUND_PREFFER";
	protected Context _context;
	protected Resources _resource;
	protected GLTextures _textures;
	protected SoundManager _sound;
	private final Handler _handler;
	private float _stride;
	private long _cost;
	private final float[] _point = new float[2];

	/**
	 * Only stores its arguments, so a subclass's field initialisers can already use _context.
	 */
	public AbstractContext(Context ctx, Handler handler, Camera camera, GLTextures textures) {
		_context = ctx;
		_resource = ctx.getResources();
		_textures = textures;
		_handler = handler;
	}

	/**
	 * The shared sound manager when effective, otherwise a silent one.
	 */
	public abstract SoundManager createSound(boolean effective);

	/**
	 * Builds the sound manager again, by the stored preference.
	 */
	public void refleshSound() {
		setSound(true);
	}

	/**
	 * Sound on plays only if the preference allows it.
	 */
	public void setSound(boolean on) {
		// With on false, createSound is asked for a non-effective manager whatever the preference
		// says.
		_sound = createSound(on && getSoundPreffer());
	}

	/**
	 * Sound is on unless the player turned it off.
	 */
	public boolean getSoundPreffer() {
		return PrefferHelper.getPreffer(_context, SOUND_PREFFER, true);
	}

	/**
	 * Stores the preference and applies it at once; turning it off stops effects and music.
	 */
	public void setSoundPreffer(boolean on) {
		PrefferHelper.putPreffer(_context, SOUND_PREFFER, on);
		if (!on) {
			// Stops the old manager before it is replaced, so its effects and music do not keep
			// playing.
			_sound.stop();
			_sound.endBackground();
		}
		// Runs after the preference is written, because setSound reads it back.
		setSound(on);
	}

	/**
	 * Posts what to the UI thread's handler; callable from any thread.
	 */
	public void sendMessage(int what) {
		// Only a message code is sent, with no object attached.
		_handler.sendEmptyMessage(what);
	}

	/**
	 * Sets this frame's step: the cost in milliseconds and the stride in frames of 1/30 s.
	 */
	public void updateTime(long stepMillis) {
		_cost = stepMillis;
		// One frame of 1/30 s lasts 33.3 ms, so a 50 ms step gives a stride of 1.5.
		_stride = stepMillis / (1000f / 30);
	}

	public float getStride() {
		return _stride;
	}

	public long getCost() {
		return _cost;
	}

	public Context getContext() {
		return _context;
	}

	public Resources getResources() {
		return _resource;
	}

	public GLTextures getTexturesAll() {
		return _textures;
	}

	public Texture getTexture(int id) {
		return _textures.getGLTexture(id);
	}

	public Texture[] getTextures(int firstId, int count) {
		Texture[] ts = new Texture[count];
		// Consecutive ids from firstId, one texture each.
		for (int i = 0; i < count; i++)
			ts[i] = getTexture(firstId + i);
		return ts;
	}

	public Frame createFrame(int id) {
		return new Frame(getTexture(id));
	}

	public Frame createFrame(int id, float alinex, float aliney) {
		Frame f = createFrame(id);
		f.setAline(alinex, aliney);
		return f;
	}

	public Frame[] createFrameArray(int firstId, int count) {
		return createFrameArray(firstId, 0, count);
	}

	/**
	 * Frames of the count ids from firstId+start on.
	 */
	public Frame[] createFrameArray(int firstId, int start, int count) {
		Frame[] fs = new Frame[count];
		// E.g. firstId 10, start 2 and count 3 give frames of ids 12, 13 and 14.
		for (int i = 0; i < count; i++)
			fs[i] = createFrame(firstId + start + i);
		return fs;
	}

	public Frames createFrames(int firstId, int count) {
		return new Frames(createFrameArray(firstId, count));
	}

	public float getWidth() {
		// Read from the static GameSettings fields on every call, so a change there applies at
		// once.
		return GameSettings.screenWidth;
	}

	public float getHeight() {
		return GameSettings.screenHeight;
	}

	/**
	 * World point at fractions of the screen, (0, 0) the left-bottom corner, in an array reused by
	 * the next call.
	 */
	public float[] getScreenPoint(float rx, float ry) {
		_point[0] = getScreenPointX(rx);
		_point[1] = getScreenPointY(ry);
		return _point;
	}

	public float getScreenPointX(float rx) {
		// Shifts the fraction to the centred origin: with width 800, rx 0 gives -400 and 0.25
		// gives -200.
		return (rx - 0.5f) * getWidth();
	}

	public float getScreenPointY(float ry) {
		return (ry - 0.5f) * getHeight();
	}

	public float getScreenRelativeX(float r) {
		// A length, not a point, so there is no centre shift: 0.25 of 800 is 200.
		return r * getWidth();
	}

	public float getScreenRelativeY(float r) {
		return r * getHeight();
	}

	/**
	 * Puts the point at fraction (ax, ay) of d on the screen point at fraction (sx, sy).
	 */
	public void alineScreen(AbstractDrawable d, float ax, float ay, float sx, float sy) {
		alineScreen(d, ax, ay, sx, sy, 0, 0);
	}

	public void alineScreen(AbstractDrawable d, float ax, float ay, float sx, float sy, float offx,
			float offy) {
		// offx and offy shift the target in world units after the fraction is converted.
		d.layoutTo(ax, ay, getScreenPointX(sx) + offx, getScreenPointY(sy) + offy);
	}

	public void alineScreenCenter(AbstractDrawable d) {
		alineScreen(d, .5f, .5f, .5f, .5f);
	}

	public void alineScreenCenter(AbstractDrawable d, float offx, float offy) {
		alineScreen(d, .5f, .5f, .5f, .5f, offx, offy);
	}

	public void alineLTScreen(AbstractDrawable d, float ax, float ay) {
		// Screen fraction (0, 1) is the left-top corner, because y points up.
		alineScreen(d, ax, ay, 0, 1);
	}

	public void alineRTScreen(AbstractDrawable d, float ax, float ay) {
		alineScreen(d, ax, ay, 1, 1);
	}

	public void alineLBScreen(AbstractDrawable d, float ax, float ay) {
		alineScreen(d, ax, ay, 0, 0);
	}

	public void alineRBScreen(AbstractDrawable d, float ax, float ay) {
		alineScreen(d, ax, ay, 1, 0);
	}

	/**
	 * Centre of d on the screen point at fraction (sx, sy).
	 */
	public void alineCenter(AbstractDrawable d, float sx, float sy) {
		alineScreen(d, .5f, .5f, sx, sy);
	}

	/**
	 * Scales d evenly so that it covers the whole screen.
	 */
	public void fillScreen(AbstractDrawable d) {
		fillScreen(d, d.getWidth(), d.getHeight());
	}

	/**
	 * The same for content of size w x h.
	 */
	public void fillScreen(AbstractDrawable d, float w, float h) {
		// The larger ratio covers the screen: a screen of 800 x 480 and content of 400 x 400 give
		// max(2, 1.2) = 2, which crops the height.
		d.setScale(Math.max(getWidth() / w, getHeight() / h));
	}

	public void fillScreenWidth(AbstractDrawable d) {
		// Stretches x only; y keeps scale 1.
		d.setScale(getWidth() / d.getWidth(), 1);
	}

	/**
	 * Scales d evenly so that it fits inside the screen.
	 */
	public void fitScreen(AbstractDrawable d) {
		// The smaller ratio fits: the same example gives 1.2, which leaves bands at the sides.
		d.setScale(Math.min(getWidth() / d.getWidth(), getHeight() / d.getHeight()));
	}
}
