/*
 * Loads, decodes and disk-caches message images through one shared instance built on ImageResizer.
 * The public getDrawable methods turn a url, file id or raw data into a cache key and pass it to
 * loadDrawable, which hands the request to the base class's loadImage on
 * ThreadPools.drawableExecutor. The overridden hooks decode local paths starting with "/" from
 * disk, download other urls over HTTP when the network is up, cap bitmaps at 1920 pixels, and
 * store an extra thumbnail for large images. The cacheImage methods copy a local file's bytes into
 * the disk cache under several size keys, and getImagePathByUrl and getAllImagePaths later probe
 * those same keys through resolveKey.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;

import com.tencent.wework.common.imgcache.ImageCache;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.utils.NetworkUtil;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

@Deprecated
public class ImageCacheEngine extends ImageResizer{
    private static String TAG = "ImageCacheEngine";

    /**
     * Volatile so that a thread reading a non-null value through the unlocked check in getInstance
     * also sees the constructed object.
     */
    private static volatile ImageCacheEngine sInstance = null;

    /**
     * The outer null check skips locking once the instance exists; the inner check stops two
     * threads that both passed the outer check from each creating an instance.
     */
    public static ImageCacheEngine getInstance() {
        if (sInstance == null) {
            synchronized (ImageCacheEngine.class) {
                if (sInstance == null) {
                    sInstance = new ImageCacheEngine();
                }
            }
        }
        return sInstance;
    }

    private static LruCache<Integer, Bitmap> bitmapCache = new LruCache<>(1024 * 1024);

    private ImageCacheEngine() {
        super("imagemsg");
    }

    /**
     * Resolves the key in url mode. The last argument is false only for a large-image type whose
     * url starts with "/". For example, a large type with "/sdcard/a.jpg" gives false, while the
     * same type with an http url gives true.
     */
    public BitmapDrawable getDrawable(String url, int type, final ImageLoadCallback callback) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        final boolean isLargeImageType = ImageUrlUtils.isLargeImageType(type);
        return loadDrawable(resolveKey(url, type, false), null, 0, null, null, null, null, callback,true
                , (isLargeImageType && (url != null && url.startsWith("/")))? false : true);
    }

    /**
     * Passes the url as given, without resolveKey or an empty check, and with the last flag false.
     */
    public BitmapDrawable getDrawableWithoutSave(String url, final ImageLoadCallback callback) {
        return loadDrawable(url, null, 0, null, null, null, null, callback,true, false);
    }

    /**
     * The url argument is null here; the key comes from addSizeSuffix on the given key and type,
     * and the bytes and timestamp go to the loader with it.
     */
    public BitmapDrawable getDrawableFromData(String key, long timestamp, byte[] data, int type, byte[] expandConfig,
                                              byte[] expandData, byte[] unionKey, final ImageLoadCallback callback) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return loadDrawable(null, addSizeSuffix(key, type), timestamp, data,
                expandConfig, expandData, unionKey, callback, true,true);
    }

    /**
     * Uses the url itself as the key, with no size suffix; an empty url returns null without
     * loading.
     */
    public BitmapDrawable getDrawableDefault(String url, final ImageLoadCallback callback) {
        if (!TextUtils.isEmpty(url)) {
            return loadDrawable(url, null, 0, null, null, null, null, callback, true, true);
        }
        return null;
    }

    @Override
    public String resolveKey(String url, int type, boolean isFileId) {
        String key;
        if (isFileId) {
            key = addSizeSuffix(url, type);
        } else {
            if (url != null) {
                key = stripSizeSuffix(url);
            } else {
                key = url;
            }
            // 非默认尺寸、且不是本地图片或带图片扩展名的url，末尾追加尺寸后缀
            if (type != ImageUrlUtils.TYPE_DEFAULT && (key == null || !key.toLowerCase().contains("/qcres/images/"))
                    && (key == null || !key.toLowerCase().endsWith(".jpg"))
                    && (key == null || !key.toLowerCase().endsWith(".jpeg"))
                    && (key == null || !key.toLowerCase().endsWith(".png"))
                    && (key == null || !key.toLowerCase().endsWith(".ico"))
                    && (key == null || !key.startsWith("local") && !key.startsWith("/"))) {
                StringBuilder sb = new StringBuilder();
                if (key != null) {
                    sb.append(key);
                }
                // Skipped when the key already ends in "/", so the suffix is never preceded by two
                // slashes.
                if (key != null && !key.endsWith("/")) {
                    sb.append("/");
                }
                if (type == ImageUrlUtils.TYPE_BIG) {
                    sb.append(ImageUrlUtils.RESIZE_TO_BIG);
                } else if (type == ImageUrlUtils.TYPE_SRC) {
                    sb.append(ImageUrlUtils.RESIZE_TO_SRC);
                } else if (type == ImageUrlUtils.TYPE_MIDDLE) {
                    sb.append(ImageUrlUtils.RESIZE_TO_MIDDLE);
                } else {
                    // Every density branch appends RESIZE_TO_SMALL, so TYPE_SMALL and any other
                    // unlisted type get the small suffix on all screens.
                    float density = AppUtils.getDensity();
                    if (density == 0.75) {
                        sb.append(ImageUrlUtils.RESIZE_TO_SMALL);
                    } else if (density == 1.0F) {
                        sb.append(ImageUrlUtils.RESIZE_TO_SMALL);
                    } else if (density == 1.5) {
                        sb.append(ImageUrlUtils.RESIZE_TO_SMALL);
                    } else {
                        sb.append(ImageUrlUtils.RESIZE_TO_SMALL);
                    }
                }
                key = sb.toString();
            }
        }
        return key;
    }

    @Override
    protected Executor getDownloadExecutor() {
        // Downloads run on ThreadPools.imageExecutor, while loadDrawable passes
        // ThreadPools.drawableExecutor to loadImage.
        return ThreadPools.imageExecutor;
    }

    /**
     * Returns 0 for any url; downloadImage sends this value as the request flags.
     */
    private int getRequestFlags(String url) {
        return 0;
    }

    /**
     * Returns 0 for any url; downloadImage sends it as the request type.
     */
    private int getRequestType(String url) {
        return 0;
    }

    /**
     * Returns 290 for every density. This is the thumbnail edge size used by the cacheImage
     * methods, by addBitmapToCache and by low-quality local decoding.
     */
    public static int getThumbnailSize() {
        int size = 290;
        float density = AppUtils.getDensity();
        if (density == 0.75) {
            size = 290;
        } else if (density == 1.0) {
            size = 290;
        } else if (density == 1.5) {
            size = 290;
        }
        return size;
    }

    /**
     * Rejects an empty path, and in url mode also a path that does not start with "http". It reads
     * the whole source file into memory and writes it twice: once under the TYPE_SMALL key with
     * the thumbnail size, and once under the TYPE_SRC key with flag true and size 0. It returns
     * false on rejection or on any exception.
     */
    public boolean cacheImageFile(String srcPath, String path, boolean isFileId) {
        FileInputStream fis = null;
        try {
            LogUtil.debug(TAG, "sendImageMessage addImageToDiskCache uri: ", path, " imagePath: ", srcPath, " isFileIdMode: ", isFileId);
            if (TextUtils.isEmpty(path) || (!isFileId && !path.toString().startsWith("http"))) {
                return false;
            }

            fis = new FileInputStream(srcPath);
            if (fis != null) {
                byte[] srcData = new byte[fis.available()];
                LogUtil.debug(TAG, "addImageToDiskCache data length: ", srcData.length);
                fis.read(srcData);

                final int thumbnailSize = getThumbnailSize();
                final ImageCache imageCache = getImageCache();
                imageCache.addBytesToCache(resolveKey(path, ImageUrlUtils.TYPE_SMALL, isFileId), srcData, false, thumbnailSize);
                imageCache.addBytesToCache(resolveKey(path, ImageUrlUtils.TYPE_SRC, isFileId), srcData, true, 0);
            }
            return true;
        } catch (Exception e) {
            LogUtil.warn(TAG, "addImageToDiskCache ", e);
        } finally {
            // Closing in finally releases the stream on both success and failure; a failed close
            // is only logged and does not change the result.
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e) {
                    LogUtil.warn(TAG, "addImageToDiskCache ", e);
                }
            }
        }
        return false;
    }

    /**
     * Each non-empty id gets its own entry, keyed in file-id mode with TYPE_DEFAULT. The thumbnail
     * id uses the thumbnail size, the mid id uses RESIZE_TO_BIG as its size, and the full id uses
     * flag true and size 0. The method returns true even when all three ids are empty, as long as
     * the file could be read.
     */
    public boolean cacheImageWithIds(String srcPath, String fileId, String midFileId, String thumbnailFileId) {
        FileInputStream fis = null;
        try {
            LogUtil.debug(TAG, "sendImageMessage addImageToDiskCache fileId: ", fileId, " midFileId: ", midFileId, " thumbnailFileId: ",
                    thumbnailFileId, " imagePath: ", srcPath);

            fis = new FileInputStream(srcPath);
            if (fis != null) {
                byte[] srcData = new byte[fis.available()];
                LogUtil.debug(TAG, "sendImageMessage addImageToDiskCache data length: ", srcData.length);
                fis.read(srcData);
                final ImageCache imageCache = getImageCache();

                final int thumbnailSize = getThumbnailSize();
                if (!TextUtils.isEmpty(thumbnailFileId)) {
                    imageCache.addBytesToCache(resolveKey(thumbnailFileId, ImageUrlUtils.TYPE_DEFAULT, true),
                            srcData, false, thumbnailSize);
                }

                if (!TextUtils.isEmpty(midFileId)) {
                    imageCache.addBytesToCache(resolveKey(midFileId, ImageUrlUtils.TYPE_DEFAULT, true),
                            srcData, false, ImageUrlUtils.RESIZE_TO_BIG);
                }

                if (!TextUtils.isEmpty(fileId)){
                    imageCache.addBytesToCache(resolveKey(fileId, ImageUrlUtils.TYPE_DEFAULT, true),
                            srcData, true, 0);
                }
            }

            return true;
        } catch (Exception e) {
            LogUtil.warn(TAG, "addImageToDiskCache ", e);
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e) {
                    LogUtil.warn(TAG, "addImageToDiskCache ", e);
                }
            }
        }
        return false;
    }

    /**
     * Probes the cache path for the key of each of the five types, in the order SRC, BIG, SMALL,
     * MIDDLE, DEFAULT, and keeps the existing files. Types that resolve to the same key give the
     * same path and are listed once; for example, a ".png" url yields at most one entry.
     */
    public List<String> getAllImagePaths(String url, boolean isFileId) {
        List<String> pathList = new ArrayList<String>();
        int[] TYPES = { ImageUrlUtils.TYPE_SRC, ImageUrlUtils.TYPE_BIG, ImageUrlUtils.TYPE_SMALL, ImageUrlUtils.TYPE_MIDDLE, ImageUrlUtils.TYPE_DEFAULT };
        String path = null;
        ImageCache imageCache = getImageCache();
        for(int type : TYPES) {
            path = imageCache.getFilePath(resolveKey(url, type, isFileId));
            if (FileUtil.isFileExist(path) && !pathList.contains(path)) {
                pathList.add(path);
            }
        }
        LogUtil.debug(TAG, "getAllImagePathsByUrl", pathList);
        return pathList;
    }

    /**
     * Uses the same order of types as getAllImagePaths but returns the first path whose file
     * exists. It returns "" when the cache is missing or no file exists.
     */
    public String getImagePathByUrl(String url, boolean isFileId) {
        String path = "";

        ImageCache imageCache = getImageCache();
        if (imageCache == null) {
            LogUtil.warn(TAG, "getImagePathByUrl mageCache is null, url: ", url);
            return  path;
        }

        path = imageCache.getFilePath(resolveKey(url, ImageUrlUtils.TYPE_SRC, isFileId));
        if (FileUtil.isFileExist(path)) {
            LogUtil.debug(TAG, "getImagePathByUrl TYPE_SRC url: ", url, path);
            return path;
        }

        path = imageCache.getFilePath(resolveKey(url, ImageUrlUtils.TYPE_BIG, isFileId));
        if (FileUtil.isFileExist(path)) {
            LogUtil.debug(TAG, "getImagePathByUrl TYPE_BIG url: ", url, path);
            return path;
        }

        path = imageCache.getFilePath(resolveKey(url, ImageUrlUtils.TYPE_SMALL, isFileId));
        if (FileUtil.isFileExist(path)) {
            LogUtil.debug(TAG, "getImagePathByUrl TYPE_SMALL url: ", url, path);
            return path;
        }

        path = imageCache.getFilePath(resolveKey(url, ImageUrlUtils.TYPE_MIDDLE, isFileId));
        if (FileUtil.isFileExist(path)) {
            LogUtil.debug(TAG, "getImagePathByUrl TYPE_MIDDLE url: ", url, path);
            return path;
        }

        path = imageCache.getFilePath(resolveKey(url, ImageUrlUtils.TYPE_DEFAULT, isFileId));
        if (FileUtil.isFileExist(path)) {
            LogUtil.debug(TAG, "getImagePathByUrl TYPE_DEFAULT url: ", url, path);
            return path;
        }

        LogUtil.warn(TAG, "getImagePathByUrl url: ", url, " path file is not exist ", path);
        return "";
    }

    /**
     * In file-id mode, a url that stripSizeSuffix leaves unchanged is not big. Otherwise the last
     * character is read as a digit, and 1 or 2 means big. Any other digit, and every url in url
     * mode, falls through to the check for a "/" plus the SRC or BIG suffix.
     */
    private static boolean isBigImageUrl(String url, boolean isFileId) {
       if (!TextUtils.isEmpty(url)) {
           if (isFileId) {//如果为图片id模式，map的key会带有尾缀，例如http://aa/bb/0
               if (url.equals(stripSizeSuffix(url))) {
                   return false;
               }
               // A last character that is not a digit makes parseInt throw NumberFormatException;
               // addBitmapToCache catches and logs this.
               int index = Integer.parseInt(String.valueOf(url.charAt(url.length() - 1)));
               if (index == 1 || index == 2) {//图片id模式，map的key会带有尾缀，index为１或２就是大图
                   return true;
               }
           }
           StringBuffer sbSrc = new StringBuffer("");
           sbSrc.append("/").append(ImageUrlUtils.RESIZE_TO_SRC);
           StringBuffer sbBig = new StringBuffer("");
           sbBig.append("/").append(ImageUrlUtils.RESIZE_TO_BIG);
           return url.endsWith(sbSrc.toString()) || url.endsWith(sbBig.toString());
       }
       return false;
    }

    @Override
    protected Bitmap addBitmapToCache(Bitmap image, Object data, boolean isFileId) {
        String url = String.valueOf(data);
        try {
            if (image != null && isBigImageUrl(url, isFileId)) {
                cacheScaledBitmap(image, resolveKey(url, ImageUrlUtils.TYPE_SMALL, isFileId), getThumbnailSize());
            }
        } catch(Exception e) {
            LogUtil.warn("jdoe" , e);
        }
        return image;
    }

    @Override
    protected Bitmap processBitmap(Object data, AtomicReference<Boolean> isLowQuality) {
        try {
            String url = (String) data;
            if (url.toLowerCase().startsWith("/")) {//本地图片
                return processFile(url, isLowQuality);
            }
        } catch (Throwable t) {
            LogUtil.warn(TAG, "processBitmap", t);
        }
        return null;
    }

    @Override
    protected Bitmap downloadBitmap(Object data) {
        if (data != null && NetworkUtil.isNetworkConnected()) {
            return downloadImage(String.valueOf(data));
        }
        return null;
    }

    /**
     * 下载图片，并加载到bitmap
     */
    private Bitmap downloadImage(String url) {
        // Sends a request with no body or header and decodes the body only for a 200 response with
        // a non-empty body, sampled to at most 1920 by 1920. The finally block releases the
        // connection even when acquire returned null, because that early return still runs
        // finally.
        Bitmap bmp = null;

        byte[] data = null;
        int respCode = 0;

        HttpConnection http = null;
        try {
            Log.v(TAG, "downloadImage, " + url);
            http = HttpClientManager.getInstance().acquire(url);
            if (http == null) {
                LogUtil.warn(TAG, "downloadImage httpUtil is null url: ", url);
                return null;
            }
            long start = System.currentTimeMillis();
            final int flags = getRequestFlags(url);
            final int reqType = getRequestType(url);
            http.sendRequest( null //body
                            , null //header
                            , reqType //type
                            , flags //flags
                            , true);
            respCode = http.getResponseCode();
            if (200 == respCode) {
                data = http.getResponseBody();
                if (data != null && data.length > 0) {
                    // The timing log runs only when debug is on; isBigImageUrl in url mode chooses
                    // between the big and small message.
                    if (AppConfig.debugEnabled) {
                        final ImageCache imageCache = getImageCache();
                        if (isBigImageUrl(url, false)) {
                            LogUtil.warn(TAG, "msg big image download time: ", (System.currentTimeMillis() - start), " path: ",
                                    (imageCache == null ? "" : imageCache.getFilePath(url)), " data length: ", data.length);
                        } else {
                            LogUtil.warn(TAG, "msg small image download time: ", (System.currentTimeMillis() - start), " path: ",
                                    (imageCache == null ? "" : imageCache.getFilePath(url)), " data length: ", data.length);
                        }
                    }
                    bmp = decodeSampledBitmap(data, 1920, 1920, getImageCache());
                }
            }

            try {
                // Logs the received byte count for every attempt that gets this far, including
                // non-200 responses, which log 0.
                final int dataSize = data == null ? 0 : data.length;
                LogUtil.warn("NETFLOW", "ImageCache Http DownloadPhoto flow:", dataSize, " respCode: ", respCode);
            } catch (Exception ignored) {
            }
        } catch (Throwable e) {
            LogUtil.warn(TAG, "ImageCache Http DownloadPhoto: ", e);
        } finally {
            HttpClientManager.getInstance().release(http);
        }
        return bmp;
    }

    /**
     * 加载本地图片
     * @param filePath 图片路径
     * @param isLowQuality 图片的质量
     */
    private Bitmap processFile(String filePath, AtomicReference<Boolean> isLowQuality) {
        // A set low-quality flag decodes to the thumbnail size of 290; a null or false flag
        // decodes to 1920. Any failure gives null.
        LogUtil.info(TAG, "processFile:", filePath, isLowQuality);
        Bitmap resultBitmap = null;
        try {
            if (isLowQuality != null && isLowQuality.get()) {//低质量大小的
                resultBitmap = ImageUtils.decodeSampledFile(filePath, ImageCacheEngine.getThumbnailSize(), null);
            } else {//原始高质量大小的
                resultBitmap = ImageUtils.decodeSampledFile(filePath, 1920.0F, null);
            }
        } catch (Throwable t) {
            LogUtil.warn(TAG, "processFile t: ", t);
            resultBitmap = null;
        }
        return resultBitmap;
    }

    @Override
    protected Bitmap transform(Bitmap bitmap) {
        if (bitmap.getWidth() > 1920 || bitmap.getHeight() > 1920) {
            bitmap = ImageUtils.scaleBitmap(bitmap, 1920.0F);
        }
        return bitmap;
    }

    private BitmapDrawable loadDrawable(String url, String key, long timestamp, byte[] originData, byte[] expandConfig,
                                        byte[] expandData, byte[] unionKey, ImageLoadCallback callback, boolean isRecycled, boolean saveToCloher) {
        return super.loadImage(url, key, timestamp, originData, expandConfig, expandData, unionKey, callback, isRecycled,
                saveToCloher, ThreadPools.drawableExecutor);
    }
}
