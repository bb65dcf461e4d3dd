/*
 * Opens the wwemoji.db SQLite database at version 1 through DatabaseHelper. createTables runs
 * EmojiInfoStorage.TABLE_NAME as the statement, while dropTables and onUpgrade do nothing.
 */
package unnamed;

import android.content.Context;

import com.tencent.moai.database.sqlite.SQLiteDatabase;

public class EmojiDbHelper extends DatabaseHelper {
	
	public EmojiDbHelper(Context context) {
		super(context, "wwemoji.db", null, 1);
	}

	/**
	 * Wraps column definitions in an idempotent statement, e.g. ("id INTEGER", "t") gives "CREATE
	 * TABLE IF NOT EXISTS t ( id INTEGER);".
	 */
	public static String buildCreateTableSql(String tableSql, String tableName) {
		return new StringBuilder().append("CREATE TABLE IF NOT EXISTS ")
				.append(tableName).append(" ( ").append(tableSql).append(");")
				.toString();
	}

	@Override
	protected void createTables(SQLiteDatabase db) {
		// The constant is executed as a complete SQL statement, not used as a table name.
		db.execSQL(EmojiInfoStorage.TABLE_NAME);
		LogUtil.debug("EmojiDbHelper",  "createTable sql: ", (EmojiInfoStorage.TABLE_NAME));
	}

	@Override
	protected void dropTables(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
}
