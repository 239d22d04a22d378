/*
 * Drives a fish through its life as a reused object. onObtain resets every counter and starts skin
 * 0, update runs the timers down by the frame's stride and moves the fish, and onRecycle returns
 * the target and releases any adapter. While an IMoveAdapter is set, it moves the fish instead of
 * the target, and the life and mentation logic is skipped. Tools act by replacing the target and
 * setting _toolId, which setTarget clears when a tool target is replaced. isActive and isDead read
 * _catched, _life and _outside, which update keeps current.
 */
package com.dorvivia.fish.fishes;

import com.dorvivia.fish.GameContext;
import com.dorvivia.fish.scene.IMoveAdapter;
import com.dorvivia.fish.target.Target;
import com.dorvivia.fish.tools.BaitTarget;
import com.dorvivia.fish.tools.LightBombTarget;
import com.dorvivia.fish.tools.PropertyManager;
import com.dorvivia.fish.view.Net;
import com.dorvivia.game.commons.ParamIF;
import com.dorvivia.game.utils.MathUtil;
import com.dorvivia.game2d.geometry.Rectangle;
import com.dorvivia.game2d.geometry.Shape;

import javax.microedition.khronos.opengles.GL10;

/**
 * A swimming fish. Its target turns it, its movement plays the skin and gives the distance, and a
 * speed rate (mentation, faint) scales both. A caught fish struggles in place for a while; a fish
 * out of sight too long is gone. Either way it is then no longer active.
 */
public abstract class Fish extends Movable {
	/**
	 * Strides a fish swims before it leaves the screen.
	 */
	private static final float LIFE = 1800;
	/**
	 * Strides a fish may stay wholly off screen before it is gone.
	 */
	private static final float OUT_LIMIT = 200;
	/**
	 * Strides a caught fish struggles before isDead holds.
	 */
	private static final float CATCH_LIFE = 30;

	protected FishMovement _movement;
	protected FishShape _shape = new FishShape(0, 0);
	protected FishConfig _config;
	/**
	 * Fish are drawn by ascending depth; bigger fish lie deeper.
	 */
	public float _depth;
	int _groupId;
	/**
	 * The tool acting on the fish: -1 none, 1 bait, 2 light bomb.
	 */
	public int _toolId = -1;
	public ParamIF _param = new ParamIF();
	private Target _target = Target.NULL;
	private IMoveAdapter _adapter;
	private boolean _leaving, _catched;
	private float _life, _outside, _scareCD, _groupCD, _headCD, _faint, _faintRate;
	private int _carryTool;
	/**
	 * Mentation: the rate goes to _mTo by _mAcc per stride (state 1), is held _mHold strides
	 * (2), then goes back to _mEnd by _mDec per stride (3).
	 */
	private int _mState;
	private float _rate, _mTo, _mAcc, _mHold, _mEnd, _mDec;

	public void setConfig(FishConfig config) {
		_config = config;
		// The negated radius gives a fish of radius 40 depth -40, which is drawn before a fish of
		// radius 20 at -20.
		_depth = -config._radius;
	}

	public FishConfig getConfig() {
		return _config;
	}

	@Override
	public void onObtain() {
		// A reused object keeps the values of its last life, so each per-life field is set here.
		_toolId = _carryTool = -1;
		_leaving = _catched = false;
		_life = LIFE;
		_outside = _scareCD = _groupCD = _headCD = _faint = 0;
		_mState = 0;
		_rate = 1;
		// setConfig must have run before, since the speed and skin come from the config.
		setSpeed(_config._speed);
		_movement.setAction(_config.getSkin(0), _config._moveparam);
	}

	@Override
	public void onRecycle() {
		setTarget(Target.NULL);
		if (_adapter != null) {
			_adapter.onRemove();
		}
		_adapter = null;
	}

	@Override
	public void update(GameContext context) {
		float stride = context.getStride();
		// Timers run down every stride, even while the fish is caught or moved by an adapter.
		_scareCD -= stride;
		_groupCD -= stride;
		_headCD -= stride;
		_faint -= stride;
		_life -= stride;
		// A caught fish only animates and neither turns nor moves.
		if (_catched) {
			_movement.adjStride(stride);
			return;
		}
		if (_adapter != null) {
			_adapter.move(this, context);
		} else {
			// Using up LIFE only starts leaving; the fish is gone later, once _outside reaches
			// OUT_LIMIT.
			if (_life <= 0 && !_leaving) {
				setLeaving();
			}
			updateMentation(stride);
			_target.move(this, stride);
			// Stride 1, rate 1.5 and faint rate 0.5 give adjStride(0.75), whose result is scaled
			// by the speed into the distance along the heading.
			float d = _movement.adjStride(stride * _rate * (_faint > 0 ? _faintRate : 1))
					* getSpeed();
			_x += MathUtil.cosdegree(_degree) * d;
			_y += MathUtil.sindegree(_degree) * d;
		}
		// Any frame in view resets the out-of-sight count; otherwise the count grows by the
		// stride.
		_outside = context.intersect(this) ? 0 : _outside + stride;
	}

	private void updateMentation(float stride) {
		switch (_mState) {
		case 1:
			_rate += _mAcc * stride;
			// Clamps to _mTo, and if _mTo is below the current rate, the first step jumps straight
			// to it.
			if (_rate >= _mTo) {
				_rate = _mTo;
				_mState = 2;
			}
			break;
		case 2:
			_mHold -= stride;
			if (_mHold <= 0) {
				_mState = 3;
			}
			break;
		case 3:
			// When end equals the reached rate, as mentationSpeedKeep sets it, the first step ends
			// the state at that rate.
			_rate -= _mDec * stride;
			if (_rate <= _mEnd) {
				_rate = _mEnd;
				_mState = 0;
			}
			break;
		}
	}

	/**
	 * Headings past +/-90 are drawn flipped so the fish is never upside down.
	 */
	@Override
	public void drawing(GL10 gl) {
		gl.glPushMatrix();
		gl.glTranslatef(_x, _y, 0);
		gl.glRotatef(_degree, 0, 0, 1);
		if (_degree > 90 || _degree < -90) {
			gl.glScalef(1, -1, 1);
		}
		_movement.drawing(gl);
		gl.glPopMatrix();
	}

	public void mentationSpeedUp(float to, float acc, float hold, float end, float dec) {
		_mTo = to;
		_mAcc = acc;
		_mHold = hold;
		_mEnd = end;
		_mDec = dec;
		// Restarts from state 1 at the current rate and drops any mentation under way.
		_mState = 1;
	}

	public void mentationScare(float to, float acc, float hold, float end, float dec) {
		mentationSpeedUp(to, acc, hold, end, dec);
	}

	/**
	 * The rate reaches to and stays there.
	 */
	public void mentationSpeedKeep(float to, float acc, float hold) {
		mentationSpeedUp(to, acc, hold, to, acc);
	}

	public boolean hasMentation() {
		return _mState != 0;
	}

	/**
	 * A replaced target goes back to its pool, and the end of a tool's target ends its effect.
	 */
	public void setTarget(Target target) {
		// Checks the outgoing target, so any replacement of a tool target clears _toolId.
		if (_target.getType() == Target.TYPE_TOOLS) {
			_toolId = -1;
		}
		// Setting the same target again must not recycle it while it is still in use.
		if (_target != target) {
			_target.recycle();
		}
		_target = target;
	}

	public Target getTarget() {
		return _target;
	}

	public boolean isTargetFinish() {
		return _target.isFinish();
	}

	public void beScared(Target target) {
		setTarget(target);
	}

	boolean isScaring() {
		return _target.isScareType() && !_target.isFinish();
	}

	public boolean isScarable() {
		if (_adapter != null) {
			return _adapter.canScare(this);
		}
		// An adapter decides alone; otherwise the fish must be active and free of cooldown, tool
		// and leaving.
		return _scareCD <= 0 && _toolId < 0 && !_leaving && isActive();
	}

	public void setScareCD(int cd) {
		_scareCD = cd;
	}

	void setGroupCD(float cd) {
		_groupCD = cd;
	}

	public boolean hasGroupCD() {
		return _groupCD > 0;
	}

	void setHeadCD(float cd) {
		_headCD = cd;
	}

	boolean keepHead() {
		return _headCD > 0;
	}

	public int getBehaviorId() {
		return _config._behaviorId;
	}

	/**
	 * A leaving fish drops its target so the leaving behaviour takes over at once.
	 */
	public void setLeaving() {
		_leaving = true;
		setTarget(Target.NULL);
	}

	public boolean isLeaving() {
		return _leaving;
	}

	/**
	 * Caught fish, and fish out of sight too long, are no longer active.
	 */
	public boolean isActive() {
		return !_catched && _outside < OUT_LIMIT;
	}

	/**
	 * True once the fish can be recycled: a caught fish has struggled its time out, or the fish
	 * is gone.
	 */
	public boolean isDead() {
		// beCatch set _life to CATCH_LIFE, so for a caught fish _life times the struggle.
		return _catched ? _life <= 0 : _outside >= OUT_LIMIT;
	}

	boolean aliveTooLong() {
		return _life <= 0;
	}

	public void setLife(int life) {
		_life = life;
	}

	/**
	 * Plays the struggle (skin 1) in place for a while.
	 */
	public void beCatch() {
		_catched = true;
		_life = CATCH_LIFE;
		_movement.setAction(_config.getSkin(1), _config._moveparam);
	}

	public void moveAsBonus(IMoveAdapter adapter) {
		_adapter = adapter;
	}

	public boolean isHandleByAdapter() {
		return _adapter != null;
	}

	public void free() {
		_adapter = null;
	}

	/**
	 * The bonus fish leaves its formation and swims off by itself.
	 */
	public void finishBonusAdapter() {
		// Clearing the adapter first lets update move the fish itself again.
		free();
		setLeaving();
	}

	public void updateAction(GameContext context) {
		_movement.adjStride(context.getStride());
	}

	/**
	 * Starts the skin at a random frame, so fish made together do not swim in step.
	 */
	public void randomSkin() {
		_movement.randomMove();
	}

	/**
	 * The fish carries tool toolId, which its catcher gets.
	 */
	public void addTool(int toolId) {
		_carryTool = toolId;
	}

	public int getCarryTool() {
		return _carryTool;
	}

	public int getToolId() {
		return _toolId;
	}

	public float getHp() {
		return _config._hp;
	}

	public void actByBait(int id, PropertyManager mgr, BaitTarget target) {
		actBy(id, target);
	}

	public void actByLightBomb(int id, PropertyManager mgr, LightBombTarget target) {
		actBy(id, target);
	}

	/**
	 * A fish already under this tool keeps its target, and the new one goes back to its pool.
	 */
	private void actBy(int id, Target target) {
		if (_toolId == id) {
			target.recycle();
		} else {
			setTarget(target);
			// Set after setTarget, which would otherwise clear it when the old target was a tool.
			_toolId = id;
		}
	}

	/**
	 * Slows the fish to rate of its speed for the given seconds (30 strides each).
	 */
	public void startFaint(int seconds, float rate) {
		// For example, 2 seconds give _faint 60, which update counts down.
		_faint = seconds * 30;
		_faintRate = rate;
	}

	public float getAABBMax() {
		return _config._radius;
	}

	public boolean testAABB(Net net) {
		float r = getAABBMax();
		// A square of half side equal to the radius, tested against the net edges; strict
		// comparisons make mere touching a miss.
		return _x + r > net.getLeft() && _x - r < net.getRight() && _y + r > net.getBottom()
				&& _y - r < net.getTop();
	}

	/**
	 * The body placed at the fish's position and heading.
	 */
	public Shape getShape() {
		place(_shape);
		return _shape;
	}

	void initShape(Rectangle rect) {
		place(rect);
	}

	private void place(Shape s) {
		// identity first keeps placements from adding up; rotating before translating turns the
		// shape about its own origin.
		s.identity();
		s.rotate((float) Math.toRadians(_degree));
		s.translate(_x, _y);
	}
}
