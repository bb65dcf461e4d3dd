/*
 * Holds one process-wide SQLite helper and shares a single writable database among callers through
 * a reference count. The first acquire opens the connection, and the release that brings the count
 * back to zero closes it. init must run before getInstance, which otherwise throws
 * IllegalStateException. Callers pair each getWritableDatabase with release. clearAllTables
 * empties every table listed in DatabaseHelper2.tableNames inside one transaction.
 */
package unnamed;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.concurrent.atomic.AtomicInteger;

public class DatabaseManager {

    private static final String TAG = DatabaseManager.class.getSimpleName();

    /**
     * Counts getWritableDatabase calls not yet matched by release; at zero the shared connection
     * is either closed or was never opened.
     */
    private AtomicInteger openCount = new AtomicInteger();

    private static DatabaseManager instance;

    private SQLiteOpenHelper dbHelper;
    private SQLiteDatabase database;
    private Context mContext;

    private DatabaseManager(
            Context context,
            String name,
            SQLiteDatabase.CursorFactory factory,
            int version) {
        dbHelper = new DatabaseHelper2(context, name, factory, version);
        mContext = context;
    }

    public static synchronized DatabaseManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException(DatabaseManager.class.getSimpleName()
                + " is not initialized, call initDatabase(..) method first.");
        }
        return instance;
    }

    /**
     * DatabaseHelper2 is initialized before the singleton is built. The singleton uses a fixed
     * file name, no cursor factory and schema version 1, and is created only on the first call.
     * Later calls keep the existing instance and its original context.
     */
    public static void init(Context context) {
        DatabaseHelper2.init(context);
        if (instance == null) {
            instance = new DatabaseManager(
                    context,
                    "ISLab.db",
                    null,
                    1);
        }

    }

    // 引用计数：第一次获取时打开数据库
    public synchronized SQLiteDatabase getWritableDatabase() {
        // Only the step from 0 to 1 opens the connection. A caller arriving while the count is 1
        // moves it to 2 and receives the same cached database object.
        if (openCount.incrementAndGet() == 1) {
            database = instance.dbHelper.getWritableDatabase();
        }
        return database;
    }

    // 引用计数归零时关闭数据库
    public synchronized void release() {
        // Two acquires followed by two releases move the count 2→1→0, so only the second release
        // closes the connection.
        if (openCount.decrementAndGet() == 0) {
            database.close();
        }
    }

    public synchronized void clearAllTables(SQLiteDatabase database) {
        database.beginTransaction();
        try {
            for (String tableName : DatabaseHelper2.tableNames) {
                database.execSQL("DELETE FROM " + tableName);
                Log.i(TAG, "delete from " + tableName + ", 执行成功");
            }
            // If any DELETE throws SQLException, this line is skipped, so endTransaction rolls
            // back every deletion already made; the exception is printed, not rethrown.
            database.setTransactionSuccessful();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
        }
    }

}
