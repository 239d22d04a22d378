/*
 * Pause overlay drawn on top of the adapter it wraps: the inner adapter's frame, a colour mask,
 * the pause panel, then three buttons in a frame shifted to the panel and tilted by _degree.
 * Touches go through the inverse of that shift and tilt before the base class tests its buttons,
 * so drawing and hit testing use the same frame. The music button keeps the shared sound
 * preference in step both ways.
 */
package com.dorvivia.fish.adapter;

import android.view.MotionEvent;

import com.dorvivia.fish.GameContext;
import com.dorvivia.game.IGameAdapter;
import com.dorvivia.game.drawable.LayoutUtil;
import com.dorvivia.game.drawable.frame.ColorFrame;
import com.dorvivia.game.drawable.frame.Frame;
import com.dorvivia.game.ui.AbstractButton;
import com.dorvivia.game.ui.Button;
import com.dorvivia.game.ui.MusicButton;
import com.dorvivia.game.utils.Matrix2;

import javax.microedition.khronos.opengles.GL10;

public class PauseAdapter extends AdapterWrapper<GameContext> 
	implements  MusicButton.StateChangeListener
{
	/**
	 * Tilt in degrees for the button group; the touch path rotates by its negative.
	 */
	private float _degree = 7;
	private float _btoffsetx = 181 ;
	private float _btoffsety = 37;
	
	private Frame _pausebg;
	private ColorFrame _mask ;
	
	private Button _continuebt;
	private Button _menubt;
	private MusicButton _musicbt;
	
	private float[] _matirx ;
	private float[] _temp ;
	
	public PauseAdapter(GameContext context,AdapterCallBack<GameContext> callback) 
	{
		super(context,AdapterConstants.PAUSE_ADAPTER,callback);
		_pausebg = context.createFrame(409);
		context.alineScreen(_pausebg, .5f, .5f, .5f, .5f);
		
		// The initial offsets are replaced here by a point 131 and 66 units from the panel's
		// origin.
		_btoffsetx = _pausebg.toWorldX_p(0)+131;
		_btoffsety = _pausebg.toWorldY_p(0)+66;
		
		_mask = new ColorFrame(context.getWidth(), context.getHeight(), 0x33000000);
		_mask.alineCenter();
		
		_continuebt = new Button(context.getTexture(121), context.getTexture(120), 3);
		
		_menubt = new Button(context.getTexture(383), context.getTexture(382), 2);
		
		_musicbt = new MusicButton(context.getTexture(387),context.getTexture(388),
												_context.getSoundPreffer(), this);
		
		// The menu button is the layout anchor: continue is placed against it, and music against
		// continue.
		LayoutUtil.layout(_continuebt, 0,0, _menubt, 0,1);
		LayoutUtil.layout(_musicbt, 0, 0, _continuebt, 1,0);
		
		registButtons(
				new Button[]{_continuebt,_menubt,_musicbt});
		
		_matirx = Matrix2.getRotateMatrixD(-_degree);
		_temp = new float[4];
	}

	@Override
	public void onResume() {
		super.onResume();
		_musicbt.setOn(_context.getSoundPreffer());
	}

	@Override
	public void buttonClick(AbstractButton button) 
	{
		// A click from the button whose id is 1 is not passed on; continue (3) and menu (2) reach
		// the base class.
		if(button.getId() == 1)
		{
			return ;
		}
		super.buttonClick(button);
	}

	@Override
	public void onChange(float width, float height)
	{
		_mask.setSize(_context.getWidth(), _context.getHeight());
		_mask.alineCenter();
	}

	@Override
	public void render(GL10 gl) 
	{
		IGameAdapter<GameContext> inner = _inner;
		if(inner !=  null)
		{
			inner.render(gl);
		}
		
		_mask.drawing(gl);
		_pausebg.drawing(gl);
		
		gl.glPushMatrix();
		gl.glTranslatef(_btoffsetx, _btoffsety, 0);
		gl.glRotatef(_degree, 0, 0, 1);
		drawButtons(gl);
		gl.glPopMatrix();
		// Event 1 goes out on the first draw after each init call.
		if(_firstdraw)
		{
			_firstdraw = false;
			_callback.onEvent(this, 1);
		}
		
		countDraw();
	}

	@Override
	public boolean onTouch(float x, float y, MotionEvent event)
	{
		_temp[0] = x - _btoffsetx;
		_temp[1] = y - _btoffsety;
		
		// 将触摸点转换到旋转后的按钮坐标系
		Matrix2.multip(_temp, _matirx, _temp, 2);
		
		// After the shift, the rotated coordinates are read from slots 2 and 3 of _temp.
		return super.onTouch(_temp[2], _temp[3], event);
	}
	
	public void init()
	{
		_firstdraw = true;
	}

	@Override
	public void onStatusChange(boolean on) 
	{
		_context.setSoundPreffer(on);
	}
}
