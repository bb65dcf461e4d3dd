/*
 * A single shared instance extends ImageResizer to turn contact photo keys into cache keys and to
 * produce the bitmaps for them. resolveKey gives http URLs a size suffix. processBitmap decodes
 * only absolute file paths on the device. downloadBitmap fetches the key over HTTP when the
 * network is up, and getSecondaryBitmap reads bytes from contact storage or an android.resource
 * URI. addBitmapToCache also stores a scaled copy of any bitmap larger than getMaxImageSize.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.util.LruCache;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.utils.NetworkUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

@Deprecated
public class ContactPhotoEngine extends ImageResizer {

	/**
	 * Volatile so that the unlocked null check in getInstance never sees a half-built engine.
	 */
	private static volatile ContactPhotoEngine sInstance = null;
	private static LruCache<String, JSONObject> jsonCache = new LruCache<>(1024);
	private Set<String> failedUrls = new HashSet<>();

	protected ContactPhotoEngine(String cacheDir) {
		super(cacheDir);
	}

	/**
	 * Double-checked locking: only the first caller takes the class lock, and every caller gets
	 * the same engine built over the "contactphoto" cache directory.
	 */
	public static ContactPhotoEngine getInstance() {
		if (sInstance == null) {
			synchronized (ContactPhotoEngine.class) {
				if (sInstance == null) {
					sInstance = new ContactPhotoEngine("contactphoto");
				}
			}
		}
		return sInstance;
	}

	@Override
	public String resolveKey(String s, int maxWidth, boolean clip) {
		// Keys that are not http, including null, pass through unchanged.
		if (s == null || !s.startsWith("http")) {
			return s;
		}
		// An http key never starts with "local" or "/", so this branch runs exactly when the URL
		// lacks a .jpg/.JPG/.png/.PNG ending.
		if (s == null || (!s.startsWith("local")
				&& !s.startsWith("/")
				&& !s.endsWith(".jpg")
				&& !s.endsWith(".JPG")
				&& !s.endsWith(".png")
				&& !s.endsWith(".PNG"))) {
			if (s != null && s.contains("/qcres/images/")) {
				return s;
			}
			if (s != null) {
				s = stripSizeSuffix(s);
			}
			StringBuilder keyBuilder = new StringBuilder();
			if (s != null) {
				keyBuilder.append(s);
			}
			if (s != null && !s.endsWith("/")) {
				keyBuilder.append("/");
			}
			// Size suffix: 0 for the full-size image, otherwise chosen by host and screen density
			if (maxWidth == 3) {
				keyBuilder.append(0);
			}
			else {
				if (s.contains("wx.qlogo.cn/mmopen") || s.contains("shp.qpic.cn/bizmp") || s.contains("wx.qlogo.cn/mmhead")) {
					keyBuilder.append(132);
				} else {
					float density = AppUtils.getDensity();
					if (density == 0.75f) {
						keyBuilder.append(40);
					} else if (density == 1.0f) {
						keyBuilder.append(60);
					} else if (density == 1.5f) {
						keyBuilder.append(100);
					} else {
						keyBuilder.append(140);
					}
				}
			}
			s = keyBuilder.toString();
		}
		return s;
	}

	// Keys ending in /0 request the full-size image
	private boolean isBigImage(String url) {
		return url != null && url.endsWith(new StringBuffer("/").append(0).toString());
	}

	private boolean isOversized(Bitmap bitmap) {
		return bitmap != null && (bitmap.getWidth() > getMaxImageSize() || bitmap.getHeight() > getMaxImageSize());
	}

	protected int getMaxImageSize() {
		return 1920;
	}

	// Http keys are not decoded locally
	private Bitmap processHttp(String url) {
		return null;
	}

	private Bitmap processLocal(String imgKey, AtomicReference<Boolean> originSize) {
		LogUtil.verbose("gray", "processLocal:" + imgKey);
		return null;
	}

	// Process file from path
	private Bitmap processFile(String path, AtomicReference<Boolean> originSize) {
		LogUtil.verbose("gray", "processFile:" + path);
		Bitmap content = null;
		try {
			// Unless a subclass overrides getMaxImageSize, both branches pass 1920, so originSize
			// has no effect on the decode size.
			if (originSize != null && originSize.get()) {
				content = ImageUtils.decodeSampledFile(path, getMaxImageSize(), null);
			} else {
				content = ImageUtils.decodeSampledFile(path, 1920.0F, null);
			}
			if (content == null) {
				// Paths that decode to null are recorded once each, since the set drops
				// duplicates.
				failedUrls.add(path);
			}
		} catch (Throwable t) {
			LogUtil.warn("ContactHeadEngine", "processFile t: ", t);
		}
		return content;
	}

	@Override
	protected Bitmap processBitmap(Object arg, AtomicReference<Boolean> originSize) {
		try {
			// A non-String arg throws ClassCastException, which the catch turns into a null
			// result, as it does for any prefix not matched below.
			String imgKey = (String) arg;
			if (imgKey.toLowerCase().startsWith("http")) {
				return processHttp(imgKey);
			} else if (imgKey.toLowerCase().startsWith("local")) {
				return processLocal(imgKey, originSize);
			} else if (imgKey.toLowerCase().startsWith("/")) {
				return processFile(imgKey, originSize);
			}
		} catch (Throwable t) {
			LogUtil.warn("gray", "processBitmap" + t);
		}
		return null;
	}

	public Bitmap downloadPhoto(String doKey) {
		Bitmap bitmap = null;
		HttpConnection httpConnection = null;
		try {
			httpConnection = HttpClientManager.getInstance().openConnection(doKey);
			if (httpConnection == null) {
				return null;
			}
			long t1 = System.currentTimeMillis();
			byte[] bytes = null;
			// Request mode and timeout both come from helpers that currently return 0 for every
			// URL.
			httpConnection.execute(null, null, getRequestMode(doKey), getTimeout(doKey), true);
			// Only a 200 response with a non-empty body is decoded, with both dimensions bounded
			// by getMaxImageSize; other responses yield null.
			if (200 == httpConnection.getResponseCode()) {
				bytes = httpConnection.getResponseBody();
				if (bytes != null && bytes.length > 0) {
					logDownloadTime(t1, doKey);
					LogUtil.log(Log.WARN, "NETFLOW", "ContactHead Http DownloadPhoto flow:" + bytes.length);
					bitmap = decodeSampledBitmap(bytes, getMaxImageSize(), getMaxImageSize(), getImageCache());
				}
			}
		} catch (Throwable t) {
			LogUtil.warn("ContactHeadEngine", t);
		} finally {
			// This also runs on the early return, so release can receive null.
			HttpClientManager.getInstance().release(httpConnection);
		}
		return bitmap;
	}

	private void logDownloadTime(long time, String doKey) {
		if (AppConfig.DEBUG) {
			if (isBigImage(doKey)) {
				LogUtil.warn("ContactHeadEngine", "photo big image download time: ", System.currentTimeMillis() - time);
			} else {
				LogUtil.warn("ContactHeadEngine", "photo small image download time: ", System.currentTimeMillis() - time);
			}
		}
	}

	@Override
	protected Bitmap getSecondaryBitmap(Object doKey) {
		Bitmap content = null;
		if (doKey != null) {
			byte[] bytes = loadBytes(String.valueOf(doKey));
			if (bytes != null) {
				// Integer.MAX_VALUE bounds mean stored photos are decoded without a size limit.
				content = decodeSampledBitmap(bytes, Integer.MAX_VALUE, Integer.MAX_VALUE, getImageCache());
			}
		}
		return content;
	}

	private static byte[] loadBytes(String key) {
		byte[] result = null;
		if (key != null) {
			// Primary keys read a stored photo blob and secondary keys read photo bytes. Other
			// keys load only when they are android.resource URIs; everything else gives null.
			if (ContactData.isPrimaryKey(key)) {
				result = ContactDao.getPhotoBlob(AppUtils.context, key);
			} else if (ContactData.isSecondaryKey(key)) {
				result = ContactDao.readPhotoBytes(AppUtils.context, key);
			} else {
				if (key.startsWith("android.resource")) {
					result = readResourceBytes(AppUtils.context, key);
				}
			}
		}
		return result;
	}

	private static byte[] readResourceBytes(Context context, String resUri) {
		byte[] bytes = null;
		InputStream is = null;
		try {
			Uri uri = Uri.parse(resUri);
			is = context.getContentResolver().openInputStream(uri);
			// The stream is read to its end; a read of zero or fewer bytes gives null.
			bytes = FileUtil.readAll(is);
			int readLen = bytes.length;
			if (readLen <= 0) {
				bytes = null;
			}
		} catch (IOException e) {
			bytes = null;
		} finally {
			if (is != null) {
				try {
					// A failure on close is ignored, so bytes already read are still returned.
					is.close();
				} catch (Exception e) {
				}
			}
		}
		return bytes;
	}

	@Override
	protected Bitmap transform(Bitmap bitmap) {
		return bitmap;
	}

	private int getTimeout(String url) {
		return 0;
	}

	private int getRequestMode(String url) {
		return 0;
	}

	@Override
	protected Bitmap downloadBitmap(Object arg) {
		// With no connection, null is returned without opening a request.
		if (arg == null || !NetworkUtil.isNetworkConnected()) {
			return null;
		}
		return downloadPhoto(String.valueOf(arg));
	}

	@Override
	protected Executor getDownloadExecutor() {
		return ThreadPools.DOWNLOAD_EXECUTOR;
	}

	@Override
	protected Bitmap addBitmapToCache(Bitmap bitmap, Object doKey, boolean flag) {
		String doKeyA = String.valueOf(doKey);
		if (bitmap != null) {
			try {
				// For example, a 2000x1000 bitmap is wider than 1920, so a copy scaled to 1920 is
				// cached under the key resolveKey gives for maxWidth 1, which is never the
				// full-size "/0" key. The bitmap passed in is returned unchanged in every case.
				if (isOversized(bitmap)) {
					cacheScaledBitmap(bitmap, resolveKey(doKeyA, 1, false), getMaxImageSize());
				}
			} catch (Exception e) {
				LogUtil.warn("ContactHeadEngine", e);
			}
		}
		return bitmap;
	}

}
