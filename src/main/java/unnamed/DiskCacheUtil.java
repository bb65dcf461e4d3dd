package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The streams and paths of the app's cache files. This build keeps cache files as they are
 * written, with no layer over their bytes, so a file's size is its content's size and a cached
 * file needs no decrypting before use.
 */
public class DiskCacheUtil {

    /** Where each finished cache entry lies, by its key (a file id, or the path itself). */
    private static final Map<String, String> cachedPaths = new ConcurrentHashMap<>();

    public static CacheOutput wrapOutputStream(OutputStream out) {
        return new CacheOutput(out);
    }

    /** size is what will be written; the stream takes it as it comes. */
    public static CacheOutput wrapOutputStreamWithSize(OutputStream out, long size) {
        return new CacheOutput(out);
    }

    public static CacheOutput createOutput(OutputStream out, long size) {
        return new CacheOutput(out);
    }

    public static CacheOutput openOutput(File file) throws IOException {
        return new CacheOutput(new FileOutputStream(file));
    }

    public static InputStream wrapInputStream(InputStream in) {
        return in;
    }

    public static InputStream openInputStream(File file) throws IOException {
        return new FileInputStream(file);
    }

    /** The file of data's cache entry, with its directory made; null when that fails. */
    public static File prepareFile(String data, File file) {
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            LogUtil.warn("DiskCacheUtil", "prepareFile: cannot make ", dir, " for ", data);
            return null;
        }
        return file;
    }

    /** The path under which the cache cacheName keeps data; the found path stands. */
    public static String getUniqueFilePath(String cacheName, String data, String path) {
        return path;
    }

    public static File decryptFile(String url, File file) {
        return file;
    }

    public static String getDecryptFilePath(String fileId, String path) {
        return path;
    }

    public static long getEncryptedSize(long size, boolean newFormat) {
        return size;
    }

    public static String getCachePath(String path, String kind) {
        return path;
    }

    /** path with its cache directory "/from/" swapped for "/to/". */
    public static String replaceCacheDir(String path, String from, String to) {
        return path == null ? null : path.replace("/" + from + "/", "/" + to + "/");
    }

    /** Moves a finished cache file to its place; false when nothing could be moved. */
    public static boolean moveCacheFile(String src, String dst) {
        if (src == null || dst == null || src.equals(dst)) {
            return false;
        }
        File target = new File(dst);
        File dir = target.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        return new File(src).renameTo(target);
    }

    public static long getSizeAligned(long size, boolean newFormat) {
        return getEncryptedSize(size, newFormat);
    }

    public static File getDecryptedFile(String fileId, File file) {
        return decryptFile(fileId, file);
    }

    /** The cache key of data, as the caches name their entries. */
    public static String getCacheKey(String data) {
        return com.tencent.wework.common.imgcache.ImageCache.getCacheKey(data);
    }

    /** Records that key's cache entry is the file at path. */
    public static void markCached(String key, String path) {
        if (key != null && path != null) {
            cachedPaths.put(key, path);
        }
    }

    /** The path that the entry of key is written to in the cache cacheName. */
    public static String buildCachePath(String cacheName, String key, String path) {
        String cached = key == null ? null : cachedPaths.get(key);
        return cached != null ? cached : getUniqueFilePath(cacheName, key, path);
    }

    /** The cache entry of key at path, recorded when mark is set; its path is the entry's value. */
    public static String createCacheEntry(String key, String path, boolean mark) {
        if (mark) {
            markCached(key, path);
        }
        return path;
    }

    /** A value as the cache stores it; this build stores values as they are given. */
    public static String encrypt(String value) {
        return value;
    }
}
