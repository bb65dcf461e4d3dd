package unnamed;

import com.tencent.wework.common.utils.FileUtil;

/**
 * The app's folders on storage that the scheduled clean-up trims.
 */
public class FileManager {

    /** The app's data folder. */
    public static String getRootDir() {
        return FileUtil.getAppDataRootPath();
    }

    /** The folder the native core writes its logs to. */
    public static String getLogDir() {
        return FileUtil.getSubDirPath("log");
    }
}
