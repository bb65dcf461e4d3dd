/*
 * Creates cursors for one fixed SQL statement against a database, with an optional edit table and
 * cancellation signal. Each query call builds a fresh SQLiteNewQuery, binds the string arguments,
 * and wraps it in a SQLiteNewCursor that keeps a reference back to this driver. The most recent
 * successful query is kept so later argument rebinding reaches it.
 */
package com.tencent.mm.storagebase.newcursor;

import com.tencent.wcdb.Cursor;
import com.tencent.wcdb.database.SQLiteCursorDriver;
import com.tencent.wcdb.database.SQLiteDatabase;
import com.tencent.wcdb.support.CancellationSignal;

public final class SQLiteDirectNewCursorDriver implements SQLiteCursorDriver
{
    private final SQLiteDatabase mDatabase;
    private final String mEditTable;
    private final String mSql;
    /**
     * Null until query first succeeds, so setBindArguments must only be called after a cursor has
     * been created.
     */
    private SQLiteNewQuery mQuery;
    private final CancellationSignal mCancellationSignal;
    
    public SQLiteDirectNewCursorDriver(final SQLiteDatabase mDatabase, final String mSql, final String mEditTable, final CancellationSignal mCancellationSignal) {
        this.mDatabase = mDatabase;
        this.mEditTable = mEditTable;
        this.mSql = mSql;
        this.mCancellationSignal = mCancellationSignal;
    }
    
    @Override
    public Cursor query(final SQLiteDatabase.CursorFactory cursorFactory, final String[] array) {
        final SQLiteNewQuery sqLiteQuery = new SQLiteNewQuery(this.mDatabase, this.mSql, null, this.mCancellationSignal);
        try {
            sqLiteQuery.bindAllArgsAsStrings(array);
            final SQLiteNewCursor sqLiteNewCursor = new SQLiteNewCursor(this, this.mEditTable, sqLiteQuery);
            // Stored only after the cursor is built, so a failed attempt leaves the previous query
            // in place.
            this.mQuery = sqLiteQuery;
            return sqLiteNewCursor;
        }
        catch (RuntimeException ex) {
            // No cursor owns the query on failure, so it is closed here before the exception is
            // rethrown.
            sqLiteQuery.close();
            throw ex;
        }
    }
    
    /**
     * The driver holds no per-cursor state, so close, deactivate and requery need no action.
     */
    @Override
    public void cursorClosed() {
    }
    
    @Override
    public void cursorDeactivated() {
    }
    
    @Override
    public void cursorRequeried(final Cursor cursor) {
    }
    
    @Override
    public void setBindArguments(final String[] array) {
        this.mQuery.bindAllArgsAsStrings(array);
    }
    
    @Override
    public String toString() {
        return "SQLiteDirectCursorDriver: " + this.mSql;
    }
}
