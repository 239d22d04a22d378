/*
 * Holds up to 32 fish, inserted with itself as the comparator, decides which fish in a set are
 * caught by a net, and keeps a rolling record of the last 100 cost and gain pairs with running
 * totals. judge(level, net) filters the held fish in place and returns the inherited count of
 * those left.
 */
package com.dorvivia.fish.adapter;

import com.dorvivia.fish.GameContext;
import com.dorvivia.fish.archive.ISerializable;
import com.dorvivia.fish.fishes.Fish;
import com.dorvivia.fish.view.Net;
import com.dorvivia.game.cache.ArrayCacheable;
import com.dorvivia.game.utils.RandomUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Comparator;
import java.util.Iterator;

public class Ruler extends ArrayCacheable<Fish> implements ISerializable, Comparator<Fish>
{
	public static final int MAX_FISH = 32;
	public static final int HIS_COUNT = 100;
	private GameContext _context;
	private int _hisgains;
	private int _hiscost;
	private int _hiscount;
	/**
	 * Cost and gain pairs are interleaved: pair i sits at 2i and 2i+1, so the array holds 100
	 * pairs.
	 */
	private int[] _hisdata;
	
	public Ruler(GameContext context)
	{
		super(new Fish[MAX_FISH]);
		_context = context;
		_hisdata = new int[HIS_COUNT * 2];
	}
	
	public void load(InputStream in) throws IOException
	{
		
	}

	public void save(OutputStream out) throws IOException
	{
		
	}
	
	public void statistics(int cost, int gains)
	{
		if (_hiscount < HIS_COUNT)
		{
			int index = _hiscount << 1;
			_hisdata[index] = cost;
			_hisdata[index + 1] = gains;
			_hiscost += cost;
			_hisgains += gains;
			_hiscount++;
		}
		else
		{
			// Once the record is full, the oldest pair leaves the totals before the array shifts
			// left by one pair; e.g. total cost 500, oldest cost 5 and new cost 8 give 503.
			_hiscost += (cost - _hisdata[0]);
			_hisgains += (gains - _hisdata[1]);
			
			int delta = _hisdata.length - 2;
			System.arraycopy(_hisdata, 2, _hisdata, 0, delta);
			_hisdata[delta] = cost;
			_hisdata[delta + 1] = gains;
		}
	}
	
	public void addFish(Fish fish)
	{
		if (fish == null)
		{
			return;
		}
		add(fish, this);
	}
	
	public final void judge(int level, int hiscount, int hiscost, int hisgains,
			Net net, ArrayCacheable<Fish> fcoll)
	{
		float power = net.getPower();
		Iterator<Fish> fitor = fcoll.iterator();
		
		int catched = 0;
		while (fitor.hasNext())
		{
			Fish fish = fitor.next();
			if (fish == null)
			{
				continue;
			}
			
			float hp = fish.getHp();
			
			if (fish.getToolId() == 2
				|| fish.getToolId() == 1)
			{
				hp *= 0.15;
			}
		
			// Only the last fish gets its hp cut by 0.7, and only when nothing has been caught yet
			// and the set holds more than two fish.
			if (catched == 0 && !fitor.hasNext() && fcoll.size() > 2)
			{
				hp *= 0.7;
			}
		
			float judge = 1;
			
			if (_context.getUpgradeGun() == net._bullet
				&& level - _context.getUpgradeLevel() < 2)
			{
				// A level equal to the upgrade level gives 1.5, and one level above it gives 1.25.
				judge = 1.5f - (level - _context.getUpgradeLevel()) * 0.25f;
			}
		
			// Each earlier catch scales the odds by 0.82, and the hp side grows 0.02 per level up
			// to level 25; e.g. level 10 weights it by 0.95.
			if (judge * RandomUtil.randomFloat(power)
				* Math.pow(0.82f, catched) 
				> (0.75 + Math.min(25, level) * 0.02) * RandomUtil.randomFloat(hp))
			{
				catched++;
			}
			else
			{
				fitor.remove();
			}
		}
		
		fcoll.setSize(catched);
	}
	
	public int judge(int level, Net net)
	{	
		judge(level, _hiscount, _hiscost, _hisgains, net, this);
		return _count;
	}
	
	public int compare(Fish lhs, Fish rhs)
	{
		int value = lhs.getConfig()._score - rhs.getConfig()._score;
		// Returns the negated sign of the difference, so fish with higher scores sort first.
		return -(value < 0 ? -1 : (value > 0 ? 1 : 0 ));
	}
}
