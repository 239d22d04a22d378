/*
 * Draws only its opened frame as content, and update() does nothing. The shining frames are
 * positioned against the box with LayoutUtil.layoutConcerted when the box is constructed.
 */
package com.dorvivia.fish.view;

import com.dorvivia.fish.GameContext;
import com.dorvivia.game.drawable.LayoutUtil;
import com.dorvivia.game.drawable.container.CombineDrawable;
import com.dorvivia.game.drawable.frame.Frame;
import com.dorvivia.game.model.ISprite;

import javax.microedition.khronos.opengles.GL10;

public class LeasureBox extends CombineDrawable implements ISprite<GameContext> {
    private Frame _open;
    public int _fIndex;
    public int _sIndex;
    private Frame[] _shaining;

    public LeasureBox(Frame open, Frame[] shaining) {
        _open = open;
        _shaining = shaining;
        for (int i = 0; i < shaining.length; i++) {
            LayoutUtil.layoutConcerted(shaining[i], this, 1, 0);
        }
    }

    @Override
    protected void drawComponent(GL10 gl) {
        _open.drawing(gl);
    }

    @Override
    public void update(GameContext context) {
    }

}
