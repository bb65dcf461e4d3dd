/*
 * Reads every row of the local location table into a caller-supplied map keyed by the phone
 * column, logging and returning on any failure.
 */
package unnamed;

import java.util.HashMap;

public class SubTelNumDao {

	private static final String TAG = "SubTelNumDao";
	private static final String TABLE_NAME = "lldbdata";

	static public void loadLocations(HashMap<String, LocationRecord> locationMap) {
		if (locationMap == null)
			return;

		SubTelNumDatabase db = SubTelNumDatabase.getInstance();

		SafeCursor cursor;
		try {
			String[] columns = new String[] { "phone", "prov", "city", "oper" };
			// If the query throws or yields no cursor, the map is left untouched.
			cursor = db.query(TABLE_NAME, columns, null, null, null, null, null);
		} catch (Throwable e) {
			Logger.w(TAG, "getSubTelLocDatas", e);
			return;
		}

		if (cursor == null) {
			Logger.w(TAG, "getSubTelLocDatas cursor null");
			return;
		}

		String phone;
		try {
			if (cursor.moveToFirst()) {
				do {
					LocationRecord locationRecord = new LocationRecord();
					phone = cursor.getString(0);

					locationRecord.province = cursor.getString(1);
					locationRecord.city = cursor.getString(2);
					locationRecord.operator = cursor.getString(3);
					// Duplicate phone keys keep the last row read; rows put before an exception
					// during iteration stay in the map.
					locationMap.put(phone, locationRecord);
				} while (cursor.moveToNext());
			}

		} catch (Throwable e) {
			Logger.w(TAG, "getSubTelLocDatas cusor ", e);
		} finally {
			// The cursor is closed whether or not iteration failed.
			cursor.close();
		}
	}
}
