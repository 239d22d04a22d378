/*
 * Implements every IGameListener callback with an empty body, so a subclass overrides only the
 * events it needs and ignores the rest.
 */
package com.dorvivia.fish.listeners;

import com.dorvivia.fish.fishes.Fish;
import com.dorvivia.fish.view.Net;

public class GameListenerAdatper implements IGameListener{

	@Override
	public void fishTouchByNet(Fish f, Net net){}
	@Override
	public void netBeginAct(Net net){}
	@Override
	public void fishEnterNet(Fish f, Net net){}
	@Override
	public void netEndAct(Net net){}
	@Override
	public void fishRemoved(Fish fish) {}
	@Override
	public void fishCatched(Fish fish) {}
}
