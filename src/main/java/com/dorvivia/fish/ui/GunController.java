/*
 * Runs the player's cannon. It holds nine normal guns, binds as many of them as the store marks
 * available, and also holds one laser gun; a state machine in update moves control between them.
 * gunUp, gunDown and setPrefferGun only record the wanted index. Over several frames, update
 * commits that index, hides the old gun and shows the new one at the same angle. showLaserGun
 * hides the normal gun and hands drawing and updating to the laser until the laser finishes, then
 * brings a normal gun back. The shoot methods turn the current gun toward a target from an aim
 * point GUN_CENTER above the controller and send nets from that point.
 */
package com.dorvivia.fish.ui;

import com.dorvivia.fish.GameContext;
import com.dorvivia.fish.SoundAdapter;
import com.dorvivia.fish.adapter.GameAdapter;
import com.dorvivia.fish.view.LaserGun;
import com.dorvivia.fish.view.Net;
import com.dorvivia.fish.view.NormalGun;
import com.dorvivia.game.drawable.container.CombineDrawable;
import com.dorvivia.game.model.ISprite;
import com.dorvivia.game.utils.MathUtil;
import com.dorvivia.store.GunConfig;
import com.dorvivia.store.LocalStore;

import javax.microedition.khronos.opengles.GL10;

public class GunController  extends CombineDrawable implements ISprite<GameContext>{
	/**
	 * States of the swap machine in update; the laser states cover hiding the normal gun, then
	 * showing, running and hiding the laser.
	 */
	public static final int STATUS_NORMAL=0;
	public static final int STATUS_HIDDEN=1;
	public static final int STATUS_SHOW=2;	
	public static final int STATUS_LASER_SHOW=3;
	public static final int STATUS_LASER_HIDE_NORMAL=4;
	public static final int STATUS_LASER_NORMAL=5;
	public static final int STATUS_LASER_HIDDEN=6;
	
	//vertical offset from the controller position to the point the gun aims from
	public static final float GUN_CENTER=20;
	private static final float GUN_HEIGHT=90;
	
	private static final float ACCLERATE=10.0f;
	
	private static final float INIT_SPEED=1.5f;
	/**
	 * Pool of gun views; only the first _totalGun entries are bound to a config and reachable by
	 * index.
	 */
	private NormalGun[] _guns;
	private NormalGun _current;
	private NormalGun _next;
	private int _gunIndex=0;
	/**
	 * Index the player asked for; it differs from _gunIndex only until update commits it.
	 */
	private int _nextGun=0;
	private int _totalGun;
	
	
	private LaserGun _lasergun;
	
	private int _state;
	
	private GameContext _context;
	
	
	public GunController(GameContext context,GameAdapter game){
		_totalGun=6;
		_context=context;
		_totalGun=initGuns();
		refleshGunConfig(context.getLocalStore());
		_lasergun=new LaserGun(0.26f, GUN_HEIGHT, 0.2f, context, game);
		_state=STATUS_NORMAL;
	}
	
	/**
	 * Creates all nine views up front so refleshGunConfig can rebind them without allocating; the
	 * count it returns is replaced once the configs are read.
	 */
	private int initGuns(){
		final int totalGuns=9;
		_guns=new NormalGun[totalGuns];
		for(int i=0;i<totalGuns;i++){
			_guns[i]=new NormalGun(ACCLERATE,GUN_HEIGHT,INIT_SPEED);
		}
		_totalGun=totalGuns;
		_nextGun=0;
		_gunIndex=0;
		_current=_guns[0];
		_next=_guns[1];
		return _totalGun;
	}
	
	
	/**
	 * Binds the available configs, in store order, to the first pool slots and wraps both indexes
	 * into the new count, e.g. index 7 with 5 available guns becomes 2. It needs between one and
	 * nine available configs: with none the modulo divides by zero, and more than nine overrun the
	 * pool.
	 */
	public synchronized void refleshGunConfig(LocalStore store){
		GunConfig[] configs=store.getGuns();
		int guns=0;
		for(GunConfig sgun:configs){
			if(sgun._avaiable){
				_guns[guns++].bindConfig(_context,sgun);
			}
		}
		_totalGun=guns;
		_gunIndex=_gunIndex%_totalGun;
		if(_gunIndex<0){
			_gunIndex+=_totalGun;
		}
		_nextGun=_nextGun%_totalGun;
		if(_nextGun<0){
			_nextGun+=_totalGun;
		}
		_current=_guns[_gunIndex];
		_next=_guns[_nextGun];
	}
	
	public boolean isActive(){
		return _state==STATUS_NORMAL;
	}
	
	public boolean isLaserActive(){
		return _lasergun.isActive();
	}
	
	public void gunUp(){
		if(_state==STATUS_NORMAL){
			// Wraps past the last gun back to the first; requests made outside STATUS_NORMAL are
			// dropped.
			_nextGun=(_gunIndex+1)%_totalGun;
		}
	}
	public void gunDown(){
		if(_state==STATUS_NORMAL){
			// Adding _totalGun keeps the operand non-negative, e.g. index 0 with 5 guns goes to 4.
			_nextGun=(_gunIndex-1+_totalGun)%_totalGun;
		}
	}
	
	/**
	 * Switches at once with no hide and show animation, because _nextGun and _gunIndex end up
	 * equal; negative input wraps, e.g. -1 with 6 guns gives 5.
	 */
	public void setPrefferGun(int gun){
		gun=gun%_totalGun;
		if(gun<0)gun+=_totalGun;
		_nextGun=gun;
		_gunIndex=gun;
		_current=_guns[_gunIndex];
		_next=_guns[0];
	}
	
	public int getPrefferGun(){
		return _gunIndex;
	}
	
	@Override
	protected void drawComponent(GL10 gl) {
		switch(_state){
		case STATUS_NORMAL:
		case STATUS_HIDDEN:
		case STATUS_SHOW:
		// The normal gun stays drawn while it hides, before the laser appears.
		case STATUS_LASER_HIDE_NORMAL:
			_current.drawing(gl);
			break;
		case STATUS_LASER_SHOW:
		case STATUS_LASER_NORMAL:
		case STATUS_LASER_HIDDEN:
			_lasergun.drawing(gl);
			break;
		}
	}
	public void shootAt(float x,float y,Net net,int netcost) {
		float disx=x-_x;
		// Measured from the aim point GUN_CENTER above the controller, the same point where
		// setupPath starts the net.
		float disy=y-_y-GUN_CENTER;
		float dis=(float)Math.sqrt(Math.pow(disx, 2)+Math.pow(disy, 2));
		// The helper's result is treated as radians, since it passes through Math.toDegrees before
		// the gun uses it.
		float radius=MathUtil.getRotateDegreeP(disx, disy, dis);
		_current.shoot((float)Math.toDegrees(radius));
		_current._degree=(float)Math.toDegrees(radius);
		net.setupPath(_x,_y+GUN_CENTER, x, y);
		net._netcost=netcost;
		_current.initNet(net);
		_context.playSoundNative(SoundAdapter.SOUND_SHOT_);
	}
	
	/**
	 * Turns and fires the current gun with no net, no cost and no sound.
	 */
	public void emptyShoot(float x,float y){
		float disx=x-_x;
		float disy=y-_y-GUN_CENTER;
		float dis=(float)Math.sqrt(Math.pow(disx, 2)+Math.pow(disy, 2));
		float radius=MathUtil.getRotateDegreeP(disx, disy, dis);
		_current.shoot((float)Math.toDegrees(radius));
		_current._degree=(float)Math.toDegrees(radius);
	}
	
	/**
	 * Cost is the one-based gun index; mockShootAt puts the same value on its net, and initNet
	 * maps it back to a slot.
	 */
	public int getGunCost(){
		return this._gunIndex+1;
	}
	
	public void mockShootAt(float x,float y,Net net) {
		float disx=x-_x;
		float disy=y-_y-GUN_CENTER;
		float dis=(float)Math.sqrt(Math.pow(disx, 2)+Math.pow(disy, 2));
		float radius=MathUtil.getRotateDegreeP(disx, disy, dis);
		_current.shoot((float)Math.toDegrees(radius));
		_current._degree=(float)Math.toDegrees(radius);
		int cost=_gunIndex+1;
		net.setupPath(_x,_y+GUN_CENTER, x, y);
		net._netcost=cost;
		_current.initNet(net);
		_context.playSoundNative(SoundAdapter.SOUND_SHOT_);
	}
	
	public boolean isLaserReady(){
		return _lasergun.isReady();
	}
	
	public void shootLaser(float degree,float length){
		_lasergun.shoot(degree, length);
		_context.playSound(SoundAdapter.SOUND_LASER_SHOOT);
	}
	
	public float getGunRadius(float x,float y) {
		float disx=x-_x;
		float disy=y-_y-GUN_CENTER;
		float dis=(float)Math.sqrt(Math.pow(disx, 2)+Math.pow(disy, 2));
		return MathUtil.getRotateDegreeP(disx, disy, dis);
	}
	
	@Override
	public void update(GameContext t) {
		switch(_state){
			case STATUS_NORMAL:
				_current.update(t);
				// The index is committed before the animation starts, so a new request made once
				// the state is normal again starts a further swap.
				if(_nextGun!=_gunIndex){
					_gunIndex=_nextGun;
					_next=_guns[_nextGun];
					if(_next!=_current){
						_current.hide();
						_state=STATUS_HIDDEN;
					}
				}
				break;
			case STATUS_HIDDEN:
				_current.update(t);
				if(_current.isHidden()){
					// The incoming gun takes the outgoing gun's angle, so the barrel does not
					// jump.
					_next._degree=_current._degree;
					_next.show();
					_current=_next;
					_state=STATUS_SHOW;
					_context.playSound(SoundAdapter.SOUND_CHANGE_GUN);
				}
				break;
				
			case STATUS_SHOW:
				_current.update(t);
				if(_current.avaiable()){
					_state=STATUS_NORMAL;
				}
				break;
				
			case STATUS_LASER_SHOW:
				_lasergun.update(t);
				if(_lasergun.isShow()){
					_state=STATUS_LASER_NORMAL;
				}
				break;
				
			case STATUS_LASER_HIDE_NORMAL:
				_current.update(t);
				if(_current.isHidden()){
					// The laser always appears pointing at angle zero.
					_lasergun.setDegree(0);
					_lasergun.show();
					_state=STATUS_LASER_SHOW;
					_context.playSound(SoundAdapter.SOUND_LASER_PROMPT);
				}
				break;
				
			case STATUS_LASER_NORMAL:
				_lasergun.update(t);
				if(_lasergun.isFinish()){
					_lasergun.hide();
					_state=STATUS_LASER_HIDDEN;
				}
				break;
				
			case STATUS_LASER_HIDDEN:
				_lasergun.update(t);
				if(_lasergun.isHidden()){
					// The gun of the current index returns at the laser's last angle, so a
					// switch the laser cut short ends on its new gun.
					_current=_guns[_gunIndex];
					_current._degree=_lasergun._degree;
					_current.show();
					_state=STATUS_SHOW;
					_context.playSound(SoundAdapter.SOUND_CHANGE_GUN);
				}
				break;
		}
	}
	
	

	/**
	 * Ignored in any laser state, so repeated calls cannot restart the laser sequence.
	 */
	public void showLaserGun() {
		switch(_state){
		case STATUS_NORMAL:
		case STATUS_HIDDEN:
		case STATUS_SHOW:
			_current.hide();
			_state=STATUS_LASER_HIDE_NORMAL;
			break;
		}
	}
	public void initNet(Net net) {
		// Maps a one-based net cost back to a gun slot and clamps costs outside the range, e.g.
		// cost 12 with 6 guns uses slot 5, and cost 0 uses slot 0.
		int index=net._netcost-1;
		if(index<0){
			index=0;
		}else if(index>=_totalGun){
			index=_totalGun-1;
		}
		_guns[index].initNet(net);
	}

	public int getGunIndex() {
		return _gunIndex;
	}
	
}
