package com.dorvivia.fish.fishes;

import com.dorvivia.game.drawable.frame.Frame;

import java.util.ArrayList;
import java.util.Arrays;

import javax.microedition.khronos.opengles.GL10;

public class MultiFishAction extends FishAction {

	protected Frame[] _f1;

	/**
	 * flist holds count layers back to back, each of size flist.size()/count. The first layer
	 * becomes _frame and the second becomes _f1, so count must be at least 2.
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

		_f1 = new Frame[size];
		for (int i = 0; i < size; i++) {
			_f1[i] = flist.get(start + i);
		}

		float[] speeds = new float[flist.size()];

		Arrays.fill(speeds, 1.0f);

		init(frame, speeds);
	}

	public void drawFrame(int index, GL10 gl) {
		// _f1 is drawn first, so _frame appears on top.
		_f1[index].drawing(gl);
		_frame[index].drawing(gl);
	}
}
