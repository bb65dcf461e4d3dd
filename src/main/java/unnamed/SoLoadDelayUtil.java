/*
 * Manages native libraries that are downloaded after install rather than shipped. SO_LOAD_DELAY is
 * a flat table of name, md5 and url triples, and every lookup walks it in steps of three. A
 * library's local file sits in the files directory under a name built from an md5 key of its url,
 * so the url, not the library name, decides the path. isExistSo treats a library as present only
 * if that file is non-empty and its md5 matches the table. downloadSo resumes a partial file with
 * an HTTP Range request on a background task, then either loads the verified file or deletes it.
 */
package unnamed;

import android.text.TextUtils;

import com.tencent.wework.common.utils.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SoLoadDelayUtil {

    /**
     * Resolved once, when the class is initialised.
     */
    public static final String SO_DIR = FileUtil.getFilesDirPath();

    // Entries in groups of three: so name, md5, download url
    public static String[] SO_LOAD_DELAY = new String[0];

    public static boolean isContainBySoName(String name) {
        boolean ret = false;

        // Empty names are rejected before the table is walked.
        if (TextUtils.isEmpty(name)) {
            LogUtil.warn("SoLoadDelayUtil", "isContainBySoName name is null");
            return ret;
        }

        List<String> nameList = getDelaySoNameList();
        if (null == nameList || nameList.size() == 0) {
            LogUtil.warn("SoLoadDelayUtil", "isContainBySoName nameList is null ", name);
            return ret;
        }

        // Exact, case-sensitive match against the first entry of each triple.
        ret = nameList.contains(name);

        return ret;
    }

    public static boolean isExistSo(String name) {
        boolean ret = false;

        if (TextUtils.isEmpty(name)) {
            LogUtil.warn("SoLoadDelayUtil", "isExistSo name is null");
            return ret;
        }

        String url = getUrlBySoName(name);
        if (TextUtils.isEmpty(url)) {
            LogUtil.warn("SoLoadDelayUtil", "isExistSo url is null", " name: ", name);
            return ret;
        }

        // The path comes from the url, so two names mapped to the same url share one file.
        String filePath = getSoFilePathByUrl(url);
        long fileSize = FileUtil.getFileSize(filePath);
        // A non-positive size counts as "not downloaded", so the md5 is never computed on an empty
        // file.
        if (fileSize <= 0) {
            LogUtil.warn("SoLoadDelayUtil", "isExistSo getFileSize is 0 ", filePath, name, url);
            return ret;
        }

        String downloadFileMd5 = Md5Util.getMD5(new File(filePath));
        String srcMd5 = getMd5BySoName(name);

        // Hashes the whole file on disk. A partly downloaded file therefore fails this check.
        ret = StringUtils2.equalsNullSafe(downloadFileMd5, srcMd5);

        LogUtil.debug("SoLoadDelayUtil", "isExistSo ret: ", ret, " name: ", name, " downloadFileMd5: ", downloadFileMd5, " srcMd5: ", srcMd5);

        return ret;
    }

    /**
     * 执行下载so，支持断点重传
     */
    public static void downloadSo(String name) {

        if (TextUtils.isEmpty(name)) {
            LogUtil.warn("SoLoadDelayUtil", "downloadSo name is null");
            return;
        }

        String url = getUrlBySoName(name);
        if (TextUtils.isEmpty(url)) {
            LogUtil.warn("SoLoadDelayUtil", "downloadSo url is null ", name);
            return;
        }

        // The download runs on TaskExecutor, so this method returns before any bytes arrive.
        // Callers must poll isExistSo to learn the outcome.
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {

                boolean ret = false;
                HttpConnection httpConnection = null;
                try {
                    httpConnection = HttpClientManager.getInstance().acquire(url);

                    String filePath = getSoFilePathByUrl(url);
                    // The bytes already on disk decide where to resume. For example, 4096 existing
                    // bytes produce the header "bytes=4096-", which asks for the rest.
                    long startLength = FileUtil.getFileSize(filePath);

                    Map<String, String> reqProps = new HashMap<>();

                    String content = "bytes=" + startLength + "-";
                    reqProps.put("Range", content);

                    httpConnection.connect(null, reqProps, 0, 0, true);

                    int respCode = httpConnection.getResponseCode();

                    boolean isSucc = false;
                    // On 206 the server honoured the range, so writing starts at startLength. On
                    // 200 it sent the whole file, so writing starts at offset 0.
                    if (200 == respCode || 206 == respCode) {
                        File file = new File(filePath);
                        isSucc = httpConnection.downloadToFile(file, 206 == respCode ? (int) startLength : 0, new HttpConnection.ProgressListener() {
                            @Override
                            public void onProgress(int progress, int progressMax) {

                            }
                        });
                    } else if (416 == respCode) {
                        // 416 means the requested range is unsatisfiable, for example when the
                        // local file is already as long as the remote one. Deleting the file makes
                        // the next attempt start from byte 0. isSucc stays false here.
                        FileUtil.deleteFile(filePath);
                    }

                    ret = isSucc;

                    LogUtil.debug("SoLoadDelayUtil", "downloadSo respCode = ", respCode, " ret: ", ret, " startLength: ", startLength, " url: ", url, " name: ", name);

                    if (ret) {
                        // A finished transfer is still checked against the table md5. On a
                        // mismatch the file is deleted so a later call cannot resume on top of bad
                        // bytes.
                        if (isExistSo(name)) {
                            // 下载好了需要重新加载一遍
                            SoLibraryLoader.loadLibrary(name, AppUtils.appContext);
                        } else {
                            LogUtil.warn("SoLoadDelayUtil", "downloadSo md5 mismatch ", name, url);
                            FileUtil.deleteFile(filePath);
                        }
                    }

                } catch (Throwable e) {
                    LogUtil.warn("SoLoadDelayUtil", " downloadSo: ", e);
                } finally {
                    // Runs whether the transfer succeeded, failed, or threw, so the connection is
                    // handed back every time.
                    HttpClientManager.getInstance().release(httpConnection);
                }

            }
        });

    }

    /**
     * 得到本地so文件路径
     */
    public static String getSoFilePathByName(String name) {
        String url = getUrlBySoName(name);
        String filePath = getSoFilePathByUrl(url);

        return filePath;
    }

    private static String getUrlKey(String url) {
        return FileUtil.getMd5Key(url);
    }

    private static String buildSoFileName(String url) {
        // For example, a url key k gives "libk.so" inside SO_DIR.
        String name = "lib" + getUrlKey(url) + ".so";
        return name;
    }

    static String getSoFilePathByUrl(String url) {
        String path = SO_DIR + "/" + buildSoFileName(url);

        return path;
    }

    private static List<String> getDelaySoNameList() {
        List<String> list = new ArrayList<>();

        // An empty table, or one whose length is not a multiple of three (say 7), yields an empty
        // list rather than misaligned names.
        if (0 == AppUtils.getArrayLength2(SO_LOAD_DELAY) || 0 != (SO_LOAD_DELAY.length % 3)) {
            LogUtil.warn("SoLoadDelayUtil", "getDelaySoNameList SO_LOAD_DELAY is param error");
            return list;
        }

        // Visits indexes 0, 3, 6 and so on: the name slot of each triple.
        for (int i = 0; i < SO_LOAD_DELAY.length; i += 3) {
            final String name = SO_LOAD_DELAY[i];
            list.add(name);
        }

        return list;
    }

    private static String getMd5BySoName(String name) {
        if (TextUtils.isEmpty(name)) {
            LogUtil.warn("SoLoadDelayUtil", "getMd5BySoName name is null");
            return "";
        }

        if (null == SO_LOAD_DELAY || 0 != (SO_LOAD_DELAY.length % 3)) {
            LogUtil.warn("SoLoadDelayUtil", "getMd5BySoName SO_LOAD_DELAY is param error ", name);
            return "";
        }

        // The first matching triple wins if a name appears twice. Because the length is a multiple
        // of three, i + 1 and i + 2 stay in range.
        for (int i = 0; i < SO_LOAD_DELAY.length; i += 3) {
            final String n = SO_LOAD_DELAY[i];
            if (name.equals(n)) {
                // Slot i + 1 of a triple holds the md5.
                return SO_LOAD_DELAY[i + 1];
            }
        }

        return "";
    }

    static String getUrlBySoName(String name) {
        if (TextUtils.isEmpty(name)) {
            LogUtil.warn("SoLoadDelayUtil", "getUrlBySoName name is null");
            return "";
        }

        if (null == SO_LOAD_DELAY || 0 != (SO_LOAD_DELAY.length % 3)) {
            LogUtil.warn("SoLoadDelayUtil", "getUrlBySoName SO_LOAD_DELAY is param error ", name);
            return "";
        }

        for (int i = 0; i < SO_LOAD_DELAY.length; i += 3) {
            final String n = SO_LOAD_DELAY[i];
            if (name.equals(n)) {
                // Slot i + 2 of a triple holds the download url.
                return SO_LOAD_DELAY[i + 2];
            }
        }

        return "";
    }

}
