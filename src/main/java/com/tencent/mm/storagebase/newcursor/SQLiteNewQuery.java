package com.tencent.mm.storagebase.newcursor;

import android.database.Cursor;

import com.tencent.wcdb.database.SQLiteDatabase;
import com.tencent.wcdb.support.CancellationSignal;

/**
 * The query a new cursor reads: its SQL on a database, and the arguments bound to it. It runs
 * each time its cursor asks for the rows; once closed it runs no more.
 */
public final class SQLiteNewQuery {
    private final SQLiteDatabase mDatabase;
    private final String mSql;
    private final CancellationSignal mCancellationSignal;
    private String[] mBindArgs;
    private boolean mClosed;

    public SQLiteNewQuery(final SQLiteDatabase mDatabase, final String mSql, final Object[] bindArgs, final CancellationSignal mCancellationSignal) {
        this.mDatabase = mDatabase;
        this.mSql = mSql;
        this.mCancellationSignal = mCancellationSignal;
        if (bindArgs != null) {
            this.mBindArgs = new String[bindArgs.length];
            for (int i = 0; i < bindArgs.length; i++) {
                this.mBindArgs[i] = bindArgs[i] == null ? null : String.valueOf(bindArgs[i]);
            }
        }
    }

    public void bindAllArgsAsStrings(final String[] array) {
        this.mBindArgs = array == null ? null : array.clone();
    }

    /** The rows of the query with the arguments bound now. */
    Cursor execute() {
        if (this.mClosed) {
            throw new IllegalStateException("SQLiteNewQuery closed: " + this.mSql);
        }
        return this.mDatabase.rawQuery(this.mSql, this.mBindArgs);
    }

    public void close() {
        this.mClosed = true;
    }
}
