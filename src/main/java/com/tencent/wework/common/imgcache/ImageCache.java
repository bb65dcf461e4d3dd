/*
 * Keeps bitmaps in two cache levels. The first is an in-memory LruCache of BitmapDrawables limited
 * by byte size. The second is a DiskCache under the directory set in CacheParams. Every caller
 * string goes through hashKeyForDisk, and the resulting MD5 hex key names both the memory entry
 * and the disk entry. Writes fill memory first and then, under diskCacheLock, write a disk entry
 * through an editor that is either committed or aborted. Disk reads wait on the same lock while
 * initDiskCache runs, and fall back to reading the key's file directly. Disk writes only take
 * effect after initDiskCache has opened the cache, and close or clearCache tear it down again.
 */
package com.tencent.wework.common.imgcache;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.StatFs;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;

import com.tencent.wework.common.utils.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.SoftReference;
import java.security.MessageDigest;
import java.util.HashSet;
import java.util.Iterator;

import unnamed.CacheOutput;
import unnamed.CountingBitmapDrawable;
import unnamed.DiskCache;
import unnamed.DiskCacheUtil;
import unnamed.ImageResizer;
import unnamed.ImageUtils;
import unnamed.LogUtil;
import unnamed.SdkUtils;
import unnamed.StringUtil3;

public class ImageCache {
    /**
     * Used by CacheParams unless a caller overrides it; addBytesToCache ignores compressFormat and
     * always encodes JPEG.
     */
    private static final Bitmap.CompressFormat DEFAULT_COMPRESS_FORMAT = Bitmap.CompressFormat.PNG;

    private DiskCache diskCache;

    /**
     * Guards diskCache and diskCacheInitializing, and is the monitor that getBitmapFromDiskCache
     * waits on.
     */
    private final Object diskCacheLock = new Object();
    /**
     * Set for the span of initDiskCache and cleared in its finally block together with notifyAll,
     * so readers looping on wait can proceed.
     */
    private boolean diskCacheInitializing = false;

    /**
     * Stays null when memoryCacheEnabled is false, so every memory path checks for null first.
     */
    private LruCache<String, BitmapDrawable> memoryCache;
    /**
     * Created only on Honeycomb or later with the memory cache enabled; soft references let the
     * garbage collector reclaim bitmaps that no decoder has reused.
     */
    private HashSet<SoftReference<Bitmap>> reusableBitmaps;

    private CacheParams cacheParams;

    public static class CacheParams {
        /**
         * Measured in bytes, because the LruCache sizeOf returns bitmap byte counts; the default
         * is 2 MiB.
         */
        public int memCacheSize = 1024 * 1024 * 2;

        /**
         * Passed to DiskCache.open as its size limit; the default is 10 MiB.
         */
        public int diskCacheSize = 1024 * 1024 * 10;
        public File diskCacheDir;
        public Bitmap.CompressFormat compressFormat = DEFAULT_COMPRESS_FORMAT;
        /**
         * Applies to JPEG; PNG is lossless and ignores the quality value.
         */
        public int compressQuality = 100;
        public boolean memoryCacheEnabled = true;
        public boolean diskCacheEnabled = true;
        /**
         * When false, a caller must call initDiskCache itself, otherwise disk writes are skipped
         * because diskCache stays null.
         */
        public boolean initDiskCacheOnCreate = false;
        /**
         * Only evicted drawables that are not CountingBitmapDrawable are offered for reuse.
         */
        public boolean reuseBitmaps = false;

        public CacheParams() {}

        /**
         * Builds the directory from the image cache subdirectory plus this name; the directory is
         * not created until initDiskCache runs.
         */
        public CacheParams(String diskCacheDirectoryName) {
            diskCacheDir = getDiskCacheDir(diskCacheDirectoryName);
            LogUtil.debug("diskCacheDirectoryName", diskCacheDir);
        }
    }

    public ImageCache(CacheParams cacheParams) {
        init(cacheParams);
    }

    private void init(CacheParams cacheParams) {
        this.cacheParams = cacheParams;

        if (this.cacheParams.memoryCacheEnabled) {
            LogUtil.debug("ImageCache", "Memory cache created (size = "
                    + this.cacheParams.memCacheSize + ")");

            // onItemEvicted checks the same Honeycomb condition before touching reusableBitmaps,
            // so the set is never used while null.
            if (SdkUtils.isHoneycombOrLater()) {
                reusableBitmaps = new HashSet<SoftReference<Bitmap>>();
            }

            // The capacity is in the units returned by sizeOf, which here are bytes.
            memoryCache = new LruCache<String, BitmapDrawable>(this.cacheParams.memCacheSize) {
                @Override
                protected int sizeOf(String key, BitmapDrawable value) {
                    return calculateSize(key, value);
                }

                @Override
                protected void entryRemoved(boolean evicted, String key,
                        BitmapDrawable oldValue, BitmapDrawable newValue) {
                    onItemEvicted(evicted, key, oldValue, newValue);
                }

                // LruCache calls this for evictions, explicit removals and replacements on put. A
                // counting drawable has its usage decremented, matching the increment done on put.
                // Any other bitmap is kept for reuse while the set holds fewer than 30 references,
                // reuse is enabled, and the entry is not being replaced by the same drawable.
                protected void onItemEvicted(boolean evicted, String key,
                        BitmapDrawable oldValue, BitmapDrawable newValue) {
                    if (CountingBitmapDrawable.class.isInstance(oldValue)) {
                        CountingBitmapDrawable old = (CountingBitmapDrawable) oldValue;
                        old.updateUsage(false);
                    } else if (SdkUtils.isHoneycombOrLater() && reusableBitmaps.size() < 30
                            && cacheParams.reuseBitmaps && newValue != oldValue) {
                        reusableBitmaps.add(new SoftReference<Bitmap>(oldValue.getBitmap()));
                    }
                }

                // A bitmap reporting zero bytes is charged as 51200 bytes, so it still uses
                // capacity. With the 2 MiB default, at most 40 such entries fit, since 2097152 /
                // 51200 = 40.96.
                protected int calculateSize(String key, BitmapDrawable value) {
                    final int size = getBitmapSize(value);
                    return size == 0 ? 1024 * 50 : size;
                }
            };
        }

        if (cacheParams.initDiskCacheOnCreate) {
            initDiskCache();
        }
    }

    /**
     * Opens the disk cache only when there is none or the current one is closed, creating the
     * directory first. Open failures and any other Throwable are only logged or swallowed, leaving
     * diskCache unusable, so later writes quietly skip the disk.
     */
    public void initDiskCache() {
        synchronized (diskCacheLock) {
            final String tag = "ImageCache";

            diskCacheInitializing = true;

            try {
                if (diskCache == null || diskCache.isClosed()) {
                    File diskCacheDir = cacheParams.diskCacheDir;
                    if (cacheParams.diskCacheEnabled && diskCacheDir != null) {
                        if (!diskCacheDir.exists()) {
                            diskCacheDir.mkdirs();
                        }
                        try {
                            LogUtil.debug(tag, "initDiskCache Disk cache initialize usableSpace: ",
                                    getUsableSpace(diskCacheDir), " mCacheParams.diskCacheSize: ",
                                    cacheParams.diskCacheSize);
                            diskCache = DiskCache.open(diskCacheDir, 1, 1, cacheParams.diskCacheSize);
                            LogUtil.debug(tag, "initDiskCache succ");
                        } catch (Exception e) {
                            LogUtil.warn(tag, "initDiskCache - ", e);
                        }
                    }
                }
            } catch (Throwable ingore) {
            } finally {
                // Runs even when opening failed, so threads waiting in getBitmapFromDiskCache are
                // always woken.
                diskCacheInitializing = false;
                diskCacheLock.notifyAll();
            }
        }
    }

    /**
     * Null data or value does nothing. needLow stores the drawable in memory, writeCache writes it
     * to disk, and needReset replaces an existing disk entry instead of keeping it.
     */
    public void addBitmapToCache(String data, BitmapDrawable value,
            boolean needLow, boolean needReset, boolean writeCache) {
        if (data == null || value == null) {
            return;
        }

        final String cacheKey = hashKeyForDisk(data);
        if (needLow) {
            putToMemoryCache(value, cacheKey);
        }
        if (writeCache) {
            writeBitmapToDiskCache(data, value, needReset, cacheKey);
        }
    }

    /**
     * Compresses the bitmap into the entry for cacheKey with the configured format and quality.
     * When diskCache is null, or edit returns null, nothing is written.
     */
    private void writeBitmapToDiskCache(String data, BitmapDrawable value, boolean needReset,
            String cacheKey) {
        synchronized (diskCacheLock) {
            final String tag = "ImageCache";

            if (diskCache != null) {
                DiskCache.DiskCacheSnapshot snapshot = null;
                DiskCache.DiskCacheEditor editor = null;
                OutputStream out = null;
                CacheOutput output = null;

                try {
                    snapshot = diskCache.get(cacheKey);
                    if (snapshot == null || needReset) {
                        if (snapshot != null) {
                            diskCache.remove(cacheKey);
                        }
                        editor = diskCache.edit(cacheKey);
                        if (editor != null) {
                            LogUtil.verbose("xyz", "addBitmapToCache  data:" + data);
                            out = editor.newOutputStream(0);
                            output = DiskCacheUtil.wrapOutputStream(out);
                            // The wrapper's stream replaces out, so the finally block closes the
                            // wrapped stream and then recycles the wrapper.
                            out = output.outputStream;
                            value.getBitmap().compress(cacheParams.compressFormat,
                                    cacheParams.compressQuality, out);
                            // Commit only happens after compress returns; if compress throws,
                            // abortUnlessCommitted in the finally block discards the partial
                            // entry.
                            editor.commit();
                        }
                    }
                } catch (IOException e) {
                    LogUtil.warn(tag, "addBitmapToCache - " + e);
                } catch (Exception e) {
                    LogUtil.warn(tag, "addBitmapToCache - " + e);
                } finally {
                    try {
                        if (out != null) {
                            out.close();
                            output.recycle();
                        }
                    } catch (IOException e) {
                    }
                    if (editor != null) {
                        editor.abortUnlessCommitted();
                    }
                    if (snapshot != null) {
                        snapshot.close();
                    }
                }
            }
        }
    }

    /**
     * Increments usage on counting drawables before the put; onItemEvicted decrements it when the
     * entry later leaves the cache.
     */
    private void putToMemoryCache(BitmapDrawable value, String cacheKey) {
        if (memoryCache != null) {
            if (CountingBitmapDrawable.class.isInstance(value)) {
                CountingBitmapDrawable old = (CountingBitmapDrawable) value;
                old.updateUsage(true);
            }
            memoryCache.put(cacheKey, value);
        }
    }

    /**
     * Returns the committed file path of a new disk entry. It returns null when an entry already
     * exists, when there is no disk cache, or when writing fails. With diskCacheOnly the raw bytes
     * are stored undecoded; otherwise the bytes are decoded once, and that bitmap both fills
     * memory and is re-encoded as JPEG.
     */
    public String addBytesToCache(String data, byte[] value, boolean diskCacheOnly, int notCompress) {
        if (data == null || value == null) {
            return null;
        }
        String path = null;
        final String cacheKey = hashKeyForDisk(data);

        Bitmap bitmap = null;
        if (memoryCache != null && !diskCacheOnly) {
            bitmap = ImageUtils.decodeSampledBitmap(value, notCompress, null);
            if (bitmap != null) {
                memoryCache.put(cacheKey, new BitmapDrawable(bitmap));
            }
        }
        synchronized (diskCacheLock) {
            final String tag = "ImageCache";

            if (diskCache != null) {
                OutputStream out = null;
                CacheOutput output = null;
                DiskCache.DiskCacheSnapshot snapshot = null;
                DiskCache.DiskCacheEditor editor = null;
                try {
                    snapshot = diskCache.get(cacheKey);
                    if (snapshot == null) {
                        editor = diskCache.edit(cacheKey);
                        if (editor != null) {
                            out = editor.newOutputStream(0);
                            output = DiskCacheUtil.wrapOutputStream(out);
                            out = output.outputStream;
                            if (diskCacheOnly) {
                                out.write(value);
                            } else {
                                // The bitmap is still null here when the memory cache is disabled
                                // or the first decode failed, so decoding is retried before
                                // encoding.
                                if (bitmap == null) {
                                    bitmap = ImageUtils.decodeSampledBitmap(value, notCompress,
                                            null);
                                }
                                if (bitmap != null) {
                                    bitmap.compress(Bitmap.CompressFormat.JPEG,
                                            cacheParams.compressQuality, out);
                                }
                            }
                            editor.commit();
                            DiskCache.DiskCacheEntry entry = editor.getEntry();
                            // The path comes from the entry's clean file for index 0, read after
                            // commit.
                            path = entry.getCleanFile(0).getPath();
                            LogUtil.verbose("ImageCache", "addBitmapToCache  data:", data, " path: ", path);
                        }
                    }
                } catch (IOException e) {
                    LogUtil.warn(tag, "addBitmapToCache - " + e);
                } catch (Exception e) {
                    LogUtil.warn(tag, "addBitmapToCache - " + e);
                } finally {
                    try {
                        if (out != null) {
                            out.close();
                            output.recycle();
                        }
                    } catch (IOException e) {
                    }
                    if (editor != null) {
                        editor.abortUnlessCommitted();
                    }
                    if (snapshot != null) {
                        snapshot.close();
                    }
                }
            }
        }
        return path;
    }


    /**
     * Copies the file at src into the disk entry for data and returns its committed path. Putting
     * the drawable in memory as well needs addToMemory and a bitmap under 1048576 bytes. For
     * example, a 512x512 ARGB_8888 bitmap is exactly 1048576 bytes, so it is not put in memory.
     */
    public String addFileToCache(String data, BitmapDrawable value, String src, boolean addToMemory, boolean needReset) {
        if (data == null) {
            return null;
        }
        String path = null;
        final String cacheKey = hashKeyForDisk(data);

        if (memoryCache != null && addToMemory) {
            if (getBitmapSize(value) < 1048576) {
                if (CountingBitmapDrawable.class.isInstance(value)) {
                    CountingBitmapDrawable old = (CountingBitmapDrawable) value;
                    old.updateUsage(true);
                }
                memoryCache.put(cacheKey, value);
            }
        }

        synchronized (diskCacheLock) {
            final String tag = "ImageCache";

            if (diskCache != null) {
                OutputStream out = null;
                CacheOutput output = null;
                DiskCache.DiskCacheSnapshot snapshot = null;
                DiskCache.DiskCacheEditor editor = null;
                try {
                    snapshot = diskCache.get(cacheKey);
                    // An existing non-empty entry is kept unless a reset is requested
                    if (snapshot == null || needReset || snapshot.getLength(0) == null
                            || snapshot.getLength(0).length() <= 0) {
                        if (snapshot != null) {
                            diskCache.remove(cacheKey);
                        }
                        editor = diskCache.edit(cacheKey);
                        if (editor != null) {
                            out = editor.newOutputStream(0);
                            // The wrapper is given the source file's size as reported by
                            // FileUtil.getFileSize.
                            output = DiskCacheUtil.wrapOutputStreamWithSize(out, FileUtil.getFileSize(src));
                            out = output.outputStream;
                            FileUtil.copyFileToStream(src, out);
                            // out is cleared after copying so the finally block does not close it;
                            // the wrapper is still recycled there, because output is checked
                            // separately.
                            out = null;
                            editor.commit();
                            DiskCache.DiskCacheEntry entry = editor.getEntry();
                            path = entry.getCleanFile(0).getPath();
                            LogUtil.verbose("ImageCache", "addBitmapToCache  data:", data, " path: ", path);
                        }
                    }
                } catch (IOException e) {
                    LogUtil.warn(tag, "addBitmapToCache - " + e);
                } catch (Exception e) {
                    LogUtil.warn(tag, "addBitmapToCache - " + e);
                } finally {
                    try {
                        if (out != null) {
                            out.close();
                        }
                        if (output != null) {
                            output.recycle();
                        }
                    } catch (IOException e) {
                    }
                    if (editor != null) {
                        editor.abortUnlessCommitted();
                    }
                    if (snapshot != null) {
                        snapshot.close();
                    }
                }
            }
        }
        return path;
    }

    /**
     * Looks only in memory, never on disk, and returns null unless needLow is set; LruCache.get
     * also marks the entry as recently used.
     */
    public BitmapDrawable getFromMemoryCache(String data, boolean needLow) {
        BitmapDrawable memValue = null;

        if (needLow) {
            final String cacheKey = hashKeyForDisk(data);

            if (memoryCache != null) {
                memValue = memoryCache.get(cacheKey);
            }
        }
        return memValue;
    }

    /**
     * Decodes the disk entry for data, or returns null. It first waits until no disk-cache
     * initialization is in progress, then holds the lock for the whole decode.
     */
    public Bitmap getBitmapFromDiskCache(String data) {
        final String tag = "ImageCache";

        final String cacheKey = hashKeyForDisk(data);
        Bitmap bitmap = null;
        synchronized (diskCacheLock) {
            // A loop rather than a single wait, so a wakeup while the flag is still set waits
            // again; interruptions are swallowed and waiting continues.
            while (diskCacheInitializing) {
                try {
                    diskCacheLock.wait();
                } catch (InterruptedException e) {
                }
            }
            try{
            boolean success = false;
            if (diskCache != null) {
                final DiskCache diskCacheRef = diskCache;
                final DiskCache.DiskCacheSnapshot snapshot = diskCacheRef.get(cacheKey);
                if (snapshot != null) {
                    // The stream source may be opened more than once. After closeStream clears
                    // currentSnapshot, the next openStream fetches a fresh snapshot by the same
                    // key.
                    bitmap = ImageResizer.decodeSampledBitmapFromStream(new ImageResizer.StreamSource() {
                        private InputStream inputStream;
                        private DiskCache.DiskCacheSnapshot currentSnapshot = snapshot;

                        @Override
                        public InputStream openStream() {
                            if (currentSnapshot == null) {
                                try {
                                    currentSnapshot = diskCacheRef.get(cacheKey);
                                } catch (IOException e) {
                                    LogUtil.logWithThrowable(Log.WARN, tag, "diskLruCache get "
                                            + cacheKey, e);
                                }
                            }
                            if (currentSnapshot != null) {
                                inputStream = DiskCacheUtil.wrapInputStream(currentSnapshot.getInputStream(0));
                            }
                            return inputStream;
                        }

                        @Override
                        public void closeStream() {
                            if (inputStream != null) {
                                try {
                                    inputStream.close();
                                } catch (IOException ioe) {
                                }
                                inputStream = null;
                            }
                            if (currentSnapshot != null) {
                                currentSnapshot.close();
                                currentSnapshot = null;
                            }
                        }

                    }, Integer.MAX_VALUE, Integer.MAX_VALUE, this);
                    // Set once a snapshot existed, even if decoding returned null, so the direct
                    // file fallback is then skipped.
                    success = true;
                }
            }
            // Reached when diskCache is null or has no snapshot for the key; it reads the file
            // named by the key in diskCacheDir directly.
            if (!success && cacheParams.diskCacheDir != null) {
                bitmap = getBitmapFromFile(cacheKey);
            }
        }catch(Exception e){
            // Any exception is logged, and whatever bitmap was set so far, possibly null, is
            // returned.
            LogUtil.warn(tag, "getBitmapFromDiskCache - ", e);
        }
        }

        return bitmap;
    }

    /**
     * Decodes the key's file if it exists, opening a fresh FileInputStream each time the decoder
     * asks for the stream. Decode exceptions are swallowed, and null is returned.
     */
    private Bitmap getBitmapFromFile(String cacheKey) throws IOException {
        File file = new File(getCacheFilePath(cacheKey));
        if (file.exists()) {
            FileInputStream in = null;
            try {
                return ImageResizer.decodeSampledBitmapFromStream(new ImageResizer.StreamSource() {
                    private InputStream inputStream;

                    @Override
                    public InputStream openStream() {
                        try {
                            inputStream = DiskCacheUtil.wrapInputStream(new FileInputStream(file));
                        } catch (FileNotFoundException e) {
                        }
                        return inputStream;
                    }

                    @Override
                    public void closeStream() {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                        }
                    }

                }, Integer.MAX_VALUE, Integer.MAX_VALUE, this);
            } catch (Exception ingore) {
            } finally {
                try {
                    if (in != null)
                        in.close();
                } catch (IOException e) {
                }
            }
        }
        return null;
    }

    /**
     * Maps a key to diskCacheDir/key.0, for example "abc" becomes "<diskCacheDir>/abc.0";
     * diskCacheDir must be non-null.
     */
    private String getCacheFilePath(String cacheKey) {
        StringBuffer sb = new StringBuffer(cacheKey);
        sb.append(".0");
        final File file = new File(cacheParams.diskCacheDir.getPath(), sb.toString());

        return file.getAbsolutePath();
    }

    /**
     * Null or empty data yields "", and data starting with "/" is returned unchanged as an
     * absolute path. Otherwise the cache file path is returned, or, with makeDir, the file that
     * DiskCacheUtil.prepareFile gives back, which is null when prepareFile returns null.
     */
    public String resolveFilePath(String data, boolean makeDir) {
        String path = "";
        if (TextUtils.isEmpty(data)) {
        } else if (data.startsWith("/")) {
            path = data;
        } else {
            final String cacheKey = hashKeyForDisk(data);
            path = getCacheFilePath(cacheKey);
            if (makeDir) {
                File file = DiskCacheUtil.prepareFile(data, new File(path));
                if (file != null) {
                    path = file.getAbsolutePath();
                } else {
                    path = null;
                }
            }
        }
        return path;
    }

    public String getFilePath(String data) {
        return resolveFilePath(data, false);
    }

    /**
     * Same file name as getCacheFilePath, but passed through prepareFile; exceptions, such as a
     * null diskCacheDir, are logged and null is returned.
     */
    public File getBitmapFile(String data) {
        File file = null;
        try {
            final String cacheKey = hashKeyForDisk(data);
            StringBuffer sb = new StringBuffer(cacheKey);
            sb.append(".0");
            file = DiskCacheUtil.prepareFile(data, new File(cacheParams.diskCacheDir.getPath(), sb.toString()));
        } catch (Exception e) {
            LogUtil.warn("ImageCache", "getBitmapFileFromDiskCache: ", data, e);
        }
        return file;
    }

    /**
     * Scans the soft references and drops those that were cleared or hold immutable bitmaps. It
     * removes and returns the first bitmap whose size matches the sampled target, or returns null.
     */
    public Bitmap getReusableBitmap(BitmapFactory.Options options) {
        if (reusableBitmaps != null && !reusableBitmaps.isEmpty()) {
            final Iterator<SoftReference<Bitmap>> iterator = reusableBitmaps.iterator();
            Bitmap item;

            while (iterator.hasNext()) {
                item = iterator.next().get();

                if (null != item && item.isMutable()) {
                    if (canReuseBitmap(item, options)) {
                        iterator.remove();
                        return item;
                    }
                } else {
                    iterator.remove();
                }
            }
        }

        return null;
    }

    /**
     * Order matters: evictAll runs onItemEvicted for every entry, which can add bitmaps to
     * reusableBitmaps, and the clear that follows empties them again.
     */
    public void clearMemoryCache() {
        if (memoryCache != null) {
            memoryCache.evictAll();
        }

        if (reusableBitmaps != null) {
            reusableBitmaps.clear();
        }
    }

    /**
     * Deletes the disk cache and reopens an empty one. Calling initDiskCache while holding
     * diskCacheLock works because Java monitors are reentrant. Nothing happens on disk if the
     * cache is null or closed.
     */
    public void clearCache() {
        LogUtil.debug("ImageCache", "clear image cache");
        clearMemoryCache();
        synchronized (diskCacheLock) {
            if (diskCache != null && !diskCache.isClosed()) {
                try {
                    diskCache.delete();
                } catch (Exception e) {
                    LogUtil.warn("ImageCache", "clearCache - " + e);
                }
                // Cleared first so that initDiskCache opens a new cache instead of reusing the
                // deleted instance.
                diskCache = null;
                initDiskCache();
            }
        }
    }

    public void flush() {
        synchronized (diskCacheLock) {
            if (diskCache != null) {
                try {
                    diskCache.flush();
                    LogUtil.debug("ImageCache", "Disk cache flushed");
                } catch (IOException e) {
                    LogUtil.warn("ImageCache", "flush - " + e);
                }
            }
        }
    }

    /**
     * diskCache is nulled only after a successful close; if close throws, the reference is kept.
     */
    public void close() {
        synchronized (diskCacheLock) {
            if (diskCache != null) {
                try {
                    if (!diskCache.isClosed()) {
                        diskCache.close();
                        diskCache = null;
                        LogUtil.debug("ImageCache", "Disk cache closed");
                    }
                } catch (IOException e) {
                    LogUtil.warn("ImageCache", "close - " + e);
                }
            }
        }
    }

    /**
     * setRetainInstance keeps this fragment instance across activity configuration changes.
     */
    public static class RetainFragment extends Fragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setRetainInstance(true);
        }
    }

    /**
     * Needs an exact size match after sampling, using integer division. For example, outWidth 1000
     * and outHeight 800 with inSampleSize 2 need a 500x400 candidate.
     */
    private static boolean canReuseBitmap(Bitmap candidate, BitmapFactory.Options targetOptions) {
        final int width = targetOptions.outWidth / targetOptions.inSampleSize;
        final int height = targetOptions.outHeight / targetOptions.inSampleSize;

        return candidate.getWidth() == width && candidate.getHeight() == height;
    }

    /**
     * The name is appended as-is to the path from FileUtil, so any separator must already be at
     * the end of that path.
     */
    private static File getDiskCacheDir(String uniqueName) {
        StringBuffer sb = new StringBuffer(FileUtil.getSubDirPath("imagecache"));
        sb.append(uniqueName);
        return new File(sb.toString());
    }

    /** The cache key of data, as the disk cache names its entry. */
    public static String getCacheKey(String data) {
        return hashKeyForDisk(data);
    }

    /**
     * Produces the MD5 digest of the key's default-charset bytes as hex. A null key maps to the
     * fixed "null_key". If digesting throws, it falls back to the decimal String.hashCode, which
     * can be negative.
     */
    public static String hashKeyForDisk(String key) {
        String cacheKey;
        if (key == null) {
            cacheKey = "null_key";
        } else {
            try {
                final MessageDigest digest = MessageDigest.getInstance("MD5");
                digest.update(key.getBytes());
                cacheKey = StringUtil3.bytesToHexString(digest.digest());
            } catch (Throwable e) {
                cacheKey = String.valueOf(key.hashCode());
            }
        }
        return cacheKey;
    }

    /**
     * Before KitKat the size is rowBytes times height, for example 400 * 100 = 40000 bytes for a
     * 100x100 ARGB_8888 bitmap; from KitKat it is getByteCount. value must be non-null.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    public static int getBitmapSize(BitmapDrawable value) {
        Bitmap bitmap = value.getBitmap();

        if (!SdkUtils.isKitKatOrLater()) {
            int rowBytes = bitmap.getRowBytes();
            int  byteCount = rowBytes * bitmap.getHeight();
            return  byteCount;
        }
        return  bitmap.getByteCount();
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static long getUsableSpace(File path) {
        if (SdkUtils.isGingerbreadOrLater()) {
            return path.getUsableSpace();
        }
        final StatFs stats = new StatFs(path.getPath());
        // Both factors are cast to long before multiplying, because for example 4096 * 1000000 =
        // 4096000000 exceeds the int range.
        return (long) stats.getBlockSize() * (long) stats.getAvailableBlocks();
    }

    /**
     * Returns the live reference without taking diskCacheLock; it may be null or closed.
     */
    public DiskCache getDiskCache() {
        return diskCache;
    }

    /**
     * Removes the base key and one key per sample size, formed as fileId + "/" + size (for example
     * "abc/2"), from memory and from disk files. res only reflects the last file deletion. It
     * returns true without doing anything when fileId is empty or the memory cache is disabled,
     * and false on any Throwable.
     */
    public boolean deleteImage(String fileId) {
        try {
            boolean res = true;
            if (!TextUtils.isEmpty(fileId) && memoryCache != null) {
                String cacheKey = hashKeyForDisk(fileId);
                memoryCache.remove(cacheKey);
                res = FileUtil.deleteFile(getCacheFilePath(cacheKey));
                for (int sampleSize : ImageResizer.sampleSizes) {
                    cacheKey = hashKeyForDisk(fileId + "/" + sampleSize);
                    memoryCache.remove(cacheKey);
                    res = FileUtil.deleteFile(getCacheFilePath(cacheKey));
                }
            }
            return res;
        } catch (Throwable e) {
            Log.w("ImageCache", "deleteImageByFileId fileid: " + fileId, e);
        }
        return false;
    }
}
