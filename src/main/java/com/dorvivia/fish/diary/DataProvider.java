/*
 * Loads every stored day at construction through ArchiveUtil, which drives the IVersionClient
 * hooks: preLoad, then loadCurrent or loadByVersion, then postLoad. save and the browse methods
 * store copies through put and keep _days in ascending key order. loadToday must run before the
 * browse methods, since they all copy _today. writeCurrent writes the whole list back on every
 * save.
 */
package com.dorvivia.fish.diary;

import android.content.Context;

import com.dorvivia.fish.archive.ArchiveUtil;
import com.dorvivia.fish.archive.IVersionClient;
import com.dorvivia.game.utils.ByteUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Keeps one record per day, ordered by date and saved to diary.data, and a browse cursor over
 * them. The stored records are copies: the caller keeps changing today's record, and browsing
 * first takes a fresh copy of it, so the last day always shows today's counts.
 */
public class DataProvider implements IVersionClient, DataConstant {
	private static final String FILE = "diary.data";
	private Context _context;
	private ArrayList<Data> _days = new ArrayList<Data>();
	private Data _today;
	private int _cursor;

	public DataProvider(Context context) {
		_context = context;
		ArchiveUtil.loadData(this, context, FILE);
	}

	/**
	 * Today's record, ending at the next local midnight, with the stored counts if today was
	 * saved before.
	 */
	public synchronized Data loadToday() {
		Calendar cal = Calendar.getInstance();
		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH);
		int day = cal.get(Calendar.DAY_OF_MONTH);
		// clear drops the time of day, so set gives local midnight of today; adding a day then
		// gives the end of today.
		cal.clear();
		cal.set(year, month, day);
		cal.add(Calendar.DAY_OF_YEAR, 1);
		_today = new Data();
		// Calendar.MONTH counts from 0, hence the + 1 to keep the 1 to 12 range.
		_today.reset(year, month + 1, day, cal.getTimeInMillis());
		// The whole list is scanned, so if loaded data held the same date twice, the last match
		// wins.
		for (Data d : _days) {
			if (d.getKey() == _today.getKey()) {
				_today.set(d);
			}
		}
		return _today;
	}

	/**
	 * Stores a copy of the record in place of the one of the same date, then writes the file.
	 */
	public synchronized void save(Data data) {
		put(data);
		ArchiveUtil.saveData(this, _context, FILE);
	}

	private void put(Data data) {
		Data copy = new Data();
		copy.set(data);
		int key = copy.getKey();
		int i = _days.size();
		// Walks back from the end past later days, so an entry for the newest day stops at once.
		// With keys 20240301 and 20240305, key 20240303 stops at i = 1.
		while (i > 0 && _days.get(i - 1).getKey() > key) {
			i--;
		}
		// The same date replaces the stored record, keeping one record per day.
		if (i > 0 && _days.get(i - 1).getKey() == key) {
			_days.set(i - 1, copy);
		} else {
			_days.add(i, copy);
		}
	}

	/**
	 * fishID must lie from 0 to FISH_KINDS-1, or the array access throws.
	 */
	public static void count(Data data, int fishID) {
		data._counts[fishID]++;
	}

	/**
	 * The latest day, which is today; the cursor moves there.
	 */
	public synchronized Data lastDay() {
		// Storing a fresh copy first makes the last day show today's live counts.
		put(_today);
		_cursor = _days.size() - 1;
		return _days.get(_cursor);
	}

	/**
	 * The day before the cursor, or null at the first day without moving.
	 */
	public synchronized Data previousDay() {
		// Checked before put, so at the first day nothing is stored and the cursor stays.
		if (_cursor <= 0) {
			return null;
		}
		put(_today);
		return _days.get(--_cursor);
	}

	public synchronized Data nextDay() {
		// At the last day the cursor stays and nothing is stored.
		if (_cursor >= _days.size() - 1) {
			return null;
		}
		put(_today);
		return _days.get(++_cursor);
	}

	@Override
	public void preLoad() {
		_days.clear();
	}

	@Override
	public void loadCurrent(InputStream in) throws IOException {
		// The leading count says how many records follow; zero or a negative count reads none.
		for (int n = ByteUtil.readInt(in); n > 0; n--) {
			Data d = new Data();
			d.load(in);
			_days.add(d);
		}
	}

	@Override
	public void loadByVersion(InputStream in, int version) throws IOException {
		// Every version is read in the current layout.
		loadCurrent(in);
	}

	@Override
	public void postLoad() {
	}

	@Override
	public void preSave() {
	}

	/**
	 * Field order must match loadCurrent.
	 */
	@Override
	public void writeCurrent(OutputStream out) throws IOException {
		ByteUtil.writeInt(_days.size(), out);
		for (Data d : _days) {
			d.save(out);
		}
	}

	@Override
	public void postSave() {
	}
}
