/*
 * Resolves files through a shared disk cache and fetches missing ones on background tasks.
 * loadFile returns a cached path at once or starts a FileLoadTask. That task waits while paused,
 * calls the fetchData hook, writes the bytes to the cache and reports the path through
 * ResultCallback. The disk cache is static and created by the first loader. CacheOpTask
 * initializes it off the calling thread and also runs clear, flush and close.
 */
package unnamed;

import android.content.res.Resources;
import android.text.TextUtils;

import com.tencent.wework.common.cache.FileCache;
import android.os.AsyncTask;

/**
 * 自定义表情加载器
 */
public class EmojiFileLoader {

	/**
	 * Shared by every loader. After closeDiskCache sets it to null, lookups find nothing and every
	 * load downloads.
	 */
	private static FileCache diskCache;
	private boolean exitTasksEarly = false;
	/**
	 * While true, load tasks block on pauseLock before fetching; a notifyAll on that lock lets
	 * them recheck the flag.
	 */
	protected boolean paused = false;
	/**
	 * Shared instance state, written by each loadFile call and read later by fetchData on a
	 * background thread.
	 */
	protected boolean fileIdMode = false;

	protected Resources mResources;
	
	private final Object pauseLock = new Object();
	private final Object writeLock = new Object();

	protected EmojiFileLoader(FileCache.CacheParams cacheParams) {
		mResources = AppUtils.appContext.getResources();
		
		// The cacheParams argument is not used; initCache always builds its config with
		// createCacheConfig.
		initCache(cacheParams);
	}


	/**
	 * 同步读取缓存啊
	 * 
	 * @param key 文件URL
	 */
	public boolean isFileCached(String key) {
		String filePath = null;

		if (key != null) {
			if (diskCache != null) {
				filePath = diskCache.getFilePath(key);
			}

			if ((filePath != null) && (filePath.length() > 0)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * 通用处理文件下载
	 * 
	 * 如果缓存有，则会同步返回；否则需要异步获取
	 * 
	 * @param urlDownload
	 *            下载链接
	 * @param fileId
	 *            全局唯一标识符
	 * @param resultCallback
	 */
	public String loadFile(String urlDownload, String fileId, byte[] aesKey, ResultCallback resultCallback) {
		LogUtil.debug("EmojiFile", "loadFile url: ", urlDownload, " fileid:", fileId);

		// A non-empty fileId replaces the URL as both cache key and download key; for example,
		// loadFile(u, "abc", ...) looks up and fetches "abc".
		if(!TextUtils.isEmpty(fileId)) {
			urlDownload = fileId;
		}
		
		if (urlDownload == null) {
			return null;
		}

		String filePath = null;

		fileIdMode = !TextUtils.isEmpty(fileId);

		// 1. Read from disk cache
		if (diskCache != null) {
			filePath = diskCache.getFilePathWithUniqueKey(urlDownload, true);
		}
		/**
		 * 如果在缓存找不到，则执行异步下载
		 */
		if ((filePath == null) || (filePath.length() <= 0)) {
			// Each miss starts its own task with no deduplication here. The null return tells the
			// caller to wait for the callback.
			FileLoadTask fileLoadTask = new FileLoadTask(resultCallback);
			fileLoadTask.aesKey = aesKey;
			fileLoadTask.execute(urlDownload);
			filePath = null;
		}

		return filePath;
	}

	/**
	 * 初始化磁盘存储缓存
	 * 
	 * @param cacheParams
	 */
	private void initCache(FileCache.CacheParams cacheParams) {
		// Only the first loader creates the cache; initDiskCache then runs on a background task.
		if (diskCache == null) {
			diskCache = new FileCache(createCacheConfig());
			CacheOpTask cacheOpTask = new CacheOpTask();
			cacheOpTask.execute(CacheOpTask.OP_INIT_CACHE);
		}
	}

	private static FileCache.CacheParams createCacheConfig() {
		FileCache.CacheParams cacheParams = new FileCache.CacheParams("emojimsg");
		cacheParams.diskCacheEnabled = true;
		// 10 * 1024 * 1024 = 10,485,760 bytes.
		cacheParams.diskCacheSize = 10 * 1024 * 1024;

		return cacheParams;
	}

	/**
	 * The base hook returns null, so the task saves nothing and reports a null path.
	 */
	protected byte[] fetchData(String url, byte[] aesKey) {
		return null;
	}

	protected void initDiskCacheInternal() {
		if (diskCache != null) {
			try {
				diskCache.initDiskCache();
			} catch (Exception e) {
				LogUtil.warn("EmojiFile", "ImageWorker:initDiskCacheInternal:", e);
			}
		}
	}

	protected void clearDiskCache() {
		if (diskCache != null) {
			diskCache.clearCache();
		}
	}

	protected void flushDiskCache() {
		if (diskCache != null) {
			diskCache.flush();
		}
	}

	protected void closeDiskCache() {
		if (diskCache != null) {
			diskCache.close();
			diskCache = null;
		}
	}

	/**
	 * Told the file path once an asynchronous load ends: key is the URL or file id, value the
	 * cached path, or null when the download failed.
	 */
	public interface ResultCallback {
		void onValue(String key, String value);
	}

	/**
	 * 异步下载文件
	 */
	class FileLoadTask extends AsyncTask<String, Void, String> {

		/**
		 * Set by loadFile after construction and before execute, then passed to fetchData.
		 */
		public byte[] aesKey;
		private final ResultCallback callback;
		/**
		 * The key being loaded, stored in doInBackground so onPostExecute can pass it to the
		 * callback.
		 */
		private String data;

		public FileLoadTask(ResultCallback callback) {
			this.callback = callback;
		}

		@Override
		protected String doInBackground(String... params) {
			try {
				synchronized (pauseLock) {
					// The loop rechecks after each wake, so a task leaves only when unpaused or
					// cancelled.
					while (paused && !isCancelled()) {
						try {
							pauseLock.wait();
						} catch (Exception e) {
							LogUtil.warn("EmojiFile", "doInBackground :", e);
						}
					}
				}

				data = params[0];

				byte[] value = fetchData(data, aesKey);

				String result = null;

				// Serializes cache writes across concurrent load tasks.
				synchronized (writeLock) {
					if (value != null) {
						// Write data to disk cache
						result = saveToDisk(data, value);
					}
				}

				return result;
			} catch (Throwable t) {
				LogUtil.warn("dev", t);
			}

			return null;
		}

		private String saveToDisk(String data, byte[] value) {
			String decriptPath = null;
			if (value != null && diskCache != null) {
				String uri = diskCache.addBitmapToCache(data, value, false);
				// The returned path comes from a fresh lookup of the key, not from the uri
				// returned by the add.
				decriptPath = diskCache.getFilePathWithUniqueKey(data, true);

				LogUtil.verbose("EmojiFile", "saveDataToDisk uri: " + uri + ", value: " + value + ", decriptPath: "
						+ decriptPath);
			}
			return decriptPath;
		}

		@Override
		protected void onPostExecute(String value) {
			// Cancellation or exitTasksEarly turns the result into null, so the callback sees a
			// failure.
			if (isCancelled() || exitTasksEarly) {
				value = null;

				LogUtil.warn("EmojiFile", "onPostExecute isCancelled() or mExitTasksEarly: ", exitTasksEarly);
			}

			if (callback != null) {
				callback.onValue(data, value);
			}
		}

		/**
		 * Called when the processing is canceled by another thread
		 */
		@Override
		protected void onCancelled(String value) {
			super.onCancelled(value);

			try {
				synchronized (pauseLock) {
					// Wakes any tasks blocked on the pause lock so they can see cancellation.
					pauseLock.notifyAll();
				}
			} catch (Exception e) {
				LogUtil.warn("EmojiFile", "onCancelled" + e.getMessage());
			}
		}
	}

	public class CacheOpTask extends AsyncTask<Object, Void, Void> {

		protected static final int OP_INIT_CACHE = 1;
		protected static final int OP_CLEAR_CACHE = 0;
		protected static final int OP_FLUSH_CACHE = 2;
		protected static final int OP_CLOSE_CACHE = 3;

		protected CacheOpTask() {
		}

		@Override
		protected Void doInBackground(Object... params) {

			// params[0] must be an Integer; an unknown code does nothing.
			switch ((Integer) params[0]) {
			case OP_CLEAR_CACHE:
				clearDiskCache();
				break;
			case OP_INIT_CACHE:
				initDiskCacheInternal();
				break;
			case OP_FLUSH_CACHE:
				flushDiskCache();
				break;
			case OP_CLOSE_CACHE:
				closeDiskCache();
				break;
			default:
				break;
			}
			return null;
		}
	}
}
