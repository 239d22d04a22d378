/*
 * Owns the guns, tools and limit level, and carries out every purchase against a CoinsCounter.
 * Each buy tests the item's own rule first and calls costCoins or costShells last, so a refused
 * buy spends nothing and a paid one always applies, followed by resign. A buy holds this store's
 * lock while the counter takes its own. loadCurrent and writeCurrent move one fixed layout: three
 * ints per gun in gun order, one per tool, then the limit level. Tool ids 0 to 2 index _tools
 * directly.
 */
package com.dorvivia.store;

import com.dorvivia.fish.GameContext;
import com.dorvivia.fish.TimeStampConst;
import com.dorvivia.fish.archive.IVersionClient;
import com.dorvivia.fish.shop.ui.ITextId;
import com.dorvivia.fish.shop.ui.TextConstants;
import com.dorvivia.game.listeners.TimeStamp;
import com.dorvivia.game.utils.ByteUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * What the player owns: the nine guns with their levels, the tool counts and the coin-limit
 * level, saved to store.data. The defaults are a valid state before any load. Every change
 * re-signs, so the shop and GameContext see it through isExpired.
 */
public class LocalStore extends TimeStamp implements IVersionClient {
	private static final int TOOL_MAX = 20;

	private GunConfig[] _guns = new GunConfig[9];
	/**
	 * Each tool starts with two; the arguments are id, shell price, maximum and starting count.
	 */
	private ToolConfig[] _tools = { new ToolConfig(0, 5, TOOL_MAX, 2),
			new ToolConfig(1, 3, TOOL_MAX, 2), new ToolConfig(2, 4, TOOL_MAX, 2) };
	private CoinsLimit _limit = new CoinsLimit();

	/**
	 * The context is still half-built here, so nothing is read from it.
	 */
	public LocalStore(GameContext context) {
		_tstampKey = TimeStampConst.SINGER_STORE;
		for (int i = 0; i < _guns.length; i++) {
			_guns[i] = new GunConfig(i);
		}
	}

	public CoinsLimit getCoinLimit() {
		return _limit;
	}

	public GunConfig[] getGuns() {
		return _guns;
	}

	public ToolConfig getTool(int tool) {
		return _tools[tool];
	}

	/**
	 * Fills out[0..2] with the counts of bomb, bait and light shock.
	 */
	public void getToolCount(int[] out) {
		for (int i = 0; i < 3; i++) {
			out[i] = _tools[i]._count;
		}
	}

	public int getToolCost(int tool) {
		return _tools[tool]._cost;
	}

	/**
	 * Texts 32..34 name one tool, 35..37 several. Tool id 3 has no name and gives "".
	 */
	public static String getToolName(int toolid, int count) {
		if (toolid < 0 || toolid > 2) {
			return "";
		}
		// A count of 1 takes the singular texts from TOOL_NAME_BOMB; any other count, 0 included,
		// takes the plural ones.
		return TextConstants.getText((count == 1 ? ITextId.TOOL_NAME_BOMB : 35) + toolid);
	}

	public static int getRandomTool() {
		// Math.random stays below 1, so the result is 0, 1 or 2, each equally likely.
		return (int) (Math.random() * 3);
	}

	/**
	 * Bait (1) and light shock (2) hold the fish, so the group must not steer it; -1 is none.
	 */
	public static boolean blockGroupEff(int toolId) {
		return toolId > 0;
	}

	/**
	 * Credits one tool, as far as the storage allows.
	 */
	public synchronized void addTool(int tool) {
		ToolConfig t = _tools[tool];
		// A tool past the maximum is dropped, but the store re-signs either way.
		t._count = Math.min(t._max, t._count + 1);
		resign();
	}

	/**
	 * Takes one tool if there is one; returns whether there was.
	 */
	public synchronized boolean useTool(int tool) {
		if (_tools[tool]._count <= 0) {
			return false;
		}
		_tools[tool]._count--;
		resign();
		return true;
	}

	/**
	 * Buys one tool for shells. Refused at the storage maximum or without the shells.
	 */
	public synchronized boolean buyTool(int tool, CoinsCounter coins) {
		ToolConfig t = _tools[tool];
		// Order matters: the room is checked before paying, so shells are never taken for a tool
		// that cannot be stored.
		if (!t.canIncrease(1) || !coins.costShells(t.getCost(1))) {
			return false;
		}
		t._count++;
		resign();
		return true;
	}

	public synchronized boolean upgradePower(int gun, CoinsCounter coins) {
		GunConfig g = _guns[gun];
		// The lock and level tests come first, so costCoins only runs, and spends, when the
		// upgrade will apply.
		if (!g._avaiable || g.isHighestPower() || !coins.costCoins(g.getPowerCost())) {
			return false;
		}
		g._power++;
		resign();
		return true;
	}

	public synchronized boolean upgradeSpeed(int gun, CoinsCounter coins) {
		GunConfig g = _guns[gun];
		if (!g._avaiable || g.isHighestSpeed() || !coins.costCoins(g.getSpeedCost())) {
			return false;
		}
		g._speed++;
		resign();
		return true;
	}

	public synchronized boolean unlockGun(int gun, CoinsCounter coins) {
		GunConfig g = _guns[gun];
		// An available gun is refused before any coins are taken; gun 0 would cost 0 but starts
		// available.
		if (g._avaiable || !coins.costCoins(g.getUnlockCost())) {
			return false;
		}
		g._avaiable = true;
		resign();
		return true;
	}

	/**
	 * Raises the regeneration cap one level for shells.
	 */
	public synchronized boolean raiseCoinLimit(CoinsCounter coins) {
		if (!_limit.canLevelUp() || !coins.costShells(_limit.getCost())) {
			return false;
		}
		_limit._level++;
		resign();
		return true;
	}

	@Override
	public void preLoad() {
	}

	/**
	 * Field order must match writeCurrent.
	 */
	@Override
	public void loadCurrent(InputStream in) throws IOException {
		for (GunConfig g : _guns) {
			// Any nonzero int reads as available; the writer stores 1 or 0.
			g._avaiable = ByteUtil.readInt(in) != 0;
			g._power = ByteUtil.readInt(in);
			g._speed = ByteUtil.readInt(in);
		}
		for (ToolConfig t : _tools) {
			t._count = ByteUtil.readInt(in);
		}
		_limit._level = ByteUtil.readInt(in);
	}

	@Override
	public void loadByVersion(InputStream in, int version) throws IOException {
		loadCurrent(in);
	}

	@Override
	public void postLoad() {
		// Re-signs after a load, so observers rebuild from the loaded state.
		resign();
	}

	@Override
	public void preSave() {
	}

	@Override
	public synchronized void writeCurrent(OutputStream out) throws IOException {
		for (GunConfig g : _guns) {
			ByteUtil.writeInt(g._avaiable ? 1 : 0, out);
			ByteUtil.writeInt(g._power, out);
			ByteUtil.writeInt(g._speed, out);
		}
		for (ToolConfig t : _tools) {
			ByteUtil.writeInt(t._count, out);
		}
		ByteUtil.writeInt(_limit._level, out);
	}

	@Override
	public void postSave() {
	}
}
