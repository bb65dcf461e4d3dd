/*
 * Stores byte arrays in a size-limited disk cache, keyed by the MD5 hex of a string, and returns
 * the on-disk path of each entry. initDiskCache opens the cache with a size taken from
 * CacheParams, capped by free space. add, lookup, clear, flush and close then all work under one
 * lock. Lookups return null at once if they see initialization in progress. Otherwise they wait
 * until initDiskCache has finished. clearCache deletes the store and opens a fresh one, while
 * close leaves it unopened until initDiskCache runs again.
 */
package com.tencent.wework.common.cache;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.os.StatFs;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.tencent.wework.common.utils.FileUtil;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import unnamed.CacheOutput;
import unnamed.DiskCache;
import unnamed.DiskCacheUtil;
import unnamed.LogUtil;
import unnamed.SdkUtils;
import unnamed.SdCardUtil;
import unnamed.StringUtil3;

public class FileCache {

	private CacheParams cacheParams;

	private DiskCache diskCache;
	/**
	 * Guards diskCache and serves as the monitor that lookups wait on while initialization runs.
	 */
	private final Object lock = new Object();
	private boolean diskCacheStarting = false;

	public FileCache(CacheParams cacheParams) {
		super();
		applyParams(cacheParams);
	}

	private void applyParams(CacheParams cacheParams) {
		this.cacheParams = cacheParams;
		// initOnCreate defaults to false, so in that case the cache opens only when initDiskCache
		// is called.
		if (cacheParams.initOnCreate)
			initDiskCache();
	}

	public void initDiskCache() {
		// Set up disk cache
		synchronized (lock) {
			diskCacheStarting = true;
			try {
				// Opens only when there is no cache or it was closed, so repeat calls on an open
				// cache do nothing.
				if ((diskCache == null) || diskCache.isClosed()) {
					File diskCacheDir = cacheParams.diskCacheDir;
					if (cacheParams.diskCacheEnabled && (diskCacheDir != null)) {
						if (!diskCacheDir.exists())
							diskCacheDir.mkdirs();

						try {
							long sdcardUsableSpace = SdCardUtil.getSdCardAvailableSize();
							long usableSpace = getUsableSpace(diskCacheDir);
							LogUtil.debug("FileCache", "usableSpace: ", usableSpace, " mCacheParams.diskCacheSize: ", cacheParams.diskCacheSize, "  sdcardUsableSpace: ", sdcardUsableSpace, " diskCacheDir: ",
									diskCacheDir);

							// SD卡上的剩余空间，大于限定的缓存空间，以限定大小为缓存空间
							if (usableSpace > cacheParams.diskCacheSize) {
								LogUtil.debug("FileCache", "Disk cache initialize");
								diskCache = DiskCache.open(diskCacheDir, 1, 1, cacheParams.diskCacheSize);
							}
							// SD卡上的剩余空间，小于限定的缓存空间，以剩余空间的一半为缓存
							else {
								long freeCacheSize = usableSpace / 2;
								if (freeCacheSize > 0) {
									diskCache = DiskCache.open(diskCacheDir, 1, 1, freeCacheSize);
								}
								else {
									LogUtil.warn("FileCache", "Disk cache init failed: usableSpace=" + usableSpace + " sdcardUsableSpace=" + sdcardUsableSpace + " cacheDir="
											+ cacheParams.diskCacheSize);
								}
							}
						}
						catch (Exception e) {
							// Clearing the directory makes later initDiskCache calls skip opening
							// and disables the file fallback in getFilePathFromSnapshot.
							cacheParams.diskCacheDir = null;
							LogUtil.warn("FileCache", "initDiskCache - " + e);
						}
					}
				}
			}
			catch (Throwable e) {
				return;
			}
			finally {
				// Runs even on the early return, so waiters in getFilePathWithUniqueKey are always
				// released.
				diskCacheStarting = false;
				lock.notifyAll();
			}
		}
	}

	/**
	 * Returns the committed file's path, or null when data or output is null, the cache is not
	 * open, any step fails, or an entry exists and overwrite is false. In that last case the
	 * existing path is not returned.
	 */
	public String addBitmapToCache(String data, byte[] output, boolean overwrite) {
		String cachedFilePath = null;
		if ((null != data) && (null != output)) {
			final String key = hashKeyForDisk(data);

			// Add to disk cache
			synchronized (lock) {
				if (diskCache != null) {
					DiskCache.DiskCacheSnapshot snapshot = null;
					CacheOutput out = null;
					OutputStream os = null;
					DiskCache.DiskCacheEditor editor = null;
					try {
						snapshot = diskCache.get(key);
						if ((snapshot == null) || overwrite) {
							// With overwrite set, the old entry is removed before a new edit is
							// opened.
							if (snapshot != null)
								diskCache.remove(key);

							editor = diskCache.edit(key);
							if (editor != null) {
								out = DiskCacheUtil.createOutput(editor.newOutput(0), output.length);
								os = out.stream;

								os.write(output);
								editor.commit();
								// The path is read only after commit, so it names the finished
								// file.
								cachedFilePath = editor.getEntry().getCleanFile(0).getPath();
								LogUtil.verbose("FileCache", "addBitmapToCache  data:", data, " path: ", cachedFilePath);
							}
						}
					}
					catch (final IOException e) {
						LogUtil.warn("FileCache", "addBitmapToCache - " + e);
					}
					catch (Exception ex) {
						LogUtil.warn("FileCache", "addBitmapToCache - " + ex);
					}
					finally {
						try {
							if (os != null) {
								os.close();
								out.recycle();
							}
						}
						catch (IOException e) {
						}
						if (editor != null) {
							// Discards a partly written entry when an exception skipped commit.
							editor.abortUnlessCommitted();
						}
						if (snapshot != null)
							snapshot.close();
					}
				}
			}
		}

		return cachedFilePath;
	}

	public String getFilePath(String data) {
		return getFilePathWithUniqueKey(data, false);
	}

	public String getFilePathWithUniqueKey(String data, boolean hasUniqueKey) {
		final String key = hashKeyForDisk(data);
		String cachedFilePath = null;

		// The flag is read without the lock, so a lookup that sees initialization in progress
		// returns null at once instead of waiting.
		if (diskCacheStarting) {
			LogUtil.warn("FileCache", "getFilePathFromDiskCache mDiskCacheStarting", data);
		}
		else {
			synchronized (lock) {
				// Wait while the disk cache is starting
				while (diskCacheStarting) {
					try {
						lock.wait();
					}
					catch (InterruptedException e) {
					}
				}
				if (diskCache != null) {
					cachedFilePath = getFilePathFromSnapshot(key);
					if (hasUniqueKey) {
						// When hasUniqueKey is set, the path found is passed through
						// DiskCacheUtil.getUniqueFilePath with the cache name and the original
						// string.
						cachedFilePath = DiskCacheUtil.getUniqueFilePath(cacheParams.cacheName, data, cachedFilePath);
					}
				}
			}
		}
		return cachedFilePath;
	}

    private String getFilePathFromSnapshot(String key) {
        String cachedFilePath = null;
        DiskCache.DiskCacheSnapshot snapshot = null;
        try {
            snapshot = diskCache.get(key);
        } catch (IOException e) {
            LogUtil.logWithThrowable(Log.WARN, "FileCache", "getFilePathFromDiskCache", e);
        }

        if (snapshot != null) {
            // Takes the path of entry index 0, then closes the snapshot. Only the path string
            // leaves this method.
            cachedFilePath = snapshot.getFile(0).getPath();
            snapshot.close();

            Log.v("FileCache", "getFilePathFromDiskCache snapshot is not null");
        } else {
            if (cacheParams.diskCacheDir != null) {
                // Without a snapshot, it falls back to a file named key + ".0" in the cache
                // directory, returned only if it exists (key "abc" gives "abc.0").
                StringBuffer nameBuffer = new StringBuffer(key).append(".").append(0);
                File file = new File(cacheParams.diskCacheDir.getPath(), nameBuffer.toString());
                if (file.exists()) {
                    cachedFilePath = file.getPath();
                }

                LogUtil.log(Log.VERBOSE, "FileCache", "getFilePathFromDiskCache file: " + file.getPath() + " file.exists(): " + file.exists());
            }
        }

        return cachedFilePath;
    }

    /**
     * Acts only on an open cache: it deletes the whole store, then reopens a fresh one through
     * initDiskCache under the same lock.
     */
    public void clearCache() {
		LogUtil.debug("FileCache", "clear image cache");
		synchronized (lock) {
			if ((diskCache != null) && !diskCache.isClosed()) {
				try {
					diskCache.delete();
				}
				catch (Exception e) {
					LogUtil.warn("FileCache", "clearCache - " + e);
				}
				diskCache = null;
				initDiskCache();
			}
		}
	}

	public void flush() {
		synchronized (lock) {
			if (diskCache != null) {
				try {
					diskCache.flush();
					LogUtil.debug("FileCache", "Disk cache flushed");
				}
				catch (IOException e) {
					LogUtil.warn("FileCache", "flush - " + e);
				}
			}
		}
	}

	public void close() {
		synchronized (lock) {
			if (diskCache != null) {
				try {
					if (!diskCache.isClosed()) {
						diskCache.close();
						// After closing, adds and lookups return null until initDiskCache opens
						// the cache again.
						diskCache = null;
						LogUtil.debug("FileCache", "Disk cache closed");
					}
				}
				catch (IOException e) {
					LogUtil.warn("FileCache", "close - " + e);
				}
			}
		}
	}

	public static class CacheParams {

		public String cacheName;
		public File diskCacheDir;
		/**
		 * 10 MiB, that is 10,485,760 bytes, used when free space allows.
		 */
		public int diskCacheSize = 10 * 1024 * 1024;
		public boolean diskCacheEnabled = true;
		public boolean initOnCreate = false;

		public CacheParams() {
		}

		public CacheParams(String diskCacheDirectoryName) {
			// The directory name serves both as the cache folder under "filecache" and as
			// cacheName for unique paths.
			diskCacheDir = getCacheFile(diskCacheDirectoryName);
			cacheName = diskCacheDirectoryName;
			LogUtil.debug("diskCacheDirectoryName", diskCacheDir);
		}
	}

	public static class RetainFragment extends Fragment {

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// A retained fragment keeps its instance across configuration changes.
			setRetainInstance(true);
		}
	}

	public static File getCacheFile(String uniqueName) {
		// uniqueName is appended directly to the subdirectory path, with no separator added here.
		StringBuffer pathBuf = new StringBuffer(FileUtil.getSubDirPath("filecache")).append(uniqueName);
		return new File(pathBuf.toString());
	}

	/**
	 * Hashes the platform-default-charset bytes with MD5 and returns them as a hex string. If MD5
	 * is unavailable, it falls back to the decimal String.hashCode.
	 */
	public static String hashKeyForDisk(String key) {
		String cacheKey;
		try {
			final MessageDigest mDigest = MessageDigest.getInstance("MD5");
			mDigest.update(key.getBytes());
			cacheKey = StringUtil3.bytesToHexString(mDigest.digest());
		}
		catch (NoSuchAlgorithmException e) {
			cacheKey = String.valueOf(key.hashCode());
		}
		return cacheKey;
	}

	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public static long getUsableSpace(File path) {
		if (SdkUtils.isGingerbreadOrLater()) {
			return path.getUsableSpace();
		}
		final StatFs stats = new StatFs(path.getPath());
		// Both factors are widened to long before multiplying, because 4096-byte blocks times
		// 1,000,000 blocks (4,096,000,000) would overflow an int.
		return (long) stats.getBlockSize() * (long) stats.getAvailableBlocks();
	}
}
