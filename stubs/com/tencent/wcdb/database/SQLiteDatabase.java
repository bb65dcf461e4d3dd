package com.tencent.wcdb.database;

/**
 * Stand-in for the WCDB database library's database: the type the mini program's cursor driver
 * is given. It hands its queries on to the Android database it wraps.
 */
public class SQLiteDatabase {
    /** Makes the cursor a query returns; the driver is handed one and may pass it on. */
    public interface CursorFactory {
    }

    private final android.database.sqlite.SQLiteDatabase mDatabase;

    public SQLiteDatabase(android.database.sqlite.SQLiteDatabase database) {
        mDatabase = database;
    }

    /** Runs a query with its arguments bound as strings. */
    public android.database.Cursor rawQuery(String sql, String[] bindArgs) {
        return mDatabase.rawQuery(sql, bindArgs);
    }
}
