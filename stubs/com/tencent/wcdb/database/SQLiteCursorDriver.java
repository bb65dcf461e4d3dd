package com.tencent.wcdb.database;

import com.tencent.wcdb.Cursor;

/**
 * Stand-in for the WCDB database library's cursor driver: runs a query and hears what its
 * cursor does, as android.database.sqlite.SQLiteCursorDriver does.
 */
public interface SQLiteCursorDriver {
    Cursor query(SQLiteDatabase.CursorFactory factory, String[] bindArgs);

    void cursorDeactivated();

    void cursorRequeried(Cursor cursor);

    void cursorClosed();

    void setBindArguments(String[] bindArgs);
}
