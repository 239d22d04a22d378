/*
 * Shows a floating number that rises, fades and then stops drawing, and can be saved and restored
 * mid-animation. init() places the digits, resets alpha and starts the moving state. update()
 * lifts them until MAX_MOVE is passed, then fades alpha while they keep rising. The number ends in
 * STATE_NONE, which isFinish() reports and which stops drawing().
 */
package com.dorvivia.fish.view;

import com.dorvivia.fish.GameContext;
import com.dorvivia.fish.R;
import com.dorvivia.fish.archive.ISerializable;
import com.dorvivia.game.drawable.frames.NumberFrames;
import com.dorvivia.game.model.DrawableSprite;
import com.dorvivia.game.utils.ByteUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.khronos.opengles.GL10;

public class CoinsNumber implements ISerializable, DrawableSprite<GameContext> {
    /**
     * Holds 0, STATE_MOVING, until init() runs, since the constructor never assigns it.
     */
    private int _state;
    /**
     * Distance risen during the moving phase, kept apart from the digits' own _y so the MAX_MOVE
     * check is relative to where init() placed them.
     */
    private float _offsety;
    private NumberFrames _numbers;
    private static final int STATE_NONE = 2;
    private static final int STATE_FADING = 1;
    private static final int STATE_MOVING = 0;

    private static final float SPEED = 2.2f;
    private static final int PREFIX = 10;

    private static final float ALPHA_SPEED = 0.07f;

    private static final float MAX_MOVE = 15.0f;

    public CoinsNumber(GameContext context) {
        _numbers = new NumberFrames(context.getTexture(R.drawable.ui_leasure_cashplus), 0, 15);
        _numbers.setPrefix(PREFIX);
        _numbers.setAline(0.5f, 0.5f);
        _numbers.setScale(1.3f);
    }

    @Override
    public void update(GameContext context) {
        switch (_state) {
        case STATE_FADING:
            updateFading(context);
            break;
        case STATE_MOVING:
            updateMoving(context);
            break;
        default:
            break;
        }
    }

    private void updateMoving(GameContext context) {
        float step = SPEED * context.getStride();
        _offsety += step;
        // At a stride of 1 each update adds 2.2, so the seventh update reaches 15.4 and switches
        // to fading.
        if (_offsety > MAX_MOVE) {
            _state = STATE_FADING;
        }
        _numbers._y += step;
    }

    private void updateFading(GameContext context) {
        float alpha = _numbers._alpha - (context.getStride() * ALPHA_SPEED);
        // Alpha falls by 0.07 per stride unit, so from 1.0 at stride 1 it takes 15 updates to
        // clamp at 0 and end the animation.
        if (alpha <= 0) {
            alpha = 0;
            _state = STATE_NONE;
        }
        _numbers._y += context.getStride() * SPEED;
        _numbers._alpha = alpha;
    }

    @Override
    public void drawing(GL10 gl) {

        if (_state != STATE_NONE) {
            _numbers.drawing(gl);
        }
    }
    public void init(float x, float y, int number) {
        _numbers._alpha = 1.0f;
        _numbers.setNumber(number);
        _numbers.setPosition(x, y);
        _offsety = 0;
        _state = STATE_MOVING;
    }

    public boolean isFinish() {
        return _state == STATE_NONE;
    }

    @Override
    public void load(InputStream in) throws IOException {

        // Reads fields in exactly the order save() writes them: state, offset, x, y, alpha, then
        // number. Changing one side without the other breaks saved data.
        _state = ByteUtil.readInt(in);
        _offsety = ByteUtil.readFloat(in);
        _numbers._x = ByteUtil.readFloat(in);
        _numbers._y = ByteUtil.readFloat(in);
        _numbers._alpha = ByteUtil.readFloat(in);
        _numbers._number = ByteUtil.readInt(in);
    }

    @Override
    public void save(OutputStream out) throws IOException {

        ByteUtil.writeInt(_state, out);
        ByteUtil.writeFloat(_offsety, out);
        ByteUtil.writeFloat(_numbers._x, out);
        ByteUtil.writeFloat(_numbers._y, out);
        ByteUtil.writeFloat(_numbers._alpha, out);
        ByteUtil.writeInt(_numbers._number, out);

    }

}
