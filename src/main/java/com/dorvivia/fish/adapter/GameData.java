/*
 * Tracks experience, coins spent and a power meter, and derives the current level and the meter's
 * threshold from them. incExp and costCoin only add to the raw counters and call resign, which
 * marks the derived values dirty; the percent getters then run update lazily to recompute the
 * level span and roll the meter over. Four counters are saved as a fixed binary record or as JSON,
 * and postLoad repairs and rebuilds the rest after a binary load.
 */
package com.dorvivia.fish.adapter;

import com.dorvivia.fish.archive.IVersionClient;
import com.dorvivia.game.listeners.TimeStamp;
import com.dorvivia.game.utils.ByteUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class GameData extends TimeStamp implements IVersionClient
{
	private final static long FINAL_EXP = 5000;
	private final static int MAX_LEVEL = 9999 ; 
	private final static int[] POWER_ARRAY = {3000,3150,3300,3450,3600,3750};
	private final static int POWER_FINAL = POWER_ARRAY[POWER_ARRAY.length-1];
	private final static long[] EXP_LEVELS = new long[]{500,1000,1500,2000,2500,3000,3500,4000,4500};
	/**
	 * Sum of EXP_LEVELS, 22500, set by the static block; experience past it is counted in
	 * FINAL_EXP steps.
	 */
	private final static long MAX_EXP;
	
	static
	{
		int len = EXP_LEVELS.length;
		int max = 0;
		for(int i=0;i<len;i++)
		{
			max += EXP_LEVELS[i];
		}
		
		MAX_EXP = max;
	}
	
	private boolean _dirty;
	private long _exp;
	private long _coinsUsed;
	private int _powerNum; 
	
	private int _powerEnd;
	private long _expEnd;
	private long _expStart;
	
	private int _levelNum ;
	private boolean _showlaser;
	
	public GameData(){
		_tstampKey = 2;
		_expEnd = 0 ;
		_levelNum = 1; 
		_dirty = true;
		updatePowerEnd();
	}
	
	public long getExp(){
		return _exp;
	}
	
	public void incExp(int exp){
		_exp += exp;
		resign();
	}
	
	public long getCoinsUsed(){
		return _coinsUsed;
	}
	
	public void costCoin(int cost)
	{
		_coinsUsed += cost;
		_powerNum += cost;
		resign();
	}
	
	private void updatePowerLevel()
	{
		// Crossing the threshold raises the laser flag and keeps the surplus: 3200 against 3000
		// leaves 200 and moves the threshold to 3150.
		if(_powerNum >= _powerEnd)
		{
			_showlaser = true;
			_powerNum %= _powerEnd;
			updatePowerEnd();
		}
	}
	
	/**
	 * Picks the smallest POWER_ARRAY entry strictly above the current threshold, so 0 becomes 3000
	 * and 3000 becomes 3150; 3750 stays 3750.
	 */
	private void updatePowerEnd()
	{
		if(_powerEnd < POWER_FINAL)
		{
			int value = POWER_FINAL;
			for(int i=POWER_ARRAY.length-1;i>-1;i--)
			{
				if(POWER_ARRAY[i] <= _powerEnd)
				{
					break;
				}
				value = POWER_ARRAY[i];
			}
			_powerEnd = value;
			
		}else
		{
			_powerEnd = POWER_FINAL;
		}
	}
	
	public float  getPowerPercent(){
		if(_dirty){
			update();
		}
		
		return ((float)_powerNum)/_powerEnd;
	}
	
	public float getLevelPercent()
	{
		if(_dirty)
		{
			update();
		}
		
		float progress = _exp-_expStart;
		return progress/(_expEnd-_expStart);
	}
	
	@Override
	public void resign(){
		super.resign();
		_dirty = true;
	}
		
	/**
	 * Runs only once _exp reaches _expEnd, so the span is kept between crossings. Below MAX_EXP it
	 * subtracts level costs in turn: 1700 minus 500 and 1000 leaves 200, giving start 1500, end
	 * 3000, level 3.
	 */
	private void updateExpLevel()
	{
		long exp = 0;
		if(_exp >= _expEnd)
		{
			if(_exp < MAX_EXP)
			{
				int level = 0;
				int len = EXP_LEVELS.length;
				exp = _exp;
				while(level < len && exp >= EXP_LEVELS[level])
				{
					exp -= EXP_LEVELS[level];
					level ++;
				}
				_expStart = _exp - exp;
				_expEnd = _expStart + EXP_LEVELS[level];
				_levelNum = level + 1;
			}else
			{
				//超过最大等级
				long overexp = _exp - MAX_EXP;
				long part = overexp/FINAL_EXP;
				_expStart = MAX_EXP + FINAL_EXP * part ;
				_expEnd = _expStart  + FINAL_EXP ;
				
				_levelNum = (int)(EXP_LEVELS.length + part + 1);
			}
			
		}
		
		if(_levelNum >= MAX_LEVEL)
		{
			_levelNum = MAX_LEVEL;
		}
		
	}
	
	public int getExpLevel()
	{
		return _levelNum;
	}
	
	public void update()
	{
		//升级
		updateExpLevel();
		updatePowerLevel();
		
		_dirty = false;
	}
	
	public boolean showLaser(){
		return _showlaser;
	}
	
	public void setShowLaser(boolean show)
	{
		_showlaser = show;
	}
	
	/**
	 * Order and widths (long, long, int, int) must match save; level, laser flag and span are not
	 * stored.
	 */
	private void load(InputStream in) throws IOException
	{
		_coinsUsed = ByteUtil.readLong(in);
		_exp = ByteUtil.readLong(in);
		_powerNum = ByteUtil.readInt(in);
		_powerEnd = ByteUtil.readInt(in);
	}
	
	private void save(OutputStream out) throws IOException
	{
		ByteUtil.writeLong(_coinsUsed, out);
		ByteUtil.writeLong(_exp, out);
		ByteUtil.writeInt(_powerNum, out);
		ByteUtil.writeInt(_powerEnd, out);
	}
	
	public JSONObject toJson()throws JSONException
	{
		JSONObject jb = new JSONObject();
		jb.put("_coinsUsed", _coinsUsed);
		jb.put("_exp", _exp);
		jb.put("_powerNum", _powerNum);
		jb.put("_powerEnd", _powerEnd);
		
		return jb;
	}
	
	public void initJson(JSONObject main)
	{
		_coinsUsed = main.optLong("_coinsUsed", 0);
		_exp = main.optLong("_exp", 0);
		_powerNum = main.optInt("_powerNum", 0);
		_powerEnd = main.optInt("_powerEnd", 0);
	}

	@Override
	public void loadByVersion(InputStream in, int version) throws IOException
	{
		load(in);
	}

	@Override
	public void loadCurrent(InputStream in) throws IOException
	{
		load(in);
	}

	@Override
	public void postLoad()
	{
		if(_exp<0)
		{
			_exp = 0 ;
		}
		
		if(_coinsUsed<0)
		{
			_coinsUsed = 0;
		}
		
		// checkPowerEnd runs before update so updatePowerLevel compares and takes its remainder
		// against a POWER_ARRAY threshold.
		_levelNum= 1;
		_showlaser = false; 
		
		checkPowerEnd();
		
		update();
		
		resign();
	}

	@Override
	public void preLoad()
	{}
	
	/**
	 * Snaps to the smallest entry at or above the threshold, unlike updatePowerEnd: 3200 becomes
	 * 3300, 3000 stays 3000, 0 or less becomes 3000, over 3750 becomes 3750.
	 */
	private void checkPowerEnd()
	{
		if(_powerEnd <= 0)
		{
			_powerEnd = POWER_ARRAY[0];
		}
		
		if(_powerEnd <= POWER_FINAL)
		{
			int value = POWER_ARRAY[0];
			for(int i=POWER_ARRAY.length-1;i>-1;i--)
			{
				if(POWER_ARRAY[i] < _powerEnd)
				{
					break;
				}
				value = POWER_ARRAY[i];
			}
			_powerEnd = value;
		}else
		{
			_powerEnd = POWER_FINAL;
		}
	}

	@Override
	public void writeCurrent(OutputStream out) throws IOException
	{
		save(out);
	}

	@Override
	public void postSave()
	{
		
	}

	@Override
	public void preSave()
	{}

	

}
