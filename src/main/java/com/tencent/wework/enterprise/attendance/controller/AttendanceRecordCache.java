/*
 * Keeps corrected check-in times in memory in one process-wide instance, indexed both by day (key
 * yyyyMMdd) and by month (key yyyyMM). A single day can be stored on its own, which also adds it
 * to its month's entry. A whole month's list can be split into days instead, which replaces that
 * month's entry. Reads are plain map lookups that return null for anything not stored.
 */
package com.tencent.wework.enterprise.attendance.controller;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.CorrectedCheckinTime;
import unnamed.StringUtils2;

public enum AttendanceRecordCache {
	INSTANCE;

	public static class DayRecords {
		public int year;
		public int month;
		public int day;

		List<CorrectedCheckinTime> list = new ArrayList<>();

		public static DayRecords create(int year, int month, int day, List<CorrectedCheckinTime> list) {
			DayRecords dayRecords = new DayRecords();
			dayRecords.year = year;
			dayRecords.month = month;
			dayRecords.day = day;
			dayRecords.list = list;
			return dayRecords;
		}
	}

	/**
	 * Declared inside the enum so it can use genKey; data maps yyyyMMdd keys to each day's
	 * records.
	 */
	public class MonthRecords {
		public int year;
		public int month;
		Map<String, DayRecords> data = new HashMap<>();
		public int[] dayFlags = new int[31];

		public void addDayRecords(DayRecords record) {
			if (data == null) {
				data = new HashMap<>();
			}
			if (record != null) {
				data.put(genKey(record.year, record.month, record.day), record);
			}
		}
	}

	private HashMap<String, DayRecords> mDayCache = new HashMap<>();
	private HashMap<String, MonthRecords> mMonthCache = new HashMap<>();

	/**
	 * Replaces any stored day with the same key and merges it into the month entry, creating that
	 * entry if it is missing; e.g. 2017, 3, 5 is stored under "20170305" and joined to the entry
	 * for "201703".
	 */
	public void put(int year, int month, int day, List<CorrectedCheckinTime> list) {
		String key = genKey(year, month, day);
		DayRecords dayRecords = DayRecords.create(year, month, day, list);
		mDayCache.put(key, dayRecords);
		if (mMonthCache.containsKey(genKey(year, month))) {
			MonthRecords monthRecords = mMonthCache.get(genKey(year, month));
			monthRecords.addDayRecords(dayRecords);
		} else {
			MonthRecords monthRecords = new MonthRecords();
			monthRecords.year = year;
			monthRecords.month = month;
			monthRecords.addDayRecords(dayRecords);
			mMonthCache.put(genKey(year, month), monthRecords);
		}
	}

	/**
	 * Walks the list once and starts a new DayRecords whenever an entry's date key differs from
	 * the previous one, so entries for one day must be adjacent. Times on the 5th, 5th and 6th
	 * give two days, but with 5th, 6th, 5th only the last run for the 5th is kept. Days are keyed
	 * by the entries' own dates rather than by the year and month passed in, and the whole month
	 * entry is replaced. A null list stores nothing.
	 */
	public void put(int year, int month, List<CorrectedCheckinTime> list) {
		if (list != null) {
			String flagKey = "";
			DayRecords dayRecords = null;
			MonthRecords monthRecords = new MonthRecords();
			monthRecords.year = year;
			monthRecords.month = month;
			for (CorrectedCheckinTime t : list) {
				if (flagKey.equals("")) {
					dayRecords = new DayRecords();
					flagKey = genYMDKey(t.getCorrectTime());
					int[] ymdInt = getYMD(t.getCorrectTime());
					dayRecords.year = ymdInt[0];
					dayRecords.month = ymdInt[1];
					dayRecords.day = ymdInt[2];
					dayRecords.list.add(t);
				} else {
					if (flagKey.equals(genYMDKey(t.getCorrectTime()))) {
						dayRecords.list.add(t);
					} else {
						monthRecords.data.put(flagKey, dayRecords);
						mDayCache.put(flagKey, dayRecords);
						flagKey = genYMDKey(t.getCorrectTime());
						dayRecords = new DayRecords();
						int[] ymdInt = getYMD(t.getCorrectTime());
						dayRecords.year = ymdInt[0];
						dayRecords.month = ymdInt[1];
						dayRecords.day = ymdInt[2];
						dayRecords.list.add(t);
					}
				}
			}
			// The last run never meets a different date inside the loop, so it is stored here.
			monthRecords.data.put(flagKey, dayRecords);
			mDayCache.put(flagKey, dayRecords);
			mMonthCache.put(genKey(year, month), monthRecords);
		}
	}

	public DayRecords get(int year, int month, int day) {
		return mDayCache.get(genKey(year, month, day));
	}

	public MonthRecords get(int year, int month) {
		return mMonthCache.get(genKey(year, month));
	}

	private String genKey(int year, int month, int day) {
		return String.format("%04d%02d%02d", year, month, day);
	}

	private String genKey(int year, int month) {
		return String.format("%04d%02d", year, month);
	}

	private String genYMDKey(long source) {
		return StringUtils2.formatDate("yyyyMMdd", source);
	}

	/**
	 * Splits the yyyy-MM-dd form of the time into year, month and day numbers, e.g. "2017-03-05"
	 * gives {2017, 3, 5}.
	 */
	private int[] getYMD(long source) {
		String[] ymdStr = StringUtils2.formatDate("yyyy-MM-dd", source).split("-");
		int[] ymdInt = new int[3];
		for (int i = 0; i < 3; i++) {
			ymdInt[i] = Integer.valueOf(ymdStr[i]);
		}
		return ymdInt;
	}
}
