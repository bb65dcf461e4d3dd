/*
 * Stores and reads phone-to-contact index rows in tb_contacts_index, the table that
 * ContactIndexDbHelper creates. Each call opens its own helper and closes it in finally.
 * saveIndexes converts items to ContentValues and bulk-inserts them. getIndexByPhone reads the
 * first row whose phone matches exactly and maps its columns by position.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ContactIndexDao {

	/**
	 * @return isSuccess
	 */
	public static boolean saveIndexes(Context context, List<ContactIndexItem> contacts) {
		
		// Stays false for null arguments or any exception; otherwise it is whatever bulkInsert
		// reports.
		boolean ret = false;
		
		if (context != null && contacts != null) {
			try {
				// 获取帮助数据库
				DatabaseHelper indexdb = new ContactIndexDbHelper(context);
				try {
					List<ContentValues> cvs = new ArrayList<ContentValues>(
							contacts.size());
					Iterator iter = contacts.iterator();
		
					while (iter.hasNext()) {
						cvs.add(toContentValues((ContactIndexItem) iter.next()));
					}
		
					ret = indexdb.bulkInsert("tb_contacts_index",
							null, cvs);
					
				} finally {
					indexdb.close();
				}
			} catch (Exception e) {
				Logger.w("ContactIndexDao", "put err: ", e);
			}
		} else {
			Logger.w("ContactIndexDao", "put null");
		}

		return ret;

	}

	
	public static ContactIndexItem getIndexByPhone(Context context, String phone) {
		ContactIndexItem ret = null;
		
		try {
			// 获取帮助数据库
			DatabaseHelper indexdb = new ContactIndexDbHelper(context);

			try {
			

				// query index item by phone
				SafeCursor cursor = indexdb.query("tb_contacts_index",
						null, "phone=?", new String[] {phone}, null, null, null);

				if (null == cursor) {
					Logger.w("ContactIndexDao", "getIndexByPhone null: ", phone);
				} else {
					try {
						ret = null;
						// The unique index on phone means the exact match returns at most one row,
						// and no row gives null.
						if (cursor.moveToFirst()) {
							ret = fromCursor(cursor);
							
						}
						Logger.d("ContactIndexDao", "getIndexByPhone item: ", ret, phone);
						
					} catch (Exception e) {
						ret = null;
					} finally {
						cursor.close();
					}
				}
			}finally{
				indexdb.close();
			}
		} catch (Exception e) {
			Logger.w("ContactIndexDao", "getIndexByPhone ", e);
		}
		
		return ret;
	}
	
	private static ContentValues toContentValues(ContactIndexItem entry) {
		
		ContentValues value = new ContentValues();
		
		// An indexId of 0 marks an unsaved item, so _id is left out and the autoincrement key
		// assigns one.
		if (0L != entry.indexId) {
			value.put("_id", entry.indexId);
		}

		value.put("contact_id", entry.contactId);
		value.put("phone", entry.phone);
		value.put("position", entry.position);
		value.put("length", entry.length);
		
		return value;
	}
	
	
	/** index表字段顺序
	 *  0 _id
		1 contact_id
		2 phone
		3 position
		4 length
	 */
	private static ContactIndexItem fromCursor(Cursor c) {
		// The query uses a null projection, so columns arrive in CREATE TABLE order, and these
		// positions depend on that order.
		ContactIndexItem item = new ContactIndexItem();
		
		item.indexId = c.getLong(0);
		item.contactId = c.getLong(1);
		item.phone = c.getString(2);
		item.position = c.getLong(3);
		item.length = c.getInt(4);
		
		return item;
	}
	
}
