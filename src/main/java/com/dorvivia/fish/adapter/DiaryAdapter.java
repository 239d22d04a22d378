/*
 * Shows one diary day on a paper background and lets the user page through days, return to the
 * cover or share a screenshot. buttonClick only records requests. Navigation goes into _nextIndex,
 * which update turns into a DataProvider call and then into dataChanged. Sharing sets _share, and
 * render then reads the framebuffer, saves a PNG to external storage and hands its path to
 * ShareUtil. The volatile flags carry these requests between the input and drawing threads.
 */
package com.dorvivia.fish.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;

import com.dorvivia.fish.GameContext;
import com.dorvivia.fish.R;
import com.dorvivia.fish.diary.Data;
import com.dorvivia.fish.diary.DataDrawable;
import com.dorvivia.fish.diary.DataProvider;
import com.dorvivia.fish.diary.DataRender;
import com.dorvivia.fish.shop.ui.ITextId;
import com.dorvivia.game.GameSettings;
import com.dorvivia.game.drawable.LayoutUtil;
import com.dorvivia.game.drawable.frame.ColorFrame;
import com.dorvivia.game.drawable.frame.Frame;
import com.dorvivia.game.font.frame.PlainText;
import com.dorvivia.game.ui.AbstractButton;
import com.dorvivia.game.ui.Button;
import com.dorvivia.game.utils.PicData;
import com.dorvivia.game.utils.SnapUtil;
import com.dorvivia.game.widget.TouchChecker;
import com.dornelio.util.ShareUtil;

import java.io.File;
import java.io.IOException;

import javax.microedition.khronos.opengles.GL10;

public class DiaryAdapter extends AbstractMenu implements ITextId,
		TouchChecker.ClickListener {

	/**
	 * Design y on the background where the row of day arrows is placed.
	 */
	private static final float TOP_LINE = 410f;
	private static final int BUTTON_CLOSE = 0;
	private static final int BUTTON_TODAY = BUTTON_CLOSE + 1;
	private static final int BUTTON_PRE_DAY = BUTTON_TODAY + 1;
	private static final int BUTTON_NEXT_DAY = BUTTON_PRE_DAY + 1;
	private static final int BUTTON_SHARE = BUTTON_NEXT_DAY + 1;

	private ColorFrame _cftest;
	private PlainText _date;
	private DataProvider _provider;
	private DataRender _render;
	private Button _previousDay;
	private Button _nextDay;
	private Button _closeBt;
	/**
	 * Pending navigation: -1 previous day, 1 next day, 2 last day, 0 none.
	 */
	private int _nextIndex;
	private Frame _background;
	private DataDrawable _dataDrawable;
	private Frame _seaMaiden;

	private Button _shareButton;
	// Set on click; the snapshot is taken on the GL thread in the next render
	private volatile boolean _share;
	/**
	 * True only while render saves and shares a snapshot, so share clicks during that time are
	 * ignored.
	 */
	private volatile boolean _issharing;

	public DiaryAdapter(GameContext context) {
		super(context, AdapterConstants.DIARY_ADAPTER);
		_provider = context.getDataProvider();
		_render = new DataRender(context);
		_background = context.createFrame(R.drawable.blank_papper);
		_previousDay = new Button(context.getTexture(R.drawable.right_arrows),
				context.getTexture(R.drawable.left_arrows), BUTTON_PRE_DAY);
		_previousDay.setTouchPadding(15f);
		_nextDay = new Button(context.getTexture(R.drawable.right_arrows),
				context.getTexture(R.drawable.left_arrows), BUTTON_NEXT_DAY);
		// Mirrored horizontally so the same arrow textures point the other way.
		_nextDay.setScale(-1f, 1f);
		_nextDay.setTouchPadding(15f);

		_closeBt = new Button(context.getTexture(R.drawable.fshop_close),
				context.getTexture(R.drawable.fshop_close_hl), BUTTON_CLOSE);
		_closeBt.alineCenter();
		_closeBt.setTouchPadding(15f);
		_date = _context.createText(FONT_NUMBER);
		_date.setAline(0.5f, 0.5f);

		_seaMaiden = context.createFrame(R.drawable.fish_mermaid);
		_seaMaiden.alineCenter();
		_shareButton = new Button(context.getTexture(153),
				context.getTexture(154), BUTTON_SHARE);
		_shareButton.alineCenter();
		_shareButton.setTouchPadding(12);
		registButtons(_previousDay, _nextDay, _closeBt, _shareButton);

		// Called last because onChange lays out every element created above.
		this.onChange(context.getWidth(), context.getHeight());
	}

	@Override
	public void onChange(float width, float height) {

		_context.fitScreen(_background);
		_context.alineScreenCenter(_background);
		float scalex = _background.getScalex();
		// The record layout shrinks only on smaller screens; at scalex 0.8 its width becomes 230 ×
		// 0.8 = 184.
		if (scalex < 1) {
			_render.layout(0, 20f, 230 * scalex, 30);
		}

		LayoutUtil.layoutTo(_previousDay, 0, 0, _background, 20.5f, TOP_LINE);

		// Right edge and vertical middle of the previous-day arrow, which anchor the date and the
		// next-day arrow.
		float x = _previousDay.toWorldX_p(1);
		float y = _previousDay.toWorldY_p(0.5f);

		_date.setPosition(x + 60, y);

		// The next arrow's right edge sits 120 units from the previous arrow, with the date
		// centred halfway at 60.
		LayoutUtil.layoutTo(_nextDay, 1, 0.5f, x + 120, y);
		LayoutUtil.layoutTo(_closeBt, 0.5f, 0.5f, _background, 765f, 451f);
		LayoutUtil.layoutTo(_shareButton, 0.5f, 0.5f, _background, 400f, 59.5f);

		LayoutUtil.layoutTo(_seaMaiden, 0.5f, 0.5f, _background, 704f, 202f);
	}

	@Override
	public void render(GL10 gl) {

		_background.drawing(gl);
		_previousDay.drawing(gl);
		_date.drawing(gl);
		_nextDay.drawing(gl);
		_closeBt.drawing(gl);
		if (_dataDrawable != null) {
			_dataDrawable.drawing(gl);
		}
		_seaMaiden.drawing(gl);
		// The snapshot is taken before _shareButton is drawn, so the share button is left out of
		// the image.
		if (_share) {
			_issharing = true;
			final String wholepath = drawSnap(gl, "/droid/fish_sharediary.png");
			if(wholepath!=null){
				// Sharing happens only when the PNG was saved; drawSnap returns null otherwise.
				ShareUtil.share((Activity) _context.getContext(), wholepath);
			}
			
			_issharing = false;
			// Clearing the flag makes one click produce one share.
			_share = false;
		}
		_shareButton.drawing(gl);
	}

	private String drawSnap(GL10 gl, String path) {
		String wholepath = null;
		// Reads the full display size in pixels, starting at the framebuffer origin.
		final int width = GameSettings._displayMetrics.widthPixels;
		final int height = GameSettings._displayMetrics.heightPixels;
		PicData pic = new PicData(width, height);
		gl.glReadPixels(0, 0, width, height, GL10.GL_RGBA,GL10.GL_UNSIGNED_BYTE, pic.getBuffer());

		try {
			File f = new File(Environment.getExternalStorageDirectory(), path);

			SnapUtil.saveBitmap(pic.toBitmap(), Bitmap.CompressFormat.PNG, f);
			wholepath = f.getAbsolutePath();
		} catch (IOException e) {
			e.printStackTrace();
			wholepath = null;
		}
		return wholepath;
	}

	@Override
	public void buttonClick(AbstractButton button) {
		_context.playSound(R.raw.tap);
		switch (button.getId()) {
		case BUTTON_CLOSE:
			_context.getController().showCover();
			break;
		case BUTTON_PRE_DAY:
			_nextIndex = -1;
			break;
		case BUTTON_NEXT_DAY:
			_nextIndex = 1;
			break;
		case BUTTON_TODAY:
			_nextIndex = 2;
			break;
		case BUTTON_SHARE:
			if(!_issharing){
				_share = true;	
			}
			break;
		}

	}

	@Override
	public void onResume() {
		_context.cleanText();
		// Drops any navigation request left over from an earlier visit, then shows the last day.
		_nextIndex = 0;
		dataChanged(_provider.lastDay());
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onStop() {
	}

	@Override
	public void update(GameContext context) {

		Data data = null;

		switch (_nextIndex) {
		case -1:
			data = _provider.previousDay();
			break;
		case 1:
			data = _provider.nextDay();
			break;
		case 2:
			data = _provider.lastDay();
			break;
		}

		// The request is cleared when the provider returns a day, so a null result is retried every
		// frame until the diary is shown again (onResume drops it).
		if (data != null) {

			_nextIndex = 0;
			dataChanged(data);
		}

	}

	private void dataChanged(Data data) {
		// Expects non-null data: update passes only non-null results, and onResume passes
		// lastDay() unchecked.
		_date.setText(data.getData());
		_dataDrawable = _render.wrapRecord(data);
		// The record drawable is rebuilt for each day and pinned by its (0, 1) anchor to a fixed
		// point on the background.
		LayoutUtil.layoutTo(_dataDrawable, 0, 1, _background, 147.5f, 357f);
	}

}
