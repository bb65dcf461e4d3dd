/*
 * Decodes images into Bitmaps at a reduced sample size and manages the "/N" size suffixes carried
 * on image keys, on top of the ImageWorker loading pipeline. Both decode paths first read only the
 * image bounds, compute inSampleSize with calculateInSampleSize, then decode again in RGB_565,
 * optionally reusing a bitmap offered by the ImageCache. The key helpers map a sizeType to a
 * suffix, strip any known numeric suffix and read the trailing digit back. Subclasses supply
 * resolveKey, which hasCachedFile and getCachedFilePath apply before checking a local path or the
 * disk cache. A static LRU cache of default drawables, keyed by resource id, is shared by every
 * instance.
 */
package unnamed;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.LruCache;

import com.tencent.wework.common.imgcache.ImageCache;
import com.tencent.wework.common.utils.FileUtil;

import java.io.File;
import java.io.InputStream;

/**
 * Subclasses must implement resolveKey here plus addBitmapToCache and processBitmap from
 * ImageWorker; transform is the identity, so shouldTransform has no visible effect unless a
 * subclass overrides it.
 */
public abstract class ImageResizer extends ImageWorker {

	/**
	 * Turns a raw key, a sizeType and a flag into the key used for file and disk-cache lookups;
	 * hasCachedFile and getCachedFilePath pass their hasCustomKey argument as the flag.
	 */
	public abstract String resolveKey(String key, int sizeType, boolean original);
    private static LruCache<Integer, Bitmap> bitmapCache;
    /**
     * Filled lazily by getDefaultDrawable and static, so all instances share it; LruCache is not
     * given a sizeOf override, so each entry counts as one and the constructor argument caps the
     * number of entries.
     */
    private static LruCache<Integer, Drawable> drawableCache;
    /**
     * The values equal the numeric suffixes that stripSizeSuffix recognises, from "/0" to "/1280";
     * the array is public and mutable.
     */
    public static int[] sampleSizes;

    static {
        bitmapCache = new LruCache<Integer, Bitmap>(1048576);
        drawableCache = new LruCache<Integer, Drawable>(1048576);
        sampleSizes = new int[] { 0, 1, 2, 3, 40, 60, 100, 120, 132, 140, 150, 200, 290, 640, 1280 };
    }

    public ImageResizer(String uniqueName) {
        super(uniqueName);
    }

    @Override
    protected Bitmap transform(Bitmap img) {
        return img;
    }

    /**
     * Two-pass decode of an in-memory image; any Throwable, including a null data array or an
     * out-of-memory error, is logged and yields null.
     */
    public static Bitmap decodeSampledBitmap(byte[] data, int reqWidth, int reqHeight, ImageCache cache) {
        Bitmap bitmap = null;
        try {
            // First decode with inJustDecodeBounds=true to check dimensions
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixel
            // memory is allocated; the returned value is ignored.
            BitmapFactory.decodeByteArray(data, 0, data.length, options);

            // Calculate inSampleSize
            options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

            // Decode bitmap with inSampleSize set
            options.inJustDecodeBounds = false;
            // RGB_565 stores 2 bytes per pixel and has no alpha channel, so transparent areas are
            // not preserved.
            options.inPreferredConfig = Bitmap.Config.RGB_565; //使用了RGB565的色彩位数
            // 使用位图复用机制
            if (ImageCacheUtils.hasHoneycomb() && cache != null) {
                // The null check on cache sits here; the stream variant passes cache through and
                // applyInBitmap checks it instead.
                applyInBitmap(options, cache);
            }

            // This second pass allocates the pixels, with each dimension reduced by the computed
            // inSampleSize.
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        } catch (Throwable e) {
            LogUtil.warn("ImageResizer", "decodeSampledBitmapFromByteArray e: " , e);
        }
        return bitmap;
    }

    /**
     * The bounds pass consumes the stream, so the source is opened twice and must return a fresh
     * stream after closeStream. If either openStream returns null, the result is null; any
     * Throwable is logged and also yields null.
     */
    public static Bitmap decodeSampledBitmapFromStream(StreamSource source, int reqWidth, int reqHeight, ImageCache cache)
    {
        Bitmap bitmap = null;
        try
        {
            InputStream in = source.openStream();
            if (in != null)
            {
                // First decode with inJustDecodeBounds=true to check dimensions
                final BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                try {
                    BitmapFactory.decodeStream(in, null, options);
                } finally {
                    // closeStream runs in finally, so the first stream is released even when the
                    // bounds decode throws.
                    source.closeStream();
                }
                

                // Calculate inSampleSize
                options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

                options.inJustDecodeBounds = false;
                options.inPreferredConfig = Bitmap.Config.RGB_565; //使用了RGB565的色彩位数
                // 使用位图复用机制
                if (ImageCacheUtils.hasHoneycomb()) {
                    // inMutable is set whenever the device check passes, even when cache is null
                    // and no reuse candidate exists.
                    applyInBitmap(options, cache);
                }

                in = source.openStream();
                if (in != null) {
                    try {
                        bitmap = BitmapFactory.decodeStream(in, null, options);
                    } finally {
                        // Closed in finally for the same reason as the first pass; a throw here is
                        // caught below and returns null.
                        source.closeStream();
                    }
                }
            }
        }
        catch(Throwable e)
        {
            LogUtil.warn("ImageResizer", "decodeSampledBitmapFromDescriptor ", e);
        }
        return bitmap;
    }

    /**
     * Always sets inMutable because a reused inBitmap must be mutable; inBitmap is set only when
     * the cache returns a candidate for these options.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private static void applyInBitmap(final BitmapFactory.Options options, ImageCache cache)
    {
        options.inMutable = true;

        if (cache != null) {
            // Try and find a bitmap to use for inBitmap
            Bitmap inBitmap = cache.getReusableBitmap(options);

            if (inBitmap != null) {
                LogUtil.debug("ImageResizer", "Found bitmap to use for inBitmap");
                options.inBitmap = inBitmap;
            }
        }
    }

    /**
     * Returns 1 when the image fits both limits. The width branch is tried first; the height
     * branch runs only when the width already fits. Example: 1200x4000 with 1000x1000 requested
     * gives round(1.2)=1, then 4,800,000 pixels over a 1,000,000 cap. The loop tries 2 (1,200,000,
     * still too many), then 3 (533,333), and returns 3.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth,
                                            int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Example: 4000x3000 with 1000x1000 requested gives a ratio of 4; 12,000,000/16 = 750,000
        // is within the cap, so 4 is returned unchanged.
        if (width > reqWidth) {

            // Calculate ratio of width to requested width
            final int widthRatio = Math.round((float) width / (float) reqWidth);

            inSampleSize = widthRatio;
            // This offers some additional logic in case the image has a strange
            // aspect ratio. For example, a panorama may have a much larger
            // width than height. In these cases the total pixels might still
            // end up being too large to fit into the memory of the GPU, which
            // has restrictions on the maximum size of single dimension.
            final float totalPixels = width * height;

            // Anything more than the requested pixels we'll sample down
            // further
            final float totalReqPixelsCap = reqWidth * reqHeight;

            // Raises the sample size by one until the sampled pixel count (total / size²) is no
            // more than reqWidth*reqHeight.
            while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
                inSampleSize++;
            }
        } else if (height > reqHeight) {
            // Calculate ratio of height to requested height
            final int heightRatio = Math.round((float) height / (float) reqHeight);

            // Example: 800x3000 with 1000x1000 requested gives round(3.0)=3; 2,400,000/9 ≈ 266,667
            // is within the cap, so 3 is returned.
            inSampleSize = heightRatio;
            // This offers some additional logic in case the image has a strange
            // aspect ratio. For example, a panorama may have a much larger
            // width than height. In these cases the total pixels might still
            // end up being too large to fit into the memory of the GPU, which
            // has restrictions on the maximum size of single dimension.
            final float totalPixels = width * height;

            // Anything more than the requested pixels we'll sample down
            // further
            final float totalReqPixelsCap = reqWidth * reqHeight;

            while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
                inSampleSize++;
            }
        }
        return inSampleSize;
    }

    /**
     * 去掉图片大小的后缀
     */
    public static String stripSizeSuffix(String key) {
        // Removes at most one trailing "/N" where N is one of the sampleSizes values, so "img/640"
        // becomes "img" while "img/641" and "a/1/2"'s inner "/1" stay. The checks cannot overlap:
        // "/40" does not end with "/0" because its last two characters are "40". A null key is
        // returned as null.
        if (key != null) {
            int length = key.length();
            if (key.endsWith("/0") || key.endsWith("/1") || key.endsWith("/2") || key.endsWith("/3")) {
                return key.substring(0, length - 2);
            } else if (key.endsWith("/40") || key.endsWith("/60")) {
                return key.substring(0, length - 3);
            } else if (key.endsWith("/100") || key.endsWith("/120") || key.endsWith("/132") || key.endsWith("/140") || key.endsWith("/150") || key.endsWith("/200") || key.endsWith("/290") || key.endsWith("/640"))
                return key.substring(0, length - 4);
            else if (key.endsWith("/1280"))
                return key.substring(0, length - 5);
        }
        return key;
    }

    /**
     * Returns the same cached Drawable instance to every caller for a given resid, so changes one
     * caller makes to it, such as bounds or alpha, are seen by the others.
     */
    public static Drawable getDefaultDrawable(int resid) {
        Drawable drawable = ImageResizer.drawableCache.get(Integer.valueOf(resid));
        if (drawable == null) {
            drawable = AppUtils.appContext.getResources().getDrawable(resid);
            if (drawable != null) {
                ImageResizer.drawableCache.put(Integer.valueOf(resid), drawable);
            } else {
                LogUtil.warn("ImageResizer", "Exception. getDefaultBitmap() drawable == null. ", Integer.valueOf(resid));
            }
        }
        return drawable;
    }

    /**
     * A null key gives false. After resolveKey, a key that FileUtil treats as an absolute path is
     * checked on the file system; any other key is looked up in the disk cache, which gives false
     * when no cache exists.
     */
    public boolean hasCachedFile(String key, int sizeType, boolean hasCustomKey) {
        if (key == null) {
            return false;
        }

        key = resolveKey(key, sizeType, hasCustomKey);
        if (FileUtil.isAbsolutePath(key)) {
            return FileUtil.isFileExist(key);
        }
        return getDiskCacheFile(key) != null;
    }

    public String getCachedFilePath(String key, int sizeType, boolean hasCustomKey) {
        if (key == null)
            return "";

        key = resolveKey(key, sizeType, hasCustomKey);
        // A key starting with "/" is returned only when that file exists; otherwise, including a
        // missing absolute file, the disk cache is consulted and "" means not found.
        if (key.startsWith("/") && FileUtil.isFileExist(key)) {
            return key;
        }

        File file = getDiskCacheFile(key);
        return file != null ? file.getAbsolutePath() : "";
    }
    
    /**
     * Types 2 and 3, which getSizeSuffix maps to "/2" and "/1".
     */
    public static boolean isLocalType(int sizeType) {
        return sizeType == 2 
                || sizeType == 3;
    }
    
    /**
     * Maps 3 to "/1", 2 to "/2", and 1 or 4 to "/3"; any other type gets "". parseSizeType on the
     * result returns the suffix digit, not the type: type 3 reads back as 1.
     */
    public static String getSizeSuffix(int sizeType) {
        String sizeSuffix = "";
        if (sizeType == 3) {
            sizeSuffix = "/1";
        } else if (sizeType == 2){
            sizeSuffix = "/2";
        } else if (sizeType == 4 || sizeType == 1) {
            sizeSuffix = "/3";
        }

        return sizeSuffix;
    }
    
    /**
     * Returns null when the worker has no ImageCache, for example after closeDiskCache; otherwise
     * returns whatever getBitmapFile gives for the key.
     */
    public File getDiskCacheFile(String url) {
        ImageCache cache = getDiskCache();
        if (cache == null) {
            return null;
        }
        
        return cache.getBitmapFile(url);
    }
    
    /**
     * Keys starting with "/" count as local files and all other non-null keys as remote; a null
     * key counts as not remote.
     */
    @Override
    protected boolean isRemoteKey(Object key) {
        if (key != null) {
            String keyStr = String.valueOf(key);
            if (keyStr != null) {
                return !keyStr.startsWith("/");
            }
        }
        
        return false;
    }
    
    @Override
    protected boolean shouldDownload(Object key, boolean hasCustomKey) {
        if (key != null) {
            if (hasCustomKey) {
                return true;
            } else {
                String keyStr = String.valueOf(key);
                return keyStr != null && (keyStr.startsWith("http://") || keyStr.startsWith("https://"));
            }
        }
        
        return false;
    }
    
    /**
     * Acts only when the memory entry or the disk entry is missing. It reuses the disk bitmap,
     * then the memory one, and scales bmp to outWidth only when neither exists. Example: with a
     * memory hit but no disk entry, the memory bitmap is re-added with no scaling; with both
     * present nothing happens.
     */
    protected void cacheScaledBitmap(Bitmap bmp, String cacheKey, int outWidth) {
        ImageCache cache = getDiskCache();
        if (cache != null) {
            BitmapDrawable cachedBitmap = cache.getFromMemoryCache(cacheKey, true);
            Bitmap cachedDiskBitmap = cache.getBitmapFromDiskCache(cacheKey);
            if (!isBitmapAvailable(cachedBitmap, cachedDiskBitmap)) {
                if (cachedDiskBitmap == null) {
                    cachedDiskBitmap = cachedBitmap != null ? cachedBitmap.getBitmap() : null;
                }
                
                if (cachedDiskBitmap == null) {
                    if (bmp == null)
                        return;
                    
                    // 对图片进行压缩
                    cachedDiskBitmap = ImageUtils.scaleBitmap(bmp, outWidth);
                    // A failed scale leaves both caches untouched.
                    if (cachedDiskBitmap == null) return;
                }

                putBitmapInCache(cacheKey, cache, cachedDiskBitmap);
            }
        }
    }
    
    /**
     * Wraps the bitmap as getDiskCache's drawable type: a plain BitmapDrawable from Honeycomb on,
     * otherwise a CountingBitmapDrawable. The remote flag comes from isRemoteKey, so keys starting
     * with "/" are stored as local.
     */
    private void putBitmapInCache(String cacheKey, ImageCache cache, Bitmap cachedDiskBitmap) {
        BitmapDrawable bd = ImageCacheUtils.hasHoneycomb() 
                ? new BitmapDrawable(this.mResources, cachedDiskBitmap) 
                : new CountingBitmapDrawable(this.mResources, cachedDiskBitmap);
        cache.addBitmapToCache(cacheKey, bd, true, true, isRemoteKey(cacheKey));
    }
    
    private boolean isBitmapAvailable(BitmapDrawable dm, Bitmap bm) {
        return dm != null && bm != null;
    }

    /**
     * Returns the key's last character as a number only when stripSizeSuffix changed the key;
     * null, empty or unsuffixed keys give 101. Example: "a/2" gives 2, "a/132" gives 2, "a/640"
     * and "a/1280" give 0, and "a/7" gives 101.
     */
    public static int parseSizeType(String key) {
        // "640-avatar_s$/0" => 0
        String strippedKey = !TextUtils.isEmpty(key) ? key : null;
        return !TextUtils.isEmpty(strippedKey) && !strippedKey.equals(stripSizeSuffix(strippedKey)) 
                ? Integer.parseInt(String.valueOf(strippedKey.charAt(strippedKey.length() - 1))) 
                : 101;
    }

    /**
     * Replaces any existing suffix rather than appending a second one: "img/640" with type 2
     * becomes "img/2"; an unmapped type only strips the suffix, and a null key gives "".
     */
    public static String addSizeSuffix(String key, int sizeType) {
        if (key == null)
            return "";

        return stripSizeSuffix(key) + getSizeSuffix(sizeType);
    }

    /**
     * openStream may return null to mean unavailable, and each successful open is followed by one
     * closeStream; decodeSampledBitmapFromStream opens the source twice, so each call must yield a
     * new stream.
     */
    public static interface StreamSource {
        public InputStream openStream();

        public void closeStream();
    }

}
