/*
 * Wraps an Android SQLite database and forwards each call to it, passing back its results and
 * exceptions as they are.
 */
package com.tencent.moai.database.sqlite;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * The app's database handle: an Android SQLite database under the name the data classes use.
 */
public class SQLiteDatabase {

    /**
     * The wrapped database; every method here uses it, and none of them closes it.
     */
    private final android.database.sqlite.SQLiteDatabase db;

    public SQLiteDatabase(android.database.sqlite.SQLiteDatabase db) {
        this.db = db;
    }

    public void execSQL(String sql) {
        db.execSQL(sql);
    }

    public void execSQL(String sql, Object[] bindArgs) {
        db.execSQL(sql, bindArgs);
    }

    /**
     * Android's rule holds: at endTransaction the work commits only if setTransactionSuccessful
     * was called after beginTransaction, and otherwise rolls back.
     */
    public void beginTransaction() {
        db.beginTransaction();
    }

    public void setTransactionSuccessful() {
        db.setTransactionSuccessful();
    }

    public void endTransaction() {
        db.endTransaction();
    }

    /**
     * Returns the new row's id, or -1 when Android reports an error.
     */
    public long insert(String table, String nullColumnHack, ContentValues values) {
        return db.insert(table, nullColumnHack, values);
    }

    /**
     * Deletes any row that clashes on a unique key, then inserts; returns the row id or -1.
     */
    public long replace(String table, String nullColumnHack, ContentValues values) {
        return db.replace(table, nullColumnHack, values);
    }

    /**
     * Returns how many rows changed; a null whereClause updates every row.
     */
    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return db.update(table, values, whereClause, whereArgs);
    }

    public int delete(String table, String whereClause, String[] whereArgs) {
        return db.delete(table, whereClause, whereArgs);
    }

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs,
                        String groupBy, String having, String orderBy) {
        return db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return db.rawQuery(sql, selectionArgs);
    }

    public int getVersion() {
        return db.getVersion();
    }

    public boolean isOpen() {
        return db.isOpen();
    }
}
