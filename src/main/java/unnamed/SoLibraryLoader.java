package unnamed;

import android.content.Context;

/**
 * Loads a native library: one whose download is delayed comes from its downloaded file, the others
 * from the app's own library directory.
 */
public class SoLibraryLoader {

    /**
     * @return false when the library could not be loaded, e.g. a delayed one not downloaded yet
     */
    public static boolean loadLibrary(String name, Context context) {
        try {
            if (SoLoadDelayUtil.isContainBySoName(name)) {
                if (!SoLoadDelayUtil.isExistSo(name)) {
                    LogUtil.warn("SoLibraryLoader", "loadLibrary not downloaded ", name);
                    return false;
                }
                System.load(SoLoadDelayUtil.getSoFilePathByUrl(SoLoadDelayUtil.getUrlBySoName(name)));
            } else {
                System.loadLibrary(name);
            }
            return true;
        } catch (Throwable e) {
            LogUtil.warn("SoLibraryLoader", "loadLibrary ", name, context == null ? "" : context.getPackageName(), e.getMessage());
            return false;
        }
    }
}
