/*
 * Shows a background panel with a number on it that can stay on screen, fade out, and then report
 * itself finished once. hide() and update() move the state from KEEP through ENSINK to FINISH.
 * NONE is reached through isFinish(), none() or gone(). drawing() renders only while the state is
 * below FINISH, using the inherited transform fields. _coins mirrors the displayed number, so
 * getShells() returns what is shown.
 */
package com.dorvivia.fish.view;

import com.dorvivia.fish.GameContext;
import com.dorvivia.fish.R;
import com.dorvivia.game.drawable.container.CombineDrawable;
import com.dorvivia.game.drawable.frame.Frame;
import com.dorvivia.game.drawable.frames.NumberFrames;
import com.dorvivia.game.model.ISprite;

import javax.microedition.khronos.opengles.GL10;

public class FreeCoinsAnima extends CombineDrawable implements ISprite<GameContext> {
    private static final int SHELLNUM = 2;
    private static final float ALPHA_SPEED2 = 0.9f;

    private static final int KEEP = 1;

    private static final int ENSINK = 2;

    private static final int FINISH = 3;

    private static final int NONE = 4;

    private Frame _bg;
    private NumberFrames _coinsnum;

    private int _coins;

    private int _state;

    public FreeCoinsAnima(GameContext context) {
        _bg = context.createFrame(R.drawable.free_med_bg);
        _coinsnum = new NumberFrames(context.getTexture(R.drawable.free_med_num), 0, 10);
        _coinsnum.setNumber(0);
        _state = KEEP;
        layout();

    }

    public void layout() {
        _width = _bg.getWidth();
        _height = _bg.getHeight();
        _bg.setPosition(0, 0);
        _coinsnum.setAline(0.5f, 0.5f);
        // The number is centred horizontally on the background and placed at a fixed height of
        // 103.
        _coinsnum.setPosition(_width * 0.5f, 103);
    }

    public void restart() {
        _coinsnum.setNumber(SHELLNUM);
        // Alpha stays at 0 after a restart until show() or hide() sets it to 1.
        _alpha = 0.0f;
        _coins = SHELLNUM;
        _state = KEEP;
        _x = 0;
        _y = -40;
        layout();
    }

    @Override
    protected void drawComponent(GL10 gl) {
        _bg.drawing(gl);
        _coinsnum.drawing(gl);
    }

    @Override
    public void update(GameContext context) {

        if (_state < FINISH) {
            switch (_state) {
            case ENSINK:
                // At a stride of 1 the fade takes two updates: 1.0 drops to 0.1, then goes below
                // 0, which clamps and sets FINISH.
                float alpha = _alpha - ALPHA_SPEED2 * context.getStride();
                if (alpha <= 0) {
                    _alpha = 0;
                    _state = FINISH;
                } else {
                    _alpha = alpha;
                }
                break;
            default:
                break;
            }
        }

    }

    public void none() {
        _state = NONE;
    }

    @Override
    public void drawing(GL10 gl) {
        if (_state < FINISH) {
            gl.glPushMatrix();
            gl.glTranslatef(_x, _y, _z);
            if (_degree != 0.0f) {
                gl.glRotatef(_degree, 0, 0, 1);
            }
            if (_scalex != 1 || _scaley != 1) {
                gl.glScalef(_scalex, _scaley, 1);
            }
            gl.glTranslatef(_offsetx, _offsety, 0);
            // Below full alpha all four colour channels are scaled by alpha before the parts draw.
            // White is restored afterwards so later drawables are not tinted.
            if (_alpha < 1.0f) {
                gl.glColor4f(_alpha, _alpha, _alpha, _alpha);
                drawComponent(gl);

                gl.glColor4f(1, 1, 1, 1);
            } else {
                drawComponent(gl);
            }
            gl.glPopMatrix();

        }
    }

    public boolean isFinish() {
        // Reading the result consumes it: a true return moves the state to NONE, so a second call
        // returns false.
        boolean r = (_state == FINISH);
        if (r)
            _state = NONE;
        return r;
    }

    public int getShells() {
        return _coins;
    }

    public void setNumber(int freecoin) {
        _coins = freecoin;
        _coinsnum.setNumber(freecoin);
    }

    public boolean isVisiable() {
        return _state == KEEP;
    }

    public void hide() {
        _alpha = 1.0f;
        _state = ENSINK;
    }

    public void show() {
        _alpha = 1.0f;
        _state = KEEP;
    }

    public void gone() {
        _state = NONE;
    }

}
