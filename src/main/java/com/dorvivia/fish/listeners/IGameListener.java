package com.dorvivia.fish.listeners;

import com.dorvivia.fish.fishes.Fish;
import com.dorvivia.fish.view.Net;

/**
 * lifecycle
 * =======================================
 * fishEnterNet
 * netBeginAct
 * fishTouchByNet
 * ......
 * netEndAct
 * ======================================
 */
public interface IGameListener {
	/**
	 * called when a fish is touched by a net
	 * @param fish
	 * @param net
	 */
	void fishTouchByNet(Fish fish,Net net);
	/**
	 * called before the touches of a net are detected
	 * @param net
	 */
	void netBeginAct(Net net);
	/**
	 * called when a scared fish enters the net
	 * @param f 
	 * @param n
	 */
	void fishEnterNet(Fish f, Net n);
	/**
	 * called after the touches of a net are detected
	 * @param net
	 */
	void netEndAct(Net net);
	/**
	 * called when a fish is removed
	 */
	void fishRemoved(Fish f);
	/**
	 * Called when a fish is caught. It takes no net, so the arguments do not tell which net, if
	 * any, made the catch.
	 */
	void fishCatched(Fish fish);
}
