/*
 * Wraps the platform SQLiteOpenHelper for subclasses. Its create, upgrade and open callbacks wrap
 * the platform database in the SQLiteDatabase wrapper type and pass it to overridable hooks.
 * Subclasses must implement onUpgrade and usually fill createTables and onOpened. The row helpers
 * fetch a database on each call, and queries come back wrapped in SafeCursor.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import com.tencent.moai.database.sqlite.SQLiteDatabase;

import java.util.List;

/**
 * Base of the app's own databases (contact index, emoji, own messages, ...): opens the file
 * through Android's SQLiteOpenHelper, creates the tables on the first open, and offers the
 * row operations the data classes use.
 */
public abstract class DatabaseHelper {

    private final SQLiteOpenHelper openHelper;

    public DatabaseHelper(Context context, String name, android.database.sqlite.SQLiteDatabase.CursorFactory factory, int version) {
        // SQLiteOpenHelper opens the file only on the first get*Database call. It runs onCreate
        // for a new file and onUpgrade when the stored version is lower than the one passed in.
        openHelper = new SQLiteOpenHelper(context, name, factory, version) {
            @Override
            public void onCreate(android.database.sqlite.SQLiteDatabase db) {
                DatabaseHelper.this.onCreate(new SQLiteDatabase(db));
            }

            @Override
            public void onUpgrade(android.database.sqlite.SQLiteDatabase db, int oldVersion, int newVersion) {
                DatabaseHelper.this.onUpgrade(new SQLiteDatabase(db), oldVersion, newVersion);
            }

            @Override
            public void onOpen(android.database.sqlite.SQLiteDatabase db) {
                DatabaseHelper.this.onOpen(new SQLiteDatabase(db));
            }
        };
    }

    /** Creates the tables; by default through createTables. */
    protected void onCreate(SQLiteDatabase db) {
        // A subclass that overrides onCreate without calling super skips createTables.
        createTables(db);
    }

    protected void onOpen(SQLiteDatabase db) {
        onOpened(db);
    }

    protected void createTables(SQLiteDatabase db) {
    }

    protected void dropTables(SQLiteDatabase db) {
    }

    protected void onOpened(SQLiteDatabase db) {
    }

    public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

    public SQLiteDatabase getWritableDatabase() {
        // Each call makes a new wrapper, but SQLiteOpenHelper caches the underlying database, so
        // wrappers share one connection.
        return new SQLiteDatabase(openHelper.getWritableDatabase());
    }

    public SQLiteDatabase getReadableDatabase() {
        return new SQLiteDatabase(openHelper.getReadableDatabase());
    }

    public void close() {
        openHelper.close();
    }

    public long insert(String table, String nullColumnHack, ContentValues values) {
        return getWritableDatabase().insert(table, nullColumnHack, values);
    }

    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return getWritableDatabase().update(table, values, whereClause, whereArgs);
    }

    public int delete(String table, String whereClause, String[] whereArgs) {
        return getWritableDatabase().delete(table, whereClause, whereArgs);
    }

    /** Inserts every row in one transaction: all of them, or none when one fails. */
    public boolean bulkInsert(String table, String nullColumnHack, List<ContentValues> rows) {
        // All inserts go through this one handle, so every insert falls inside the transaction.
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (ContentValues row : rows) {
                if (db.insert(table, nullColumnHack, row) < 0) {
                    // Returning before setTransactionSuccessful makes endTransaction roll back the
                    // rows already inserted. An empty list commits nothing and returns true.
                    return false;
                }
            }
            db.setTransactionSuccessful();
            return true;
        } finally {
            db.endTransaction();
        }
    }

    public SafeCursor query(String table, String[] columns, String selection, String[] selectionArgs,
                            String groupBy, String having, String orderBy) {
        return new SafeCursor(getReadableDatabase().query(table, columns, selection, selectionArgs, groupBy, having, orderBy));
    }

    public SafeCursor rawQuery(String sql, String[] selectionArgs) {
        // selectionArgs fill the "?" placeholders in sql, in order.
        return new SafeCursor(getReadableDatabase().rawQuery(sql, selectionArgs));
    }
}
