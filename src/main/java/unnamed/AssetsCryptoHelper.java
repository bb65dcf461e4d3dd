/*
 * Walks the package's asset tree from its root, mirroring each folder under the target and copying
 * each file byte for byte. The number of files copied is logged and shown in a toast together with
 * the target path.
 */
package unnamed;

import android.content.res.AssetManager;

import com.tencent.wework.common.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The debug page's export of the app's assets to the app's data folder ("assets_export"). The
 * files are copied as the package holds them; this build decodes none, so asking for the decoded
 * files only says so.
 */
public class AssetsCryptoHelper {
    private static final String TAG = "AssetsCryptoHelper";

    public static void exportAsset(boolean encrypted) {
        if (!encrypted) {
            ToastUtil.showToast("decoded assets are not part of this build");
            return;
        }
        String target = FileUtil.getSubDirPath("assets_export");
        int count = copyDir(AppUtils.appContext.getAssets(), "", new File(target));
        LogUtil.warn(TAG, "exportAsset ", count, " files to ", target);
        ToastUtil.showToast(count + " files: " + target);
    }

    /**
     * A path with no children is treated as a file. An empty folder also has none, so its copy
     * fails and counts 0. An exception stops the remaining siblings, but the files counted so far
     * are kept.
     */
    private static int copyDir(AssetManager assets, String path, File target) {
        int count = 0;
        try {
            String[] names = assets.list(path);
            if (names == null || names.length == 0) {
                return copyFile(assets, path, target) ? 1 : 0;
            }
            FileUtil.mkdirsSafe(target);
            for (String name : names) {
                // The root path is "", so the first level is named bare and the levels below are
                // joined with "/", for example "fonts", then "fonts/a.ttf".
                count += copyDir(assets, path.isEmpty() ? name : path + "/" + name, new File(target, name));
            }
        } catch (Exception e) {
            LogUtil.warn(TAG, "copyDir err: ", path, e);
        }
        return count;
    }

    private static boolean copyFile(AssetManager assets, String path, File target) {
        // try-with-resources closes both streams, and any failure to open, read or write returns
        // false, so that file is not counted.
        try (InputStream in = assets.open(path); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
