/*
 * Moves a gun sprite up and down with constant acceleration. hide() drops it from offset 0 with
 * growing downward speed until it reaches -_maxoffset. show() launches it upward from there,
 * slowing until it settles at 0. update() dispatches on _state and steps speed and the inherited
 * _offsety by the context stride. drawing() is empty, so subclasses supply the picture and may
 * extend the per-state updates.
 */
package com.dorvivia.fish.view;

import android.util.FloatMath;

import com.dorvivia.fish.GameContext;
import com.dorvivia.game.drawable.AbstractDrawable;
import com.dorvivia.game.model.ISprite;

import javax.microedition.khronos.opengles.GL10;

public class AnimatedGun extends AbstractDrawable implements ISprite<GameContext> {
    protected float _speed;
    protected float _acc;
    protected float _maxoffset;
    protected float _initspeed;
    public static final int STATUS_NORMAL = 0;
    public static final int STATUS_HIDDEN = 1;
    public static final int STATUS_HIDDEN_FINISH = 2;
    public static final int STATUS_SHOW = 3;
    /**
     * Stays at STATUS_HIDDEN_FINISH after a hide until show() is called, because update() has no
     * case for that state.
     */
    public int _state;

    public AnimatedGun(float acc, float maxoffset, float initspeed) {
        _state = STATUS_NORMAL;
        _acc = acc;
        _maxoffset = maxoffset;
        _initspeed = initspeed;
    }

    @Override
    public void drawing(GL10 gl) {
    }

    @Override
    public void update(GameContext game) {
        switch (_state) {
        case STATUS_HIDDEN:
            updateHidden(game);
            break;
        case STATUS_NORMAL:
            updateNormal(game);
            break;
        case STATUS_SHOW:
            updateShow(game);
            break;
        default:
            break;
        }
    }

    protected void updateNormal(GameContext game) {
    }

    protected void updateShow(GameContext game) {
        float stride = game.getStride();
        float speed = _speed - _acc * stride;
        // Trapezoid step: the offset moves by the average of the old and new speed times the
        // stride, so the path follows constant deceleration.
        float offset = _offsety + (_speed + speed) * 0.5f * stride;
        _speed = speed;
        // Either test ends the climb, and snapping the offset to 0 keeps a large stride from
        // overshooting past the rest position.
        if (_speed <= _initspeed || offset >= 0) {
            offset = 0;
            _state = STATUS_NORMAL;
        }
        _offsety = offset;
    }

    protected void updateHidden(GameContext game) {
        float stride = game.getStride();
        float speed = _speed - _acc * stride;
        float offset = _offsety + (_speed + speed) * 0.5f * stride;
        _speed = speed;
        // Reaching the floor clamps the offset, so a large stride cannot carry the gun below
        // -_maxoffset.
        if (offset <= -_maxoffset) {
            // speed needed to climb back from -_maxoffset
            _speed = FloatMath.sqrt(_initspeed * _initspeed + 2 * _acc * _maxoffset);
            offset = -_maxoffset;
            _state = STATUS_HIDDEN_FINISH;
        }
        _offsety = offset;
    }

    public boolean avaiable() {
        return STATUS_NORMAL == _state;
    }

    public void hide() {
        _speed = -_initspeed;
        _offsety = 0;
        _state = STATUS_HIDDEN;
    }

    public void show() {
        _offsety = -_maxoffset;
        // Launch speed comes from v² = u² + 2as, so the climb slows to exactly _initspeed at
        // offset 0; with acc 2, maxoffset 12 and initspeed 4 it is sqrt(16 + 48) = 8.
        _speed = FloatMath.sqrt(_initspeed * _initspeed + 2 * _acc * _maxoffset);
        _state = STATUS_SHOW;
    }

    public boolean isHidden() {
        return STATUS_HIDDEN_FINISH == _state;
    }

    public boolean isShow() {
        return STATUS_NORMAL == _state;
    }
}
