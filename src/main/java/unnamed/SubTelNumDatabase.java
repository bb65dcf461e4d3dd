/*
 * Wraps a SQLite file named subnldb.db as a lazily created singleton and makes sure the file
 * exists before the helper is built; its lifecycle callbacks are empty, so it creates no tables.
 */
package unnamed;

import com.tencent.moai.database.sqlite.SQLiteDatabase;
import com.tencent.wework.common.utils.FileUtil;

import java.io.File;

public class SubTelNumDatabase extends DatabaseHelper {
	private static final int DATABASE_VERSION = 1;

	private static volatile SubTelNumDatabase instance;

	public SubTelNumDatabase() {
		super(AppUtils.appContext, "subnldb.db", null, DATABASE_VERSION);
	}

	/**
	 * Double-checked locking over the volatile field, so ensureDbFile runs under the lock before
	 * the first construction.
	 */
	public static SubTelNumDatabase getInstance() {
		if (instance == null) {
            synchronized (SubTelNumDatabase.class) {
                if (instance == null) {
                    ensureDbFile();
                    instance = new SubTelNumDatabase();
                }
			}
		}
		return instance;
	}

	private static void ensureDbFile() {
        // The name is appended directly, so the directory path must already end with a separator.
        String path = FileUtil.getDatabasesDirPath() + "subnldb.db";
        File file = new File(path);
        if (!file.exists()) {
            DbFileManager.getInstance().restoreDatabase(true);
        }
    }

	@Override
	protected void onCreate(SQLiteDatabase sqldatabase) {
	}

	@Override
	protected void onOpen(SQLiteDatabase sqldatabase) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase sqldatabase, int i, int j) {
	}
}
