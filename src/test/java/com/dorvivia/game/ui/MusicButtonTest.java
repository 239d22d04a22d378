/*
 * Checks MusicButton with a TouchChecker. A click flips the sound preference through
 * ctx::setSoundPreffer, and the context then builds a new sound manager that is effective or not
 * according to the preference. The preference is stored, so a new context reads it back. setOn
 * changes only the button's own state.
 */
package com.dorvivia.game.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import com.dorvivia.game.SoundManager;
import com.dorvivia.game.SoundManagerImpl;
import com.dorvivia.game.model.AbstractContext;
import com.dorvivia.game.textures.OpenGLImage;
import com.dorvivia.game.textures.Texture;
import com.dorvivia.game.widget.TouchChecker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MusicButtonTest {
	/**
	 * Remembers whether the last manager made was the effective one.
	 */
	private static class Ctx extends AbstractContext {
		boolean _effective;

		Ctx() {
			super(RuntimeEnvironment.getApplication(), new Handler(Looper.getMainLooper()), null, null);
		}

		@Override
		public SoundManager createSound(boolean effective) {
			// The flag records what the context asked for, and the silent manager keeps the run
			// free of audio.
			_effective = effective;
			return SoundManagerImpl.getSilent(_context);
		}
	}

	/**
	 * A press and a release at the same point inside the button, which TouchChecker counts as a
	 * click.
	 */
	private static void click(TouchChecker c) {
		c.onTouch(10, 10, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		c.onTouch(10, 10, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
	}

	@Test
	public void clickTogglesTheSoundPreferenceAndSetOnOnlySetsTheState() {
		Ctx ctx = new Ctx();
		// With no stored preference, sound starts on.
		ctx.refleshSound();
		assertTrue(ctx._effective);
		Texture t = new Texture(new OpenGLImage("a.png", 64, 64), 50, 50);
		MusicButton bt = new MusicButton(t, t, ctx.getSoundPreffer(), ctx::setSoundPreffer);
		List<Integer> ids = new ArrayList<Integer>();
		TouchChecker c = new TouchChecker(new AbstractButton[] { bt }, b -> ids.add(b.getId()));

		click(c);
		// The first click turns sound off, and the manager made after it is not effective.
		assertFalse(ctx.getSoundPreffer());
		assertFalse(ctx._effective);
		click(c);
		// A new context reads the stored value, so the preference lasts beyond this context
		// object.
		assertTrue(new Ctx().getSoundPreffer());
		assertTrue(ctx._effective);
		// Off again without telling anyone, so the next click turns it on.
		bt.setOn(false);
		assertTrue(ctx.getSoundPreffer());
		// The button was already shown as off, so this click turns it on and writes true, which
		// leaves the preference unchanged.
		click(c);
		assertTrue(ctx.getSoundPreffer());
		ctx.setSound(true);
		assertTrue(ctx._effective);
		// The listener received all three clicks, and the first one carried id 1.
		assertEquals(3, ids.size());
		assertEquals(1, (int) ids.get(0));
	}
}
