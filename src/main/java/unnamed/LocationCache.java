/*
 * Keeps an in-memory map from seven-digit number prefixes to location records, filled from the
 * local table, and answers lookups on a number's last eleven digits.
 */
package unnamed;

import java.util.HashMap;

/**
 * 本地电话号码归属地查询，查询本地缓存的归属地的数据
 */

public class LocationCache {
	private static Object mCacheLock = new Object();

	private HashMap<String, LocationRecord> locationMap = null;

	public LocationCache() {
	}

	/**
	 * 本地保存有一个归属地缓存
	 */
	public void ensureLoaded() {
		if (locationMap == null) {
			loadCache();
		}
	}

	public void loadCache() {
		synchronized (mCacheLock) {
			locationMap = new HashMap<String, LocationRecord>();
			SubTelNumDao.loadLocations(locationMap);
		}
	}

	public int lookup(StringBuffer areaCode, StringBuffer location, StringBuffer operator, String inPhone) {
		// 判断电话号码的有效性
		if (inPhone == null || inPhone.length() < 11) {
			return -1;
		}

		// 取号码的最后11位
		final int length = inPhone.length();
		// For "8613812345678" this keeps "13812345678", whose prefix key is "1381234".
		final String phone = inPhone.substring(length - 11, length);

		LocationRecord loc = null;

		// Shares the static lock with loadCache, which swaps in and refills the map inside it.
		synchronized (mCacheLock) {
			// 取电话号码的前7位
			final CharSequence prefix = phone.subSequence(0, 7);
			loc = locationMap.get(prefix);
		}
		if (loc != null) {
			location.append(loc.province);
			location.append(" ");
			// city非空且不同于province时才追加city
			if (!StringUtils2.isBlankOrNull(loc.city) && !loc.city.equals(loc.province)) {
				location.append(loc.city);
			}

			operator.append(loc.operator);

			// A hit leaves areaCode untouched; province P and city C give location "P C".
			return 1;
		} else {
			// 没有找到归属地信息，清空所有结果
			location.replace(0, location.length(), "");
			operator.replace(0, operator.length(), "");
			areaCode.replace(0, areaCode.length(), "");
			return -1;
		}
	}
}
