/*
 * Collects touch-down points and turns them into net or laser shots, then tests those shots
 * against the fish list passed in. onTouch queues points in a PointPool. executeShoot or
 * executeMockShoot takes a snapshot of that queue, creates one net per point and stores the nets
 * in _netarray. detectTouch then checks the laser first and the nets second: it reports hits to
 * the GameAdapter and recycles finished nets. draw renders the nets, then the shared net effects,
 * then the gun.
 */
package com.dorvivia.fish.layer;

import android.util.FloatMath;
import android.view.MotionEvent;

import com.dorvivia.fish.FreeCoinsChecker;
import com.dorvivia.fish.GameContext;
import com.dorvivia.fish.adapter.GameAdapter;
import com.dorvivia.fish.adapter.LaserRect;
import com.dorvivia.fish.fishes.Fish;
import com.dorvivia.fish.help.Helper;
import com.dorvivia.fish.ui.GunController;
import com.dorvivia.fish.view.MockNet;
import com.dorvivia.fish.view.Net;
import com.dorvivia.fish.view.NetDrawable;
import com.dorvivia.game.cache.ArrayCacheable;
import com.dorvivia.game.utils.GeometryUtils;
import com.dorvivia.game.utils.PointPool;
import com.dorvivia.game.utils.RandomUtil;
import com.dorvivia.game.view.Layer;
import com.dorvivia.game2d.collision.narrowphase.Gjk;

import java.util.Iterator;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.util.pool.Pool;

public class TouchLayer extends Layer{
	/**laser width, in pixel**/
	private static final float LASER_HALF_WIDTH=10;
	private GunController _gun;
	private PointPool _touchpoints;
	/**
	 * Touches are queued only when their y is greater than this value, which is screen point Y of
	 * 0 plus 30; the constructor sets it and onChange sets it again.
	 */
	private float _sensitivey;
	/**laser rectangle**/
	private LaserRect _laserRect;
	private Gjk _gjk;
	private float _screenWidth;
	private float _screenHeight;
	/**net drawable resources, including bitmaps and NO vertexs**/
	private NetDrawable _netdrawable;
	/**net nodes pool**/
	private Pool<Net> _netpool;
	
	/**net action effects**/
	private NetEffects _netEffects;
	
	private ArrayCacheable<Net> _netarray;
	private GameAdapter _game;

	public TouchLayer(GameContext context,GameAdapter game){
		super(context);
		_game=game;
		_touchpoints=new PointPool(32);
		_sensitivey=context.getScreenPointY(0)+30;
		_screenWidth = context.getScreenRelativeX(1f);
		_screenHeight = context.getScreenRelativeY(1f);
		_gun=new GunController(context,_game);
		context.alineScreen(_gun, 0.5f, 0f, 0.5f, 0f);
		
		_laserRect=new LaserRect(LASER_HALF_WIDTH);
		_gjk=context._gjk;
		
		_netdrawable=new NetDrawable(context);
		_netEffects=new NetEffects(context);
		
		// Every pooled net shares the single NetDrawable and NetEffects, so all nets draw with the
		// same resources and the same effect list.
		_netpool=new Pool<Net>(16){
			@Override
			protected Net onAllocatePoolItem(){
				return new Net(_context,_netdrawable,_netEffects);
			}
		};
		_netarray=new ArrayCacheable<Net>(new Net[32]);
	}
	
	//======================= GL=================
	@Override
	public void draw(GL10 gl){
		drawNets(gl);
		_netEffects.drawing(gl);
		_gun.drawing(gl);
	}
	
	private void drawNets(GL10 gl){
		Iterator<Net> netItor = _netarray.iterator();
		while(netItor.hasNext()){
			Net net=netItor.next();
			net.drawing(gl);
		}
	}
	
	@Override
	public void onChange(float width,float height){
		// Recomputes the same derived values as the constructor, so the touch threshold and laser
		// extents follow a screen size change.
		_sensitivey=_context.getScreenPointY(0)+30;
		_screenWidth = _context.getScreenRelativeX(1f);
		_screenHeight = _context.getScreenRelativeY(1f);
	}
	
	public void updateGuns(){
		_gun.refleshGunConfig(_context.getLocalStore());
	}

	@Override
	public void reset(){
		//no need clean
	}
	
	public void detectTouch(GameContext context,ArrayCacheable<Fish> renderArray){
		detectLaserTouch(renderArray);
		detectNetsTouch(context,renderArray);
	}
	
	public void detectNetTouch(GameContext context,ArrayCacheable<Fish> renderArray){
		detectNetsTouch(context,renderArray);
	}
	
	public void detectLaserTouch(GameContext context,ArrayCacheable<Fish> renderArray){
		detectLaserTouch(renderArray);
}
	/**
	 * the faster a game, the more complicated of detecting.
	 * I use two-step-detecting methods, which are AABB test
	 * and Gjk function, in order to boost game speed.
	 * @param context
	 * @param renderArray
	 */
	private void detectNetsTouch(GameContext context,ArrayCacheable<Fish> renderArray){
		// Each net is updated before it is tested, so the hit checks see its current state.
		Iterator<Net> netItor=_netarray.iterator();
		while(netItor.hasNext()){
			Net net=netItor.next();
			net.update(context);
			if(net.isActive()){
			    // The scare pass runs before netBeginAct, which matches the listener lifecycle
			    // where fishEnterNet comes first.
			    if(net.isAwesome()){
                	detectNetScare(net,renderArray);
                }
                //here we should deal with fish-net enter/touch event
				_game.netBeginAct(net);
				int innets=detectNetTouch(net,renderArray);
				_game.netEndAct(net);
				// A net that touched at least one fish is told to disappear, but it stays in the
				// array until isFinished reports true.
				if(innets>0){
					net.makeDisappear();
				}
			}
			//finished nets go back to the pool
			if(net.isFinished()){
				net.recycle();
				netItor.remove();
			}
		}
	}
	
	private void detectLaserTouch(ArrayCacheable<Fish> renderArray){
		if(_gun.isLaserActive()){
			Iterator<Fish> fItor=renderArray.iterator();
			while(fItor.hasNext()){
				Fish f=fItor.next();
				// The cheap AABB test filters candidates before the costlier GJK test. A caught
				// fish is removed at once, and because the laser runs before the nets in
				// detectTouch, the nets never see it.
				if(_laserRect.testAABB(f)){
					if(_gjk.detect(f.getShape(), _laserRect)){
						//KILL IT!!!
						_game.fishCatched(f);
						fItor.remove();
					}
				}
			}
		}
	}
	
	private int detectNetTouch(Net net,ArrayCacheable<Fish> renderArray){
		int innet=0;
		Iterator<Fish> fItor=renderArray.iterator();
		while(fItor.hasNext()){
			Fish f=fItor.next();
			// Inactive fish are pruned from renderArray only here, so no pruning happens when
			// there are no nets.
			if(!f.isActive()){
				fItor.remove();
				continue;
			}
			if(f.testAABB(net)&&net.detectTouch(_gjk,f)){
				_game.fishTouchByNet(f,net);
				innet++;
			}
		}
		return innet;
	}
	
	/**
	 * Scarable fishes inside an octagon of 1.5 net radius
	 * around the net may enter it, each with a 30% chance.
	 * 
	 * @param net
	 * @param renderArray
	 */
	private void detectNetScare(Net net,ArrayCacheable<Fish> renderArray){
		Iterator<Fish> fItor=renderArray.iterator();
		while(fItor.hasNext()){
			Fish f=fItor.next();
			// The 30% roll happens before the geometry test; with a net radius of 40, the octagon
			// test uses 60.
			if(f.isScarable()&&RandomUtil.randomRate(0.3f)){
				if(GeometryUtils.testOctagon(f._x, f._y, net._x, net._y, net._netradius*1.5f))
					 _game.fishEnterNet(f,net);
			}
		}
	}

	public Net createNet() {
		Net n = _netpool.obtainPoolItem();
		n._disspeed=0.07f;
		return n;
	}
	/**
	 * creates a mock net driven by the given helper
	 */
	public Net createMockNet(Helper helper) {
		// Mock nets are created new each time rather than taken from the pool.
		Net n=new MockNet(_context,_netdrawable,_netEffects,helper);
		n._disspeed=0.07f;
		return n;
	}
	

	private void shootLaserGun(float x,float y){

		// The beam length is the shorter of two distances: to the top edge (height/cos) and to a
		// side edge (half width/sin), since the gun sits at horizontal center. For example, with
		// cos 0.8, sin 0.6, height 800 and width 480, dis is first 1000, but the width 600 exceeds
		// 240, so dis becomes 240/0.6 = 400. Each branch divides only by its larger component,
		// which is at least about 0.707, so neither divides by zero.
		float radian = _gun.getGunRadius(x,y);
		//for compute provision
		float dis;
		//abolute value
		float cos=Math.abs(FloatMath.cos(radian));
		float sin=Math.abs(FloatMath.sin(radian));
		//gun center to vertical screen top 
		float dis2vpy=0;
		//when full-cos greater than full-sin, the Y-axis is over touched
		if(cos>sin){
			dis = (_screenHeight-dis2vpy)/cos;
			float width=dis*sin;
			if(width > _screenWidth*0.5f){
				dis=_screenWidth*0.5f/sin;
			}
			_laserRect.init(_gun._x, _gun._y+dis2vpy, radian, dis);
		}else{
			dis=_screenWidth*0.5f/sin;
			float height=dis*cos;
			if(height>_screenHeight-dis2vpy){
				dis=(_screenHeight-dis2vpy)/cos;
			}
			_laserRect.init(_gun._x, _gun._y+dis2vpy, radian, dis);
		}
		//laser beam rotateDegree
		_gun.shootLaser((float) Math.toDegrees(radian),dis);
		
	}

	/**
	 * 
	 * @param totalcoins
	 * @param checker
	 * @return coins spent on the shots
	 */
	public int executeShoot(int totalcoins,FreeCoinsChecker checker){
		int shot=0;
		// Points are stored as x,y pairs, so limit counts floats, and a value below 2 means no
		// complete point.
		_touchpoints.taskSnap();
		int limit = _touchpoints.getSnapLength();
		if(limit<2){ 
			return shot;
		}
		float[] points=_touchpoints.getSnapPoint();
		// The laser takes priority, aims only at the first point and returns 0 coins spent.
		if(_gun.isLaserReady()){
			shootLaserGun(points[0],points[1]);
			_context.onLaserShoot();
		}else if(_gun.isActive()){//when normal gun active
			shot=totalcoins;
			int gunCost = _gun.getGunCost();
			int i=0;
			// One net is fired per point while coins cover the cost. For example, with 25 coins, a
			// cost of 10 and 3 points (limit 6), two nets fire and 5 coins remain; i=4 is less
			// than 6, so the no-coins notice and an empty shot at the last point follow, and the
			// method returns 20.
			for(;i<limit&&totalcoins>=gunCost;totalcoins-=gunCost,i+=2){
				Net net=createNet();
				_gun.shootAt(points[i], points[i+1], net,gunCost);
				_netarray.add(net);
			}
			if(i<limit){
				//not enough coins for the remaining touches
				checker.noticeShootAtNoCoins();
				_gun.emptyShoot(points[limit-2], points[limit-1]);
			}
			return shot-totalcoins;
		}
		return shot;
	}
	
	
	/**
	 * Fires one mock net per queued point, with no coin check.
	 */
	public void executeMockShoot(Helper helper){
		_touchpoints.taskSnap();
		int limit = _touchpoints.getSnapLength();
		float[] points=_touchpoints.getSnapPoint();
		for(int i=0;i<limit;i+=2){
			Net net=createMockNet(helper);
			_gun.mockShootAt(points[i], points[i+1], net);
			_netarray.add(net);
		}
	}
	
	@Override
	public void update(GameContext context){
		_gun.update(context); 
		_netEffects.update(context);
	}

	public void gunDown(){
		_gun.gunDown();
	}
	public void gunUp(){
		_gun.gunUp();
	}

	public void showLayserGun(){
		_gun.showLaserGun();
	}

	public void onTouch(float x, float y, int action) {
		// Only ACTION_DOWN events are queued; move and up events are ignored.
		if(y>_sensitivey){
			if(action==MotionEvent.ACTION_DOWN){
				_touchpoints.put(x, y);
			}
		}
	}

	/**
	 * Taking a snapshot without using it discards every queued touch.
	 */
	public void clearShoot() {
		_touchpoints.taskSnap();
	}
	

	public void setPrefferGun(int prefferGun) {
		_gun.setPrefferGun(prefferGun);
	}
	public int getPrefferGun() {
		return _gun.getPrefferGun();
	}
	
	public int getGunIndex(){
		return _gun.getGunIndex();
	}

}
