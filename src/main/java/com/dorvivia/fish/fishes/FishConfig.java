/*
 * Bundles the per-kind constants FishFactory reads from its table with the skins it loaded. It
 * derives the out-of-sight radius and the collision ellipse from the first swim frame's size. One
 * instance is shared by every pooled fish of its kind.
 */
package com.dorvivia.fish.fishes;

/**
 * What every fish of one kind shares: its behaviour, speed, value, toughness, group box, body and
 * skins.
 */
public class FishConfig {
	/**
	 * Kind 0 to 12; kinds 9 to 12 are the big fish.
	 */
	public int _id;
	public int _behaviorId;
	/**
	 * Distance per animation frame; the fish covers _speed * _moveparam per stride.
	 */
	public float _speed;
	public int _score;
	public float _hp;
	/**
	 * Half sizes of the group box; 0 for kinds that never swim in groups.
	 */
	public float _groupw, _grouph;
	FishShape _shape;
	/**
	 * Half the larger side of the swim frames: a fish this far past an edge is out of sight.
	 */
	float _radius;
	/**
	 * Animation frames played per stride.
	 */
	float _moveparam;
	private FishAction[] _skins;

	FishConfig(int id, int behaviorId, float speed, int score, float hp, float groupw,
			float grouph, float moveparam, FishAction[] skins) {
		_id = id;
		_behaviorId = behaviorId;
		_speed = speed;
		_score = score;
		_hp = hp;
		_groupw = groupw;
		_grouph = grouph;
		_moveparam = moveparam;
		_skins = skins;
		// Frames face +x; the body is an ellipse a little inside the sprite.
		float w = skins[0]._frame[0].getWidth(), h = skins[0]._frame[0].getHeight();
		// Sizes come only from frame 0 of skin 0. A 100 by 60 frame gives radius 50 and ellipse
		// half axes 40 and 21.
		_radius = Math.max(w, h) * 0.5f;
		_shape = new FishShape(w * 0.4f, h * 0.35f);
	}

	/**
	 * 0 swims, 1 struggles in a net, 2 hovers or turns.
	 */
	FishAction getSkin(int action) {
		// No range check: action must be 0 to 2, the three skins FishFactory makes.
		return _skins[action];
	}

	public float getFishRadius() {
		return _radius;
	}
}
