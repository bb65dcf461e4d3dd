package com.tencent.mm.storagebase.newcursor;

import android.database.CursorWrapper;

import com.tencent.wcdb.Cursor;
import com.tencent.wcdb.database.SQLiteCursorDriver;

/**
 * The cursor of a new query: the query's rows, read when it is made. Closing it closes its query
 * and tells the driver.
 */
public class SQLiteNewCursor extends CursorWrapper implements Cursor {
    private final SQLiteCursorDriver mDriver;
    private final SQLiteNewQuery mQuery;

    public SQLiteNewCursor(final SQLiteCursorDriver mDriver, final String mEditTable, final SQLiteNewQuery mQuery) {
        super(mQuery.execute());
        this.mDriver = mDriver;
        this.mQuery = mQuery;
    }

    @Override
    public void close() {
        super.close();
        this.mQuery.close();
        this.mDriver.cursorClosed();
    }
}
