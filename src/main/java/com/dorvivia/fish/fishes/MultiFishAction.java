package com.dorvivia.fish.fishes;

import com.dorvivia.game.drawable.frame.Frame;

import java.util.ArrayList;
import java.util.Arrays;

import javax.microedition.khronos.opengles.GL10;

public class MultiFishAction extends FishAction {

	protected Frame[] _underFrame;

	/**
	 * flist holds count layers back to back, each of size flist.size()/count. The first layer
	 * becomes _frame and the second becomes _underFrame, so count must be at least 2.
	 */
	public MultiFishAction(ArrayList<Frame> flist, int count) {
		int size = flist.size();
		size /= count;

		Frame[] frame = new Frame[size];
		int start = 0;

		for (int i = 0; i < size; i++) {
			frame[i] = flist.get(start + i);
		}
		start = size;

		_underFrame = new Frame[size];
		for (int i = 0; i < size; i++) {
			_underFrame[i] = flist.get(start + i);
		}

		float[] speeds = new float[flist.size()];

		Arrays.fill(speeds, 1.0f);

		init(frame, speeds);
	}

	public void drawFrame(int index, GL10 gl) {
		// _underFrame is drawn first, so _frame appears on top.
		_underFrame[index].drawing(gl);
		_frame[index].drawing(gl);
	}
}
