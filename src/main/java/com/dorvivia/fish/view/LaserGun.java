/*
 * Adds a charge-and-fire laser cycle to the rising and sinking gun. After show(), the gun climbs
 * while three gathering animations play. The update that lands it in STATUS_NORMAL starts a
 * prepare countdown in STATUS_LASER_PREPARE, which becomes READY when the countdown ends. shoot()
 * aims the beams, switches to ACTIVE and restarts the countdown; the two beams cross-fade until it
 * runs out, ending in STATUS_LASER_GONE. The rotation in _degree is copied to the gun, the beams
 * and the power animation.
 */
package com.dorvivia.fish.view;

import com.dorvivia.fish.GameContext;
import com.dorvivia.fish.R;
import com.dorvivia.fish.adapter.GameAdapter;
import com.dorvivia.game.drawable.frame.Frame;
import com.dorvivia.game.drawable.frames.Frames;
import com.dorvivia.game.model.ISprite;
import com.dorvivia.interpolator.IntCounter;

import javax.microedition.khronos.opengles.GL10;

public class LaserGun extends AnimatedGun implements ISprite<GameContext> {

    private Frame _gun;
    private Laser _light1;
    private Laser _light2;
    private float _laseralpha;
    /**
     * This constant and the later *_START values are vertical offsets placing each part relative
     * to the gun's position.
     */
    public static final float GUN_OFFSET = -31;

    public static final float GUN_CENTER = 0;

    private static final float LASER_START = 45;

    private static final float GATER_START = 125;

    /**
     * Countdown lengths given to the timer: LASER_LASTING for an active beam and LASER_PREPARE for
     * the charge before READY.
     */
    private static final long LASER_LASTING = 1800;

    private static final long LASER_PREPARE = 1000;

    private static final float GATER_ELEC_START = 75;

    private static final float GATER_WAVE_START = 95;

    private static final float ALPHA_SPEED = 0.12f;
    private boolean _increase;

    private IntCounter _gaserCounter;
    private Frames _gaserPower;
    private IntCounter _lightCounter;
    private Frames _gaserLight;
    private IntCounter _waveCounter;
    private Frames _gaserWave;
    private TimeCountDown _lasertimer;
    private GameAdapter _game;

    public static final int STATUS_LASER_PREPARE = 5;
    public static final int STATUS_LASER_READY = 6;
    public static final int STATUS_LASER_ACTIVE = 7;
    public static final int STATUS_LASER_GONE = 8;

    /**
     * Substates matter only while _state is STATUS_NORMAL. Before the first completed show it
     * holds 0, which matches no case, so drawNormal() draws nothing.
     */
    private int _substate;

    public LaserGun(float acc, float maxoffset, float initspeed, GameContext game, GameAdapter adapter) {
        super(acc, maxoffset, initspeed);
        _gun = game.createFrame(R.drawable.laser_pwr_weapon);
        _gun.aline(0.5f, 0);
        _gun.setOffsety(GUN_OFFSET);
        _gun.setPosition(GUN_CENTER, 0);
        _light1 = new Laser(game.getTexture(R.drawable.laser_pwr_light2), game.getTexture(R.drawable.laser_pwr_light2_laser),
                100.0f);
        _light1.aline(0.5f, 0);
        _light1.setOffsety(LASER_START);
        _light1.setPosition(GUN_CENTER, 0);
        _light2 = new Laser(game.getTexture(R.drawable.laser_pwr_light1), game.getTexture(R.drawable.laser_pwr_light1_laser),
                100.0f);
        _light2.aline(0.5f, 0);
        _light2.setOffsety(LASER_START);
        _light2.setPosition(GUN_CENTER, 0);
        _laseralpha = 1.0f;

        _gaserPower = new Frames(game.createFrameArray(R.drawable.laser_pwr_gather, 0, 14));
        _gaserPower.alineCenter();
        _gaserPower.setOffsety(GATER_START);
        _gaserPower.setPosition(0, 0);
        _gaserCounter = new IntCounter(0, _gaserPower.length() - 1, 0.3f);

        _gaserLight = new Frames(game.createFrameArray(R.drawable.laser_pwr_gather_light, 0, 7));
        _gaserLight.alineCenter();
        _gaserLight.setOffsety(GATER_ELEC_START);
        _gaserLight.setPosition(3.5f, 0);
        _lightCounter = new IntCounter(0, _gaserLight.length() - 1, 0.3f);

        _gaserWave = new Frames(game.createFrameArray(R.drawable.laser_pwr_glass, 0, 14));
        _gaserWave.alineCenter();
        _gaserWave.setOffsety(GATER_WAVE_START);
        _gaserWave.setPosition(7.5f, 0);
        _waveCounter = new IntCounter(0, _gaserWave.length() - 1, 0.3f);
        _game = adapter;
        _lasertimer = new TimeCountDown();
        // The timer is started here, but it is only read in PREPARE and ACTIVE, and both restart
        // it on entry.
        _lasertimer.start(3000L);
    }

    @Override
    public void show() {
        super.show();
        setDegree(0);
        // Resetting the counters replays the gathering animations from their first frame on every
        // show.
        _gaserCounter.setValue(0);
        _lightCounter.setValue(0);
        _waveCounter.setValue(0);
    }

    @Override
    public void drawing(GL10 gl) {
        gl.glPushMatrix();
        switch (_state) {
        case STATUS_HIDDEN:
            // Only the hide and show states add the animated offset. A settled gun draws at its
            // base position, and STATUS_HIDDEN_FINISH draws nothing.
            gl.glTranslatef(_x, _y + _offsety, _z);
            _gun.drawing(gl);
            break;
        case STATUS_NORMAL:
            gl.glTranslatef(_x, _y, _z);
            drawNormal(gl);
            break;
        case STATUS_SHOW:
            gl.glTranslatef(_x, _y + _offsety, _z);
            _gaserLight.drawing(_lightCounter.getIntValue(), gl);
            _gaserWave.drawing(_waveCounter.getIntValue(), gl);
            _gun.drawing(gl);
            _gaserPower.drawing(_gaserCounter.getIntValue(), gl);
            break;
        default:
            break;
        }
        gl.glPopMatrix();
    }

    private void drawNormal(GL10 gl) {
        switch (_substate) {
        case STATUS_LASER_ACTIVE:
            _gun.drawing(gl);
            // The two beams get complementary alphas, so as _laseralpha swings between 0 and 1 one
            // fades in while the other fades out.
            _light1._alpha = _laseralpha;
            _light1.drawing(gl);
            _light2._alpha = 1 - _laseralpha;
            _light2.drawing(gl);
            break;
        case STATUS_LASER_PREPARE:
        case STATUS_LASER_READY:
            _gaserLight.drawing(_lightCounter.getIntValue(), gl);
            _gaserWave.drawing(_waveCounter.getIntValue(), gl);
            _gun.drawing(gl);
            _gaserPower.drawing(_gaserCounter.getIntValue(), gl);
            break;
        case STATUS_LASER_GONE:
            _gun.drawing(gl);
            break;
        }
    }

    public void shoot(float degree, float length) {
        _degree = degree;
        _substate = STATUS_LASER_ACTIVE;
        _laseralpha = 1.0f;
        _increase = false;
        _lasertimer.start(LASER_LASTING);
        _light1.setLength(length);
        _light2.setLength(length);
    }

    /**
     * Among the gathering animations only the power frames are rotated; the light and wave
     * animations keep their own angle.
     */
    public void setDegree(float degree) {
        _degree = degree;

        _gun._degree = degree;

        _light1._degree = degree;
        _light2._degree = degree;

        _gaserPower._degree = degree;
    }

    @Override
    protected void updateNormal(GameContext game) {
        // Copying _degree on each update lets shoot(), which sets only _degree, rotate every aimed
        // part.
        _gun._degree = _degree;
        _light1._degree = _degree;
        _light2._degree = _degree;
        _gaserPower._degree = _degree;
        float stride = game.getStride();
        updateGather(stride);
        switch (_substate) {
        case STATUS_LASER_PREPARE:
            // The countdown is fed by getCost(), while the animations run on the stride.
            _lasertimer.update(game.getCost());
            if (_lasertimer.isFinish()) {
                _substate = STATUS_LASER_READY;
            }
            break;
        case STATUS_LASER_ACTIVE:
            _lasertimer.update(game.getCost());
            // The fade below still runs on the update that reaches GONE.
            if (_lasertimer.isFinish()) {
                _substate = STATUS_LASER_GONE;
            }
            // alpha bounces between 0 and 1 to cross-fade the two beams
            if (_increase) {
                float alpha = _laseralpha + game.getStride() * ALPHA_SPEED;
                if (alpha > 1.0f) {
                    // Overshoot is reflected back: at alpha 0.95 and stride 1, 0.95 + 0.12 = 1.07
                    // becomes 0.93 and the direction turns downward.
                    alpha = 2.0f - alpha;
                    _increase = false;
                }
                _laseralpha = alpha;
            } else {
                float alpha = _laseralpha - game.getStride() * ALPHA_SPEED;
                if (alpha < 0.0f) {
                    alpha = -alpha;
                    _increase = true;
                }
                _laseralpha = alpha;
            }
            break;
        }
    }

    @Override
    protected void updateShow(GameContext game) {
        super.updateShow(game);
        updateGather(game.getStride());
        // isShow() is true only on the update whose climb reached 0. Later updates go to
        // updateNormal(), so the prepare countdown starts once per show.
        if (isShow()) {
            _lasertimer.start(LASER_PREPARE);
            _substate = STATUS_LASER_PREPARE;
        }
    }

    private void updateGather(float stride) {
        _gaserCounter.update(stride);
        _lightCounter.update(stride);
        _waveCounter.update(stride);
    }

    public boolean isReady() {
        return _substate == STATUS_LASER_READY;
    }

    public boolean isActive() {
        return _substate == STATUS_LASER_ACTIVE;
    }

    public boolean isFinish() {
        return _substate == STATUS_LASER_GONE;
    }
}
