/*
 * Builds paths for SDK data files under the app's internal files directory, which is resolved once
 * on first use of the class; if there is no context at that moment, or the lookup throws, a fixed
 * external-storage directory stays in use instead.
 */
package unnamed;

import android.content.Context;

/**
 * 管理sdk内各个采点数据文件的保存路径。<br/>
 * 保存在应用的filesDir目录内。
 */
public final class DataFilePaths {

    private static String filesDir = "";

    static {
        try {
            Context context = AppUtils.appContext;
            if (context != null) {
                filesDir = context.getFilesDir().getPath();
            } else {
                filesDir = "/sdcard/acme/pbsdk/files";
            }
        } catch (Throwable e) {
            filesDir = "/sdcard/acme/pbsdk/files";
        }
    }

    public static String getNormalDataPath() {
        // Per-account path, read fresh from AccountEngine on every call; the other two paths do
        // not depend on the account.
        return filesDir + "/" + AccountEngine.getAppId() + "/" + AccountEngine.getPhone() + "/normal.dat";
    }

    public static String getNormal1DataPath() {
        return filesDir + "/all/normal1.dat";
    }

    public static String getNormal2DataPath() {
        return filesDir + "/all/normal2.dat";
    }

}
