/*
 * Defines the version-1 SQLite database phone_contacts_index.db, which holds one table of contact
 * index rows with a unique index on phone. createTables builds both with IF NOT EXISTS, so running
 * it again is harmless. The open and upgrade hooks do nothing.
 */
package unnamed;

import android.content.Context;

import com.tencent.moai.database.sqlite.SQLiteDatabase;

public class ContactIndexDbHelper extends DatabaseHelper {

	public ContactIndexDbHelper(Context context) {
		super(context, "phone_contacts_index.db", null, 1);
	}

	@Override
	protected void createTables(SQLiteDatabase db) {
		String createTableSql = "CREATE TABLE IF NOT EXISTS " 
			+ "tb_contacts_index(" 
			+ "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT,"  // 自增id
			+ "contact_id" + " INTEGER, "                    // 联系人id
			+ "phone" + " TEXT, "                            // 手机号
			+ "position" + " INTEGER, " + "length" + " INTEGER"
			+ ")";
		
		db.execSQL(createTableSql);
		
		Logger.d("ContactIndexDBHelper", "createTable sql: ", createTableSql);
		
		// Under the default conflict rule, the unique index rejects a second row with the same
		// phone.
		String indexSql = "CREATE UNIQUE INDEX IF NOT EXISTS idx_phone ON tb_contacts_index(phone)";
		
		db.execSQL(indexSql);
		
		Logger.d("ContactIndexDBHelper", "createTable index: ", indexSql);
		
	}

	@Override
	protected void onOpened(SQLiteDatabase db) {
		// do nothing

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// do nothing
	}

}
