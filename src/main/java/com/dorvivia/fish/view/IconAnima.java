/*
 * Moves an icon along a line path and draws it as an animated coin, a shell, or one of several
 * tool frames chosen by _type. update() advances the inherited _moved by _speed times the stride
 * and passes the icon to _line. When the path reports completion, the state becomes STATE_BOMB for
 * one update and then STATE_NONE, which isFinish() reports. onRecycle() rearms the move. save()
 * and load() carry the state, the animation position and the path after the superclass data.
 */
package com.dorvivia.fish.view;

import com.dorvivia.fish.GameContext;
import com.dorvivia.fish.fishes.Movable;
import com.dorvivia.fish.path.LinePath;
import com.dorvivia.game.drawable.frame.Frame;
import com.dorvivia.game.drawable.frames.Frames;
import com.dorvivia.game.utils.ByteUtil;
import com.dorvivia.interpolator.IntCounter;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.khronos.opengles.GL10;

public class IconAnima extends Movable {

    public IconAnima(Frames frames, Frame[] tools, Frame shell, float speed, float rotatespeed) {
        _coins = frames;
        _tools = tools;
        _shell = shell;
        _speed = speed;
        // Counter over the coin frame indices 0 to length-1, advanced by the stride in update()
        // only for TYPE_COINS icons.
        _counter = new IntCounter(0, frames.length() - 1, 0.5f);

        _line = new LinePath();
        setSpeed(3.0f);
    }

    private float _speed;

    /**
     * Starts at 0, STATE_MOVING, so a new icon moves on its first update even before onRecycle().
     */
    private int _state;

    public int _coinGains;

    public static final int STATE_NONE = -1;
    public static final int STATE_MOVING = 0;
    public static final int STATE_BOMB = 1;

    public static final int TYPE_COINS = 0;
    public static final int TYPE_SHELL = 1;
    public static final int TYPE_TOOL = 2;

    public int _type;

    private Frames _coins;

    private Frame[] _tools;
    public int _toolId;

    private Frame _shell;

    private float _particle;
    private float _particleRate;

    private IntCounter _counter;

    public LinePath _line;

    public int _shells;

    public boolean isFinish() {
        return _state == STATE_NONE;
    }

    @Override
    public void update(GameContext context) {
        switch (_state) {
        case STATE_BOMB:
            _state = STATE_NONE;
            break;
        case STATE_MOVING:
            float stride = context.getStride();
            _moved += _speed * stride;
            boolean r = _line.move(this);
            if (_type == TYPE_COINS) {
                _counter.update(stride);
            }
            if (r) {
                _state = STATE_BOMB;
            }
            break;
        }

    }

    public boolean addParticle(GameContext context) {
        // Accumulates stride and returns true each time the total reaches _particleRate, keeping
        // the remainder. With rate 3 and stride 1, the third call returns true and the total drops
        // back to 0. At most one true is returned per call, even when the stride exceeds the rate.
        _particle += context.getStride();
        if (_particle >= _particleRate) {
            _particle -= _particleRate;
            return true;
        }
        return false;
    }

    @Override
    public void drawing(GL10 gl) {
        gl.glPushMatrix();
        gl.glTranslatef(_x, _y, 0);
        switch (_type) {
        case TYPE_COINS:
            _coins.drawing(_counter.getIntValue(), gl);
            break;
        case TYPE_SHELL:
            _shell.drawing(gl);
            break;
        case TYPE_TOOL:
            _tools[_toolId].drawing(gl);
            break;
        default:
            break;
        }
        gl.glPopMatrix();
    }

    @Override
    public void onRecycle() {
        super.onRecycle();
        _moved = 0;

        _state = STATE_MOVING;
    }

    @Override
    public void save(OutputStream out) throws IOException {
        super.save(out);
        ByteUtil.writeInt(_state, out);
        ByteUtil.writeFloat(_counter.getValue(), out);
        _line.save(out);
    }

    @Override
    public void load(InputStream in) throws IOException {
        super.load(in);
        _state = ByteUtil.readInt(in);
        _counter.setValue(ByteUtil.readFloat(in));
        _line.load(in);
    }

    public void setParticleRate(float particleRate) {
        _particleRate = particleRate;
        _particle = 0;
    }

    public int getType() {
        return _type;
    }

}
