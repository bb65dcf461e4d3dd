package unnamed;

import com.tencent.wework.common.utils.FileUtil;

/**
 * Puts the databases the app ships in its assets (the phone sub-number database) where the
 * database helpers open them.
 */
public class DbFileManager {
    private static final String[] SHIPPED_DATABASES = {"subnldb.db"};
    private static final DbFileManager instance = new DbFileManager();

    public static DbFileManager getInstance() {
        return instance;
    }

    /** Copies each shipped database into the databases folder; an existing copy stays unless overwrite. */
    public void restoreDatabase(boolean overwrite) {
        for (String name : SHIPPED_DATABASES) {
            String copied = FileUtil.copyAssetFileSameName(AppUtils.appContext, name, overwrite);
            if (copied == null || !FileUtil.moveFile(copied, FileUtil.getDatabasesDirPath() + name)) {
                LogUtil.warn("DbFileManager", "restoreDatabase failed: ", name);
            }
        }
    }
}
