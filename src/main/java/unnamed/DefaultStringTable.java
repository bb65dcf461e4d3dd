package unnamed;

import android.util.SparseArray;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The call SDK's stored data: the session of the account (in its own file), the certificate and
 * the server config (shared by all accounts), each kept as the bytes the server sent; and the
 * table of its built-in strings.
 */
public final class DefaultStringTable {

    /** The SDK ships no built-in strings in this build, so the table stays as it is. */
    public static void loadDefaultStrings(SparseArray<String> table) {
    }

    public static boolean saveSessionData(byte[] data) {
        return save(DataFilePaths.getNormalDataPath(), data);
    }

    public static boolean saveCertData(byte[] data) {
        return save(DataFilePaths.getNormal1DataPath(), data);
    }

    public static boolean saveConfigData(byte[] data) {
        return save(DataFilePaths.getNormal2DataPath(), data);
    }

    private static boolean save(String path, byte[] data) {
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data == null ? new byte[0] : data);
            return true;
        } catch (Exception e) {
            LogUtil.warn("DefaultStringTable", "save", path, e);
            return false;
        }
    }
}
