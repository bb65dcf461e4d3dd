package com.tencent.wcdb.database;

/**
 * Stand-in for the WCDB database library's database: the type the mini program's cursor driver
 * is given.
 */
public class SQLiteDatabase {
    /** Makes the cursor a query returns; the driver is handed one and may pass it on. */
    public interface CursorFactory {
    }
}
