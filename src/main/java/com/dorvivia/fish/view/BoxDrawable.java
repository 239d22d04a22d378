/*
 * Draws one half-scale frame at the four corners of a 300 by 300 square, (0,0), (0,300), (300,300)
 * and (300,0), by chaining translations; update() does nothing.
 */
package com.dorvivia.fish.view;

import com.dorvivia.fish.GameContext;
import com.dorvivia.fish.R;
import com.dorvivia.game.drawable.container.CombineDrawable;
import com.dorvivia.game.drawable.frame.Frame;
import com.dorvivia.game.model.ISprite;

import javax.microedition.khronos.opengles.GL10;

public class BoxDrawable extends CombineDrawable implements ISprite<GameContext> {
    private Frame _box1;
    private float[] _offsetarr;
    public static final float RANGE_W = 300;
    public static final float RANGE_H = 300;

    public BoxDrawable(GameContext context) {
        _box1 = context.createFrame(R.drawable.ui_leasure_ground_0);
        _box1.setScale(0.5f);
        _offsetarr = new float[0];

    }

    @Override
    public void update(GameContext context) {
    }

    @Override
    protected void drawComponent(GL10 gl) {
        _box1.drawing(gl);
        // The push and pop keep the three chained translations from leaking into whatever is drawn
        // after the box.
        gl.glPushMatrix();
        gl.glTranslatef(0, RANGE_H, 0);
        _box1.drawing(gl);
        gl.glTranslatef(RANGE_W, 0, 0);
        _box1.drawing(gl);
        gl.glTranslatef(0, -RANGE_H, 0);
        _box1.drawing(gl);
        gl.glPopMatrix();

    }

}
