/*
 * Keeps decoded bitmaps in a two-level cache. The memory level is an LruCache keyed by the
 * caller's string, the disk level is a DiskLruCache keyed by that string's MD5 hex, and one
 * ImageCacheParams configures both. The combined read, getBitmapScaled, tries memory first, then
 * decodes from disk and copies the result into memory, while addBitmap writes to disk only. All
 * disk access is serialized on diskCacheLock, and disk reads wait there until initDiskCache has
 * run once, so with initDiskCacheOnCreate false, initDiskCache must be called before any disk
 * read.
 */
package unnamed;

import android.support.v4.util.LruCache;
import com.jakewharton.disklrucache.DiskLruCache;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ImageCache2 {
	private final Logger2 logger;
	/**
	 * Kept by reference, so initDiskCache's clearing of diskCacheDir after an open failure changes
	 * the caller's params object too.
	 */
	private ImageCache2.ImageCacheParams params;
	private LruCache<String, Bitmap> memoryCache;
	private DiskLruCache diskCache;
	/**
	 * Guards diskCache and diskCacheStarting, and is the monitor that getBitmapFromDiskCache waits
	 * on and initDiskCache notifies.
	 */
	private final Object diskCacheLock = new Object();
	/**
	 * Stays true until the first initDiskCache call finishes, which is what holds disk reads back
	 * while the cache opens.
	 */
	private boolean diskCacheStarting = true;
	private static final Bitmap.CompressFormat DEFAULT_COMPRESS_FORMAT;
	private static volatile ImageCache2 instance;

	static {
		DEFAULT_COMPRESS_FORMAT = Bitmap.CompressFormat.JPEG;
	}

	private ImageCache2(ImageCache2.ImageCacheParams cacheParams){
		logger = LoggerFactory.getLogger("ocr");
		init(cacheParams);
	}

	/**
	 * Only the first call's params are used; later calls return the existing instance and ignore
	 * their argument.
	 */
	public static ImageCache2 getInstance(ImageCache2.ImageCacheParams param) {
		synchronized (ImageCache2.class) {
			if (instance == null) {
				synchronized (ImageCache2.class) {
					Log.i("ImageCache", "Build a new imagecache");
					instance = new ImageCache2(param);
				}
			} else {
				Log.i("ImageCache", "Reuse an existing imagecache");
			}

			return instance;
		}
	}

	private void init(ImageCache2.ImageCacheParams cacheParams) {
		this.params = cacheParams;
		if (this.params.memoryCacheEnabled) {
			// Sizes are counted in kilobytes, so memCacheSize is a KB budget. A 100x100 ARGB_8888
			// bitmap of 40000 bytes counts as 39, and a 500-byte bitmap rounds to 0 and is counted
			// as 1.
			this.memoryCache = new LruCache(this.params.memCacheSize) {
				@Override
				protected int sizeOf(Object key, Object value) {
					return sizeOfBitmap((String) key, (Bitmap) value);
				}

				// size in kilobytes, at least 1
				protected int sizeOfBitmap(String key, Bitmap bitmap) {
					int size = ImageCache2.getBitmapSize(bitmap) / 1024;
					return size == 0 ? 1 : size;
				}
			};
		}

		if (cacheParams.initDiskCacheOnCreate) {
			this.initDiskCache();
		}

	}

	public void initDiskCache() {
		synchronized (this.diskCacheLock) {
			// Reopens only when no cache exists or the previous one was closed, so repeated calls
			// are harmless.
			if (this.diskCache == null || this.diskCache.isClosed()) {
				File cacheDir = this.params.diskCacheDir;
				if (this.params.diskCacheEnabled && cacheDir != null) {
					if (!cacheDir.exists()) {
						cacheDir.mkdirs();
					}

					// The cache opens only if the directory has more free bytes than the
					// configured maximum. Otherwise diskCache stays null and disk reads and writes
					// become no-ops.
					if (getUsableSpace(cacheDir) > (long) this.params.diskCacheSize) {
						try {
							// App version 1 and one value per entry, so every entry is read and
							// written at index 0.
							this.diskCache = DiskLruCache.open(cacheDir, 1, 1, (long) this.params.diskCacheSize);
						} catch (IOException e) {
							// Clearing the directory makes later initDiskCache calls skip opening
							// altogether.
							this.params.diskCacheDir = null;
							Log.e("ImageCache", "initDiskCache - " + e);
						}
					}
				}
			}

			// Runs whether or not opening succeeded, so waiting readers always wake and then see
			// either a cache or null.
			this.diskCacheStarting = false;
			this.diskCacheLock.notifyAll();
		}

	}

	public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
		if (key != null && bitmap != null && this.memoryCache != null) {
			this.memoryCache.put(key, bitmap);
		}

	}

	/**
	 * Does not wait for startup: if the disk cache is not open yet, the bitmap is silently
	 * dropped.
	 */
	public void addBitmapToDiskCache(String imageKey, Bitmap bitmap) {
		if (imageKey == null || bitmap == null) {
			return;
		}
		synchronized (this.diskCacheLock) {
			if (this.diskCache != null) {
				String key = hashKeyForDisk(imageKey);
				OutputStream out = null;
				DiskLruCache.Editor editor = null;
                try{
					DiskLruCache.Snapshot snapshot = this.diskCache.get(key);
					// An existing entry is left as it is, so the first bitmap stored under a key
					// wins.
					if(snapshot != null) {
						snapshot.getInputStream(0).close();
					} else {
						editor = this.diskCache.edit(key);
						// edit returns null while another edit of the same key is in progress, and
						// then the write is skipped.
						if(editor != null) {
							out = editor.newOutputStream(0);

							bitmap.compress(params.compressFormat, this.params.compressQuality, out);
							editor.commit();
							out.close();
						}
					}
                } catch (IOException e){
					Log.e("ImageCache", "addBitmapToCache - " + e);
				} catch (Exception e){
					Log.e("ImageCache", "addBitmapToCache - " + e);
				}finally {
					if(out != null){
						try {
							out.close();
						} catch (IOException e){
						}
					}
					if(editor != null){
						// Discards a half-written entry when compress or commit failed before the
						// commit went through.
						editor.abortUnlessCommitted();
					}
				}
			}
		}
	}

	public Bitmap getBitmapFromMemoryCache(String key) {
		Bitmap bitmap = null;
		if (this.memoryCache != null) {
			bitmap = this.memoryCache.get(key);
		}

		return bitmap;
	}

	public Bitmap getBitmapFromDiskCache(String imageKey, int width, int height) {
		String key = hashKeyForDisk(imageKey);
		Bitmap bitmap = null;
		// Loops on wait until startup has finished. Interrupts are swallowed, so the thread keeps
		// waiting.
		synchronized (this.diskCacheLock) {
			while (true) {
				if (!this.diskCacheStarting) {
					if (this.diskCache == null) {
						break;
					}

					InputStream inputStream = null;

					try {
						DiskLruCache.Snapshot snapshot = this.diskCache.get(key);
						if (snapshot != null) {
							inputStream = snapshot.getInputStream(0);
							if (inputStream != null) {
								// DiskLruCache value streams here are file streams, which lets the
								// descriptor go to BitmapUtils.decodeSampledDescriptor with the
								// requested width and height.
								FileDescriptor fileDescriptor = ((FileInputStream) inputStream).getFD();
								bitmap = BitmapUtils.decodeSampledDescriptor(fileDescriptor, width, height);
							}
						}
					} catch (IOException e) {
						Log.e("ImageCache", "getBitmapFromDiskCache - " + e);
					} finally {
						if (inputStream != null) {
							try {
								inputStream.close();
							} catch (IOException e) {
								;
							}
						}

					}
					break;
				}

				try {
					this.diskCacheLock.wait();
				} catch (InterruptedException e) {
					;
				}
			}

		}

		return bitmap;
	}

	public void clearCache() {
		Log.i("ImageCache", "clearCache");
		if (this.memoryCache != null) {
			this.memoryCache.evictAll();
		}

		synchronized (this.diskCacheLock) {
			if (diskCache != null && !diskCache.isClosed()) {
				// The lock is held through delete and reinit, so other threads never see the cache
				// half-cleared; initDiskCache sets this back to false.
				this.diskCacheStarting = true;
				try {
					diskCache.delete();
				} catch (Exception e) {
					Log.e("ImageCache", "clearCache - " + e);
				}
				diskCache = null;
				// Recreates an empty cache in the same directory under the same size check.
				initDiskCache();
			}
		}
	}

	public void flush() {
		synchronized (this.diskCacheLock) {
			if (this.diskCache != null) {
				try {
					this.diskCache.flush();
				} catch (IOException e) {
					Log.e("ImageCache", "flush - " + e);
				}
			}

		}
	}

	public void remove(String key) {
		if (memoryCache != null) {
			memoryCache.remove(key);
		}
		synchronized (this.diskCacheLock){
			if (diskCache != null) {
				try {
					diskCache.remove(ImageCache2.hashKeyForDisk(key));
					// Flushing writes the removal to the journal right away.
					diskCache.flush();
				} catch (IOException e){
					e.printStackTrace();
				}
			}
		}
	}

	public static File getDiskCacheDir(Context context, String uniqueName) {
		String cachePath;
		// The && binds before ||: internal storage is used when external storage is unmounted and
		// removable, or whenever no external cache directory exists.
		if (!"mounted".equals(Environment.getExternalStorageState()) && isExternalStorageRemovable() || getExternalCacheDir(context) == null) {
			cachePath = context.getCacheDir().getPath();
		} else {
			cachePath = getExternalCacheDir(context).getPath();
		}

		return new File(cachePath + File.separator + uniqueName);
	}

	public static String hashKeyForDisk(String key) {
		String cacheKey;
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			digest.update(key.getBytes());
			cacheKey = bytesToHexString(digest.digest());
		} catch (NoSuchAlgorithmException e) {
			// Falls back to the decimal hashCode if MD5 is unavailable.
			cacheKey = String.valueOf(key.hashCode());
		}

		return cacheKey;
	}

	private static String bytesToHexString(byte[] bytes) {
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < bytes.length; i++) {
			// Masking with 255 turns a negative byte like -1 into 255, giving "ff". A one-digit
			// result such as "a" is padded to "0a", so each byte yields exactly two characters.
			String hex = Integer.toHexString(bytes[i] & 255);
			if (hex.length() == 1) {
				builder.append('0');
			}
			builder.append(hex);
		}

		return builder.toString();
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	public static int getBitmapSize(Bitmap bitmap) {
		// Chooses by the PdfModeUtil checks; the last branch computes bytes as row stride times
		// height.
		return PdfModeUtil.hasKitKat() ? bitmap.getAllocationByteCount() : (PdfModeUtil.hasHoneycombMR1() ? bitmap.getByteCount() : bitmap.getRowBytes() * bitmap.getHeight());
	}

	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public static boolean isExternalStorageRemovable() {
		return PdfModeUtil.hasGingerbread() ? Environment.isExternalStorageRemovable() : true;
	}

	@TargetApi(Build.VERSION_CODES.FROYO)
	public static File getExternalCacheDir(Context context) {
		File cacheDir;
		if (PdfModeUtil.hasFroyo()) {
			cacheDir = context.getExternalCacheDir();
		} else {
			String cachePath = "/Android/data/" + context.getPackageName() + "/cache/";
			cacheDir = new File(Environment.getExternalStorageDirectory().getPath() + cachePath);
		}

		return cacheDir;
	}

	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public static long getUsableSpace(File path) {
		long usableSpace;
		if (PdfModeUtil.hasGingerbread()) {
			usableSpace = path.getUsableSpace();
		} else {
			StatFs stats = new StatFs(path.getPath());
            long blockSize = stats.getBlockSize();
			// Casting before multiplying keeps block count times block size from overflowing int
			// on large volumes.
			usableSpace = (long) stats.getAvailableBlocks() * blockSize;
		}

		return usableSpace;
	}

	public static class ImageCacheParams {
		/**
		 * In kilobytes (5120 KB), matching the memory cache's sizeOf; diskCacheSize below is in
		 * bytes.
		 */
		public int memCacheSize = 5120;
		public int diskCacheSize = 10485760;
		public Bitmap.CompressFormat compressFormat = ImageCache2.DEFAULT_COMPRESS_FORMAT;
		public int compressQuality = 70;
		public boolean memoryCacheEnabled = true;
		public boolean diskCacheEnabled = true;
		public boolean initDiskCacheOnCreate = true;
		public File diskCacheDir;

		public ImageCacheParams(Context context, String dirName) {
			this.diskCacheDir = ImageCache2.getDiskCacheDir(context, dirName);
		}

		public void setMemCacheSizePercent(float percent) {
			if (percent >= 0.01F && percent <= 0.8F) {
				// Converts a fraction of the heap limit to KB. With a 67108864-byte maxMemory and
				// percent 0.25, this gives 16777216 / 1024 = 16384.
				this.memCacheSize = Math.round(percent * (float) Runtime.getRuntime().maxMemory() / 1024.0F);
			} else {
				throw new IllegalArgumentException("setMemCacheSizePercent - percent must be between 0.01 and 0.8 (inclusive)");
			}
		}
	}

	public void addBitmap(String imagePath, Bitmap imageBitmap) {
		addBitmapToDiskCache(imagePath,imageBitmap) ;
	}

	public Bitmap getBitmapScaled(String imagePath, int width, int height) {
		int valueWidth = width;
		int valueHeight = height;
		Bitmap b = null;
		// The memory cache is keyed by the raw path and the disk cache by its hash. A memory hit
		// is returned whatever width and height were asked for, since the stored copy keeps the
		// size it was first decoded at.
		if ((b = getBitmapFromMemoryCache(imagePath)) == null) {
			if ((b = getBitmapFromDiskCache(imagePath, valueWidth, valueHeight)) == null) {
				logger.i("ImageCache", "Get bitmap Fail!! "
						+ "It doesn't exist");
				b = null;
			} else {
				logger.i("ImageCache", "Get bitmap from disk");
				// Rechecks memory before storing so that an entry added meanwhile is not replaced.
				if (memoryCache != null && memoryCache.get(imagePath) == null) {
					memoryCache.put(imagePath, b);
				}
			}
		} else {
			logger.i("ImageCache", "Get bitmap from memory");
		}

		return b;
	}

	public Bitmap getBitmap(String imagePath) {
		// Bounds the decode by the screen size held in BitmapUtils.screenSize.
		int valueWidth = BitmapUtils.screenSize.getWidth();
		int valueHeight = BitmapUtils.screenSize.getHeight();
		Bitmap b = getBitmapScaled(imagePath, valueWidth, valueHeight);
		if (b != null) {
			Log.i("ImageCache", "Get bmp" + " key = " + imagePath + " width = "
					+ b.getWidth() + " height = " + b.getHeight());
		}
		return b;
	}

	public Bitmap getFullSizeBitmap(String imagePath) {
		// Read from disk alone: the memory cache holds the screen-sized copies that getBitmap keeps.
		return getBitmapFromDiskCache(imagePath, Integer.MAX_VALUE, Integer.MAX_VALUE);
	}
}
