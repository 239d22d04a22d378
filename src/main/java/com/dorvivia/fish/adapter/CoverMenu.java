/*
 * Drives the animated cover screen: a timed intro followed by a button menu over a moving
 * background with bubbles. onResume resets the status machine and button float parameters. After
 * that, update advances the status INIT → ANCHORFALL → LOGOPOP → BTINIT as each stage's wait or
 * animation finishes, and render draws only what the current status allows. onChange places every
 * button relative to the background drawable. Touches on the registered buttons reach buttonClick,
 * which plays a tap before delegating.
 */
package com.dorvivia.fish.adapter;

import com.dorvivia.fish.GameContext;
import com.dorvivia.fish.R;
import com.dorvivia.fish.SoundAdapter;
import com.dorvivia.fish.ui.anima.FloatingAnima;
import com.dorvivia.fish.ui.anima.MoveAnima;
import com.dorvivia.game.GameSettings;
import com.dorvivia.game.drawable.AbstractDrawable;
import com.dorvivia.game.drawable.frame.Frame;
import com.dorvivia.game.ui.AbstractButton;
import com.dorvivia.game.ui.Button;
import com.dorvivia.game.ui.MusicButton;
import com.dorvivia.game.utils.RandomUtil;
import com.dorvivia.game.view.frames.CountedFrames;
import com.dorvivia.game.widget.TouchChecker;

import javax.microedition.khronos.opengles.GL10;

public class CoverMenu extends AbstractMenu implements MusicButton.StateChangeListener,
		TouchChecker.ClickListener {
	/**
	 * update advances the status by writing STATUS_INIT + n, so these constants must stay
	 * consecutive starting at 0.
	 */
	private final static int STATUS_INIT = 0;
	private final static int STATUS_ANCHORFALL = STATUS_INIT + 1;

	private final static int STATUS_LOGOPOP = STATUS_ANCHORFALL + 1;
	private final static int STATUS_BTINIT = STATUS_LOGOPOP + 1;

	/**
	 * Click ids handed to each Button and read back through getId() in buttonClick.
	 */
	private static final int BUTTON_START = 4;
	private static final int BUTTON_STORE = 11;
	private static final int BUTTON_DIARY = 10;
	private static final int BUTTON_MORE = 7;

	/**
	 * Stride units still to wait in STATUS_INIT; onResume sets it to 6.
	 */
	private float _waiting;

	private FloatingAnima _startAnima;
	private FloatingAnima _diaryAnima;
	private FloatingAnima _moreAnima;
	private FloatingAnima _soundAnima;
	private FloatingAnima _storeAnima;

	private Frame _logo;
	private MoveAnima _logoMoving;
	private CoverBgDrawable _bgdrawable;
	private Button _startbt;
	private Button _store;
	private Button _diary;
	private Button _more;
	private MusicButton _sound;

	private CountedFrames<GameContext> _sBubble1;
	private CountedFrames<GameContext> _sBubble2;
	private CountedFrames<GameContext> _bBubble1;
	private CountedFrames<GameContext> _bBubble2;
	/**
	 * Updates since the bubble sound last played.
	 */
	private int _count;

	/**
	 * Stride accumulator that paces the random bubble replays in updateBubbles.
	 */
	private float _random;

	public CoverMenu(GameContext context) {
		super(context, AdapterConstants.COVER_ADAPTER);
		_logo = context.createFrame(R.drawable.logo);
		_logoMoving = new MoveAnima(_logo);
		_bgdrawable = new CoverBgDrawable(context);
		_startbt = createButton(R.drawable.fish_start_button, BUTTON_START);
		_diary = createButton(R.drawable.play_sea_diary, BUTTON_DIARY);
		_store = createButton(R.drawable.fishmarket, BUTTON_STORE);
		_store.setTouchPadding(5f);
		_more = createButton(R.drawable.more_games, BUTTON_MORE);
		_sound = new MusicButton(context.getTexture(R.drawable.sound_hover),
				context.getTexture(R.drawable.sound_not_press),
				_context.getSoundPreffer(), this);

		_startAnima = new FloatingAnima(_startbt);
		_diaryAnima = new FloatingAnima(_diary);
		_moreAnima = new FloatingAnima(_more);
		_soundAnima = new FloatingAnima(_sound);
		_storeAnima = new FloatingAnima(_store);

		_sBubble1 = createPao(context, R.drawable.pao, 12);
		_sBubble2 = createPao(context, R.drawable.pao, 12);
		_bBubble1 = createPao(context, R.drawable.dapao, 16);
		_bBubble2 = createPao(context, R.drawable.dapao, 16);
		// Only the second big bubble is enlarged, so the two big bubbles differ in size.
		_bBubble2.setScale(1.25f);
		registButtons(_startbt, _diary, _more, _sound, _store);

		// Runs last because onChange touches every drawable and anima created above.
		this.onChange(GameSettings.screenWidth, GameSettings.screenHeight);
	}

	/**
	 * Builds a bubble animation from `length` frames of resId at half counter speed, set to play
	 * one cycle; updateBubbles later sets new cycle counts to replay it.
	 */
	public static CountedFrames<GameContext> createPao(GameContext context,
			int resId, int length) {

		CountedFrames<GameContext> pao = new CountedFrames<GameContext>(
				context.createFrameArray(resId, length), 0.5f);
		pao.aline(0.5f, 0);
		pao.getCounter().setSpeed(0.5f);
		pao.setCycle(1);
		return pao;
	}

	private Button createButton(int id, int clickid) {
		return new Button(_context.getTexture(id), clickid);
	}

	@Override
	public void render(GL10 gl) {
		// The background is drawn first in every status, so it stays behind everything else;
		// STATUS_ANCHORFALL has no case, so only the background shows during that stage.
		_bgdrawable.drawing(gl);

		switch (_status) {
		case STATUS_INIT:

			_sBubble1.drawing(gl);
			_sBubble2.drawing(gl);
			_bBubble1.drawing(gl);
			_bBubble2.drawing(gl);
			break;
		case STATUS_LOGOPOP:

			_bgdrawable.startWith(gl);
			_logo.drawing(gl);
			_bgdrawable.endWith(gl);
			_sBubble1.drawing(gl);
			_sBubble2.drawing(gl);
			_bBubble1.drawing(gl);
			_bBubble2.drawing(gl);
			break;
		case STATUS_BTINIT:
			_bgdrawable.startWith(gl);
			_logo.drawing(gl);
			_bgdrawable.endWith(gl);

			_sBubble1.drawing(gl);
			_sBubble2.drawing(gl);

			_startbt.drawing(gl);

			_diary.drawing(gl);

			_more.drawing(gl);

			_sound.drawing(gl);

			// The store is the only button whose drawing depends on its visibility flag.
			if(_store._visiable){
				_store.drawing(gl);	
			}
			
			// Big bubbles are drawn after the buttons so they pass in front of them, while the
			// small ones stay behind.
			_bBubble1.drawing(gl);
			_bBubble2.drawing(gl);
			break;
		default:
			break;
		}
	}

	@Override
	public void onStop() {
	}

	@Override
	public void update(GameContext context) {
		switch (_status) {
		case STATUS_INIT:
			// With a stride of 1 and _waiting at 6, the value reaches 0 after six updates and -1
			// on the seventh, which ends the wait.
			_waiting -= context.getStride();
			if (_waiting < 0) {
				_status = STATUS_INIT + 1;
			}
			break;
		case STATUS_ANCHORFALL:
			_bgdrawable.update(context);
			if (_bgdrawable.isFinish()) {
				_status = STATUS_INIT + 2;
			}
			break;
		case STATUS_LOGOPOP:
			_bgdrawable.updateLighting(context);
			_logoMoving.update(context);
			if (_logoMoving.isFinish()) {
				_status = STATUS_INIT + 3;
			}
			break;
		case STATUS_BTINIT:
			_bgdrawable.updateLighting(context);
			_startAnima.update(context);
			_diaryAnima.update(context);
			_moreAnima.update(context);
			_soundAnima.update(context);
			_storeAnima.update(context);
			break;
		default:
			;
		}

		// Bubbles keep animating in every status, including the intro.
		updateBubbles(context);

	}

	private void updateBubbles(GameContext context) {

		// The pre-increment plays the sound on the 101st call, then the count restarts from 0.
		if (++_count > 100) {

			_context.playSound(SoundAdapter.SOUND_BUBBLE);
			_count = 0;
		}

		_bBubble1.update(context);

		_bBubble2.update(context);

		_sBubble1.update(context);

		_sBubble2.update(context);

		// Every 15 stride units, maybe replay a random bubble animation
		_random += context.getStride();
		// A jump past 30 resets the accumulator to 3, which skips this update's roll instead of
		// firing several in a row.
		if (_random > 30) {
			_random = 3;
		}
		if (_random > 15) {
			float r = RandomUtil.randomPercent();

			// This gives about a 30% chance per roll of replaying one of the four bubbles, chosen
			// by index 0–3.
			if (r > 0.7) {

				int index = RandomUtil.nextInt(4);
				int count = Math.round(RandomUtil.randomRange(1f, 2f));
				CountedFrames<GameContext> bubble = _sBubble1;
				switch (index) {
				case 0:
					bubble = _sBubble1;
					break;
				case 1:
					bubble = _sBubble2;
					break;
				case 2:
					bubble = _bBubble1;
					break;
				case 3:
					bubble = _bBubble2;
					break;
				default:

				}
				bubble.setCycle(count);
			}
			// Keeps the overshoot: 16.5 becomes 1.5, so the next roll comes roughly 15 stride
			// units later.
			_random -= 15;
		}

	}

	@Override
	public void onPause() {
	}

	@Override
	public void onResume() {
		// Re-syncs the sound button with the stored preference, which onStatusChange writes.
		_sound.setOn(_context.getSoundPreffer());
		_bgdrawable.restore();
		_logoMoving.startMoving(-7, 0.35f);
		_waiting = 6;
		// Restarts the intro from the wait stage each time the cover is shown.
		_status = STATUS_INIT;

		alineButtons();
		// The five float animations differ only in their last argument, which steps by 5 from
		// button to button.
		_startAnima.initMoveParam(3, 0.08f,
				0.15f, 0);
		_diaryAnima.initMoveParam(3, 0.08f,
				0.15f, 5);
		_storeAnima.initMoveParam(3, 0.08f,
				0.15f, 10);
		_moreAnima.initMoveParam(3, 0.08f,
				0.15f, 15);
		_soundAnima.initMoveParam(3, 0.08f,
				0.15f, 20);
	}

	@Override
	public void onChange(float width, float height) {
		_bgdrawable.restore();
		_bgdrawable.onChange(_context, width, height);
		_startbt.alineCenter();
		_diary.alineCenter();
		_more.alineCenter();
		_sound.alineCenter();
		_store.alineCenter();

		_startAnima.alineCenter();
		_diaryAnima.alineCenter();
		_moreAnima.alineCenter();
		_soundAnima.alineCenter();
		_storeAnima.alineCenter();

		// The logo uses fixed coordinates; the buttons are placed through alineToBg.
		_logoMoving.setPosition(100, 290);
		// These calls must follow _bgdrawable.onChange, because alineToBg reads the background's
		// new position and scale.
		alineToBg(_startAnima, 242.5f, 178.5f);
		alineToBg(_diaryAnima, 485f, 126.f);
		alineToBg(_storeAnima, 624f, 196f);
		alineToBg(_moreAnima, 699.5f, 312.f);
		alineToBg(_soundAnima, 616f, 398f);

	}

	private void alineButtons() {
	}

	/**
	 * Converts a point in background design coordinates into world space by adding the background
	 * origin to its scaled relative offset.
	 */
	private void alineToBg(AbstractDrawable obj, float x, float y) {
		obj.setPosition(
				_bgdrawable._x + _bgdrawable.getWorldRelX(x),
				_bgdrawable._y + _bgdrawable.getWorldRelY(y)
				);
	}

	public void buttonClick(AbstractButton button) {
		// Every click plays a tap; only id 1 is kept from reaching the base class handler.
		_context.playSound(R.raw.tap);
		switch (button.getId()) {

		case 1:

			break;
		default:
			super.buttonClick(button);
		}

	}

	@Override
	public void onStatusChange(boolean on) {
		// Persists the sound toggle so onResume can restore it.
		_context.setSoundPreffer(on);
	}
}
