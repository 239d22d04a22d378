/*
 * Holds one diary day as a date, an end time and one count per fish kind, and writes or reads it
 * as a fixed run of ints and a long. reset and set fill every field, so load rebuilds a record
 * wholly from the stream, and getKey turns the date into a number that sorts days.
 */
package com.dorvivia.fish.diary;

import com.dorvivia.fish.archive.ISerializable;
import com.dorvivia.game.utils.ByteUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * One day of the diary: its date, the time it ends and the catches per fish kind.
 */
public class Data implements DataConstant, ISerializable {
	/**
	 * End of the day in milliseconds, the next local midnight.
	 */
	public long _dayEnds;
	int _year;
	int _month;
	int _day;
	/**
	 * Indexed by fish id and sized once; reset zeroes it in place and set copies into it.
	 */
	int[] _counts = new int[FISH_KINDS];

	/**
	 * Clears the counts and moves to the given day; month runs from 1 to 12.
	 */
	public void reset(int year, int month, int day, long endTime) {
		_year = year;
		_month = month;
		_day = day;
		_dayEnds = endTime;
		for (int i = 0; i < FISH_KINDS; i++) {
			_counts[i] = 0;
		}
	}

	/**
	 * The date label, e.g. "2024-3-5".
	 */
	public String getData() {
		return _year + "-" + _month + "-" + _day;
	}

	/**
	 * Orders days by date: 5 March 2024 gives 20240305.
	 */
	int getKey() {
		return _year * 10000 + _month * 100 + _day;
	}

	/**
	 * Copies the values into this record's own array, so the two records never share counts.
	 */
	void set(Data other) {
		reset(other._year, other._month, other._day, other._dayEnds);
		System.arraycopy(other._counts, 0, _counts, 0, FISH_KINDS);
	}

	/**
	 * Field order must match save().
	 */
	@Override
	public void load(InputStream in) throws IOException {
		// Java evaluates arguments left to right, so year, month and day are read before the long.
		reset(ByteUtil.readInt(in), ByteUtil.readInt(in), ByteUtil.readInt(in), ByteUtil.readLong(in));
		for (int i = 0; i < FISH_KINDS; i++) {
			_counts[i] = ByteUtil.readInt(in);
		}
	}

	@Override
	public void save(OutputStream out) throws IOException {
		ByteUtil.writeInt(_year, out);
		ByteUtil.writeInt(_month, out);
		ByteUtil.writeInt(_day, out);
		ByteUtil.writeLong(_dayEnds, out);
		for (int i = 0; i < FISH_KINDS; i++) {
			ByteUtil.writeInt(_counts[i], out);
		}
	}
}
