/*
 * Loads custom emoji files and starts their decoding, trying a file already on local storage and
 * then the inherited disk cache before downloading. loadEmoji and preloadEmoji resolve the file
 * through the inherited loadFile. On a cache miss the base class's background task calls
 * fetchData, which downloads either by file id through the transfer engine or by URL over HTTP.
 * Both download paths pass the bytes to decodeAfterDownload. pendingEmojis and pendingCallbacks,
 * keyed by file id or URL, gather the requests made while one load is in flight so that a single
 * decode result reaches all of them.
 */
package unnamed;

import android.text.TextUtils;

import com.tencent.pb.emoji.storage.EmojiInfo;
import com.tencent.wework.common.cache.FileCache;
import com.zhengwu.wuhan.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 自定义表情加载管理器
 */
public class EmojiCacheManager extends EmojiFileLoader {

	/**
	 * Volatile so that the double-checked locking in getInstance never hands out a reference to a
	 * half-built object.
	 */
	private static volatile EmojiCacheManager instance = null;

	/**
	 * A URL is present here only while a processDownload for it is running. Every read and write
	 * synchronizes on the map itself.
	 */
	private HashMap<String, AtomicReference<HttpConnection>> activeDownloads = new HashMap<String, AtomicReference<HttpConnection>>();

	/**
	 * Callers waiting per key. The entry is removed once the decode result is delivered, after a
	 * failed load, or when loadFile finds the file already cached.
	 */
	private HashMap<String, ArrayList<EmojiLoadCallback>> pendingCallbacks = new HashMap<String, ArrayList<EmojiLoadCallback>>();
	/**
	 * Emoji infos waiting per key. decodeAfterDownload decodes only the first one and copies its
	 * frames to all of them.
	 */
	private HashMap<String, ArrayList<EmojiInfo>> pendingEmojis = new HashMap<String, ArrayList<EmojiInfo>>();

	protected EmojiCacheManager(FileCache.CacheParams cacheParams) {
		super(cacheParams);
	}

	public static EmojiCacheManager getInstance() {
		if (instance == null) {
			synchronized (EmojiCacheManager.class) {
				if (instance == null) {
					// The argument is null because the base class builds its cache config itself
					// and never reads the parameter.
					instance = new EmojiCacheManager(null);
				}
			}
		}
		
		return instance;
	}

	public boolean isEmojiCached(String url) {
		return super.isFileCached(url);
	}

	/**
	 * Warms an emoji without a callback. Static pictures go to the image cache engine, and GIFs
	 * are queued for decoding. Nothing is added to the pending maps, so decodeAfterDownload finds
	 * this info only if loadEmoji registered the same key.
	 */
	public void preloadEmoji(final EmojiInfo emojiInfo) {
		if ((emojiInfo == null) || emojiInfo.isDecoded()) {
			return;
		}

		if (!emojiInfo.isGif()) {
			LogUtil.debug("EmojiFile", "preloadEmojiFile loading static pic", emojiInfo.getEmoUrl());
			ImageCacheEngine.getInstance().getDrawable(emojiInfo.getEmoUrl(), 3, null);
			return;
		} 

		String fullFormatedPath = emojiInfo.getFullFormatedPath();
		if (new File(fullFormatedPath).exists()) {
			LogUtil.debug("EmojiFile", "preloadEmojiFile loading task file local to decode direct", fullFormatedPath);
			EmojiManager.getCustomEmojiStore().enqueueDecode(emojiInfo, AppUtils.appContext, fullFormatedPath, null);
			return;
		}

		String fileId = emojiInfo.getFileId();

		// Unlike loadEmoji, there is no fallback to the emoji URL, so a blank file id preloads
		// nothing.
		if (StringUtils2.isBlankOrNull(fileId)) {
			return;
		}

		// On a cache hit the path comes back at once; otherwise the result is null and the
		// callback queues the decode after the download.
		String filePath = super.loadFile(null, fileId, emojiInfo.getAeskey(), new ResultCallback() {

			@Override
			public void onValue(String key, String value) {
				LogUtil.debug("EmojiFile", "preloadEmojiFile loading task callback key:", key, " path:", value, emojiInfo.isGif());

				if ((!StringUtils2.isBlankOrNull(value)) && (emojiInfo.isGif())) {
					EmojiManager.getCustomEmojiStore().enqueueDecode(emojiInfo, AppUtils.appContext, value, null);
				}

			}
		});

		if (!StringUtils2.isBlankOrNull(filePath)) {
			LogUtil.debug("EmojiFile", "preloadEmojiFile loading task", R.id.url, filePath);
			EmojiManager.getCustomEmojiStore().enqueueDecode(emojiInfo, AppUtils.appContext, filePath, null);
			
			return;
		}
	}

	/**
	 * 载入自定义表情包
	 * 
	 * @param info
	 * @param emojiLoadCallback
	 */
	public void loadEmoji(EmojiInfo info, EmojiLoadCallback emojiLoadCallback) {

		if (info == null) {
			return;
		}

		LogUtil.debug("EmojiFile", "loadEmojiFile info.getMd5()", info.getMd5(), "info.isDecoded()", info.isDecoded());

		// An already decoded emoji is reported at once with reqOnly true, and no file work is
		// done.
		if (info.isDecoded()) {
			if (emojiLoadCallback != null) {
				emojiLoadCallback.onLoaded(info, true);
			}

			return;
		}

		String fullFormatedPath = info.getFullFormatedPath();
		if (new File(fullFormatedPath).exists()) {
			LogUtil.debug("EmojiFile", "loadEmojiFile loading task file local to decode direct", fullFormatedPath);
			// 直接解码
			EmojiManager.getCustomEmojiStore().enqueueDecode(info, AppUtils.appContext, fullFormatedPath, emojiLoadCallback);
			return;
		}

		// The emoji URL is used only when the file id is empty. Because the key is passed as
		// loadFile's fileId, fileIdMode is set, so even a URL key is downloaded through
		// downloadEmoji.
		String fileId = TextUtils.isEmpty(info.getFileId()) ? info.getEmoUrl() : info.getFileId();

		if (StringUtils2.isBlankOrNull(fileId)) {
			LogUtil.warn("EmojiFile", "loadEmojiFile loading task null fileId");

			return;
		}

		// The info is registered before loadFile runs, so decodeAfterDownload can find it when the
		// download ends.
		ArrayList<EmojiInfo> emos = pendingEmojis.get(fileId);
		if (emos == null) {
			emos = new ArrayList<EmojiInfo>();
			pendingEmojis.put(fileId, emos);
		}

		emos.add(info);

		if (emojiLoadCallback != null) {
			ArrayList<EmojiLoadCallback> callbacks = pendingCallbacks.get(fileId);
			// An existing list means an earlier call already started this load, so the callback
			// only waits. A call with a null callback skips this early return and calls loadFile
			// again.
			if (callbacks != null) {
				callbacks.add(emojiLoadCallback);

				return;
			}

			callbacks = new ArrayList<EmojiLoadCallback>();
			pendingCallbacks.put(fileId, callbacks);
			callbacks.add(emojiLoadCallback);
		}

		// On a cache miss, callers are reached through fetchData, then decodeAfterDownload, then
		// the pending callbacks. A failed download drops the pending entries, so a later load
		// starts it again.
		String filePath = super.loadFile(null, fileId, info.getAeskey(), new ResultCallback() {

			@Override
			public void onValue(String key, String path) {
				if (StringUtils2.isBlankOrNull(path)) {
					pendingCallbacks.remove(key);
					pendingEmojis.remove(key);
				}
			}
		});

		// On a cache hit the decode is queued with this caller's callback, and the pending entries
		// for the key are cleared.
		if (!StringUtils2.isBlankOrNull(filePath)) {
			LogUtil.debug("EmojiFile", "loadEmojiFile loading task", R.id.url, filePath);
			EmojiManager.getCustomEmojiStore().enqueueDecode(info, AppUtils.appContext, filePath, emojiLoadCallback);
			pendingCallbacks.remove(fileId);
			pendingEmojis.remove(fileId);
			
			return;
		}

		return;
	}

	/**
	 * Runs on the load task's background thread. fileIdMode holds the value set by the most recent
	 * loadFile call.
	 */
	@Override
	protected byte[] fetchData(String url, byte[] aesKey) {
		if (fileIdMode) {
			return downloadEmoji(url, aesKey);
		}

		return processDownload(url);
	}

	/**
	 * Blocks the background thread on the latch until the transfer engine reports completion, then
	 * reads the whole temp file.
	 */
	private byte[] downloadEmoji(final String fileId, final byte[] aesKey) {
		byte[] result = null;

		// The temp path is the image cache key plus ".temp"; for example, key k gives the file
		// "k.temp".
		final String cacheKey = ImageCacheEngine.getInstance().getImageCache().getCacheKey(String.valueOf(fileId));
		final String tmpFile = cacheKey + ".temp";
		// The size type is parsed from the id, and stripSizeSuffix passes the id on without it.
		final int outType = ImageResizer.parseSizeType(String.valueOf(fileId));

		final CountDownLatch latch = new CountDownLatch(1);
		ThreadUtil.runInBackground(new Runnable() {

			@Override
			public void run() {
				FileTransferEngine.getInstance().startFileDownload(ImageResizer.stripSizeSuffix(String.valueOf(fileId)), outType, 0L, tmpFile, aesKey, null, null, null,
						new FileTransferEngine.DownloadCallback() {

							@Override
							public void onProgressChanged(String key, int progress, int total) {
							}

							@Override
							public void onDownloadCompleted(String key, int resultCode) {
								// The latch is counted down whatever the result code. A failed
								// transfer then shows up when the temp file is opened, which
								// throws and leads to null.
								latch.countDown();
							}
						});
			}
		});

		try {
			latch.await();

			InputStream is = new FileInputStream(tmpFile);

			try {
				result = new byte[is.available()];
				is.read(result);
			} finally {
				is.close();
			}

			// Decoding starts here, before the task writes the bytes to the disk cache.
			decodeAfterDownload(result, fileId);

		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}

		return result;
	}

	/**
	 * The bytes are returned only on HTTP 200. The finally block releases the connection and
	 * unregisters the URL registered by this call on every return path.
	 */
	private byte[] processDownload(String url) {
		AtomicReference<HttpConnection> connectionRef = null;
		HttpConnection conn = null;

		try {
			synchronized (activeDownloads) {
				// Only the first caller for a URL registers. A concurrent caller returns null, so
				// its task reports failure to its callback.
				if (activeDownloads.get(url) == null) {
					connectionRef = new AtomicReference<HttpConnection>();
					activeDownloads.put(url, connectionRef);
				}
			}

			// 同一地址已有下载记录
			if (connectionRef == null) {
				return null;
			}

			conn = HttpClientManager.getInstance().acquire(url);

			if (conn != null) {
				connectionRef.set(conn);

				conn.connect();
				int status = conn.getResponseCode();

				if (200 == status) {
					byte[] data = conn.getResponseData();
					if (data != null && data.length > 0) {
						Logger.d("NETFLOW", "NETFLOW emoji download length :", data.length);
					}
					decodeAfterDownload(data, url);

					return data;
				} else {
					LogUtil.warn("EmojiFile", "loadEmojiFile loading task processDownload err", url, status);
				}
			} else {
				LogUtil.warn("EmojiFile", "loadEmojiFile processDownload no httpUril", url);
			}
		} catch (Throwable t) {
			LogUtil.warn("EmojiFile", "processDownload", t);
		} finally {
			HttpClientManager.getInstance().release(conn);
			if (connectionRef != null) {
				synchronized (activeDownloads) {
					activeDownloads.remove(url);
				}
			}
		}

		return null;
	}

	/**
	 * 下载完成后遇到动态表情，立刻往编码器喂数据
	 * 
	 * @param data
	 * @param url
	 */
	private void decodeAfterDownload(byte[] data, final String url) {
		final ArrayList<EmojiInfo> emojis = pendingEmojis.get(url);
		EmojiInfo info = null;
		if (emojis != null) {
			info = emojis.get(0);
		}

		if ((info != null) && info.isGif()) {
			LogUtil.warn("EmojiFile", "loadEmojiFile after download to decode direct", url);
			EmojiManager.getCustomEmojiStore().tryToAsyncDecode(info, AppUtils.appContext, data, new EmojiLoadCallback() {

				@Override
				public void onLoaded(EmojiInfo info, boolean reqOnly) {
					// A null info means the decode failed; the waiting callbacks still receive
					// null.
					if (info == null) {
						LogUtil.warn("EmojiFile", "loadEmojiFile after download to decode return null");
					} else {
						for (EmojiInfo emoji : emojis) {
							emoji.setFramesInfo(info.getFramesInfo());
						}
					}

					pendingEmojis.remove(url);

					ArrayList<EmojiLoadCallback> callbacks = pendingCallbacks.get(url);
					if (callbacks != null) {
						for (EmojiLoadCallback callback : callbacks) {
							callback.onLoaded(info, reqOnly);
						}
					}

					pendingCallbacks.remove(url);
				}
			});
		}
	}
}
