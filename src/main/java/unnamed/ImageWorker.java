/*
 * Loads images asynchronously through a memory cache, a disk cache, subclass decoding and, as a
 * last resort, a download, then hands a BitmapDrawable to an ImageLoadCallback. loadImage checks
 * the memory cache at once and, on a miss, starts a LoadImageTask on the caller's executor. That
 * task waits while pauseWork is set, then, under processingLock, tries memory, disk,
 * getSecondaryBitmap and processBitmap in that order. If all give null, shouldDownload decides on
 * the main thread whether to fetch: custom keys go through FileTransferEngine to a temporary file,
 * others through a ProcessDownloadTask calling downloadBitmap. Both locks, exitTasksEarly and the
 * single ImageCache are shared by all tasks of one worker.
 */
package unnamed;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Log;

import android.os.AsyncTask;
import com.tencent.wework.common.imgcache.ImageCache;
import com.tencent.wework.common.utils.FileUtil;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Subclasses must implement transform, addBitmapToCache and processBitmap; the optional hooks
 * default to no secondary bitmap, no download, no download executor and every key treated as
 * remote.
 */
public abstract class ImageWorker {
    /**
     * Tasks block on pauseLock while this is true and wake only on notifyAll, which the
     * cancellation handlers issue; each woken task re-checks the flag and its own cancellation.
     */
    protected boolean pauseWork;
    private ImageCache diskCache;
    /**
     * When true, load tasks skip the disk and processBitmap steps, and both task types deliver
     * null to their callbacks.
     */
    private boolean exitTasksEarly;
    protected BitmapDrawable placeholderDrawable;
    protected Resources mResources;
    private final Object pauseLock;
    /**
     * Serialises cache lookup, decoding, transform and caching across all tasks of this worker, so
     * at most one task runs that section at a time even on a parallel executor; the network part
     * of ProcessDownloadTask runs outside it.
     */
    private final Object processingLock;
    /**
     * True in non-release builds; gates the debug logging in isLogEnabled.
     */
    private static final boolean verbose;
    private static final Bitmap.CompressFormat compressFormat;

    /**
     * Requires AppUtils.appContext to be set. The ImageCache object exists as soon as the
     * constructor returns, but its disk part is initialised on a background AsyncTask, so early
     * loads may run before it is ready.
     */
    protected ImageWorker(String uniqueName) {
        this.pauseWork = false;
        this.exitTasksEarly = false;
        this.pauseLock = new Object();
        this.processingLock = new Object();
        this.placeholderDrawable = null;
        this.mResources  = AppUtils.appContext.getResources();
        this.initDiskCache(uniqueName);
    }
    
    /**
     * Ignores the key and returns the static flag alone.
     */
    private boolean isLogEnabled(Object key) {
        return verbose;
    }

    /**
     * Applied only when a task's shouldTransform is set, after decoding and before the bitmap is
     * cached.
     */
    protected abstract Bitmap transform(Bitmap img);

    /**
     * Consulted only after a disk-cache miss and before processBitmap; null moves the load on to
     * processBitmap.
     */
    protected Bitmap getSecondaryBitmap(Object data) {
        return null;
    }

    protected boolean shouldDownload(Object key, boolean hasCustomKey) {
        return false;
    }

    /**
     * Runs on the download executor inside ProcessDownloadTask; null ends that download with a
     * null drawable.
     */
    protected Bitmap downloadBitmap(Object data) {
        return null;
    }

    /**
     * A null executor disables the download fallback, so a failed load is reported at once even
     * when shouldDownload says yes.
     */
    protected Executor getDownloadExecutor() {
        return null;
    }

    /**
     * Passed to the ImageCache as its last flag and used to choose between addFileToCache and
     * addBitmapToCache.
     */
    protected boolean isRemoteKey(Object key) {
        return true;
    }

    public ImageCache getImageCache() {
        return this.diskCache;
    }

    /**
     * Runs on a background thread through CacheActionTask code 1; an exception is logged and
     * swallowed, leaving the cache object in place.
     */
    protected void initDiskCacheInternal() {
        if (this.diskCache != null) {
            try {
                this.diskCache.initDiskCache();
            } catch (Exception e) {
                LogUtil.warn("ImageWorker", "ImageWorker:initDiskCacheInternal:", e.getMessage());
            }
        }
    }

    protected void clearCaches() {
        if (this.diskCache != null) {
            this.diskCache.clearCache();
        }
    }

    protected void trimCache() {
        if (this.diskCache != null) {
            this.diskCache.clearMemoryCache();
        }
    }

    protected void flushDiskCache() {
        if (this.diskCache != null) {
            this.diskCache.flush();
        }
    }

    /**
     * Clears the field afterwards, so later loads skip every cache step, getDiskCacheFile returns
     * null and hasCache returns true.
     */
    protected void closeDiskCache() {
        if (this.diskCache != null) {
            this.diskCache.close();
            this.diskCache = null;
        }
    }

    public ImageCache getDiskCache() {
        return this.diskCache;
    }

    public boolean hasCache(String filePath) {
        // With no cache every path is reported as cached; otherwise only a non-null disk bitmap
        // counts.
        return this.diskCache != null ? this.diskCache.getBitmapFromDiskCache(filePath) != null : true;
    }

    /**
     * Called with the final, possibly transformed bitmap before its drawable is created;
     * hasCustomKey tells whether the load started from an origin key.
     */
    protected abstract Bitmap addBitmapToCache(Bitmap bitmap, Object key, boolean hasCustomKey);

    /**
     * Last decoding step of LoadImageTask, run under processingLock; the AtomicReference starts
     * with the task's useMemoryCache value.
     */
    protected abstract Bitmap processBitmap(Object key, AtomicReference<Boolean> reference);

    /**
     * Creates the cache only once; execute(1) runs case 1 of CacheActionTask on AsyncTask's
     * default executor.
     */
    private void initDiskCache(String uniqueName) {
        if (this.diskCache == null) {
            final ImageCache.CacheParams cacheParams = createCacheParams(uniqueName);
            this.diskCache = new ImageCache(cacheParams);
            final CacheActionTask task = new CacheActionTask();
            task.execute(1);
        }
    }

    /**
     * Turns on the disk cache and fixes the disk and memory limits and the PNG compress format for
     * every worker.
     */
    private static ImageCache.CacheParams createCacheParams(String uniqueName) {
        final ImageCache.CacheParams cacheParams = new ImageCache.CacheParams(uniqueName);
        cacheParams.diskCacheEnabled = true;
        cacheParams.diskCacheSize = 209715200;
        cacheParams.memCacheSize = 15728640;
        cacheParams.compressFormat = ImageWorker.compressFormat;
        return cacheParams;
    }

    /**
     * On a memory hit, the drawable is returned and the callback is never called. On a miss the
     * method returns null, and a task is started only when a callback was given. It also returns
     * null when both keys are missing or the executor is null.
     */
    public BitmapDrawable loadImage(String resizeImageKey, String originImageKey, long fileSize, byte[] aesKey,
            byte[] aesIv, byte[] aesExtraA, byte[] aesExtraB, ImageLoadCallback callback0,
            boolean shouldTransform, boolean useMemoryCache, Executor executor) {
        BitmapDrawable result = null;
        if (resizeImageKey == null && TextUtils.isEmpty(originImageKey)) {
            return null;
        }
        
        if (executor == null) {
            return null;
        }
        
        String resourcePath = !TextUtils.isEmpty(originImageKey) ? originImageKey : resizeImageKey;
        if (this.diskCache != null) {
            result = this.diskCache.getFromMemoryCache(resourcePath, useMemoryCache);
        }
        if (isLogEnabled(resourcePath))
            Log.v("ImageWorker", "loadImage imageWork, key: " + resourcePath);

        if (result == null) {
            if (callback0 != null) {
                final LoadImageTask loadTask = new LoadImageTask(callback0);
                loadTask.shouldTransform = shouldTransform;
                loadTask.useMemoryCache = useMemoryCache;
                loadTask.aesKey = aesKey;
                loadTask.fileSize = fileSize;
                loadTask.hasCustomKey = !TextUtils.isEmpty(originImageKey);
                loadTask.aesExtraB = aesExtraB;
                loadTask.aesIv = aesIv;
                loadTask.aesExtraA = aesExtraA;
                // The chosen path becomes params[0], which the task reads as its data and cache
                // key.
                loadTask.executeOnExecutor(executor, resourcePath);
            }
        }
        return result;
    }

    static {
        verbose = !AppConfig.isReleaseBuild;
        compressFormat = Bitmap.CompressFormat.PNG;
    }

    /**
     * params[0] must be an Integer command: 0 clear, 1 init, 2 flush, 3 close, 4 trim; any other
     * value does nothing.
     */
    public class CacheActionTask extends AsyncTask<Object, Void, Void> {
        protected CacheActionTask() {
        }

        @Override
        protected Void doInBackground(final Object[] params) {
            switch ((Integer) params[0]) {
                case 0: {
                    ImageWorker.this.clearCaches();
                    break;
                }
                case 1: {
                    ImageWorker.this.initDiskCacheInternal();
                    break;
                }
                case 2: {
                    ImageWorker.this.flushDiskCache();
                    break;
                }
                case 3: {
                    ImageWorker.this.closeDiskCache();
                    break;
                }
                case 4: {
                    ImageWorker.this.trimCache();
                    break;
                }
            }
            return null;
        }
    }

    /**
     * Runs the download path for keys without a custom origin: fetches through downloadBitmap,
     * then transforms, caches and wraps the result as LoadImageTask does.
     */
    class ProcessDownloadTask extends AsyncTask {
        public boolean shouldTransform;
        public boolean useMemoryCache;
        private Object data;
        private final ImageLoadCallback callback;

        public ProcessDownloadTask(ImageLoadCallback callback0) {
            this.shouldTransform = false;
            this.useMemoryCache = true;
            this.callback = callback0;
        }

        /**
         * Waits out a pause, downloads outside processingLock so several downloads can overlap,
         * then transforms and caches under the lock. addBitmapToCache always receives hasCustomKey
         * false here. Any Throwable is logged and gives null.
         */
        protected BitmapDrawable processDownload(final Object... params) {
            BitmapDrawable drawable = null;
            String dataKey = null;
            try {
                synchronized (ImageWorker.this.pauseLock) {
                    // The loop condition is re-checked after every wake, so a cancelled task
                    // leaves the wait even while work stays paused.
                    while (ImageWorker.this.pauseWork && !this.isCancelled()) {
                        try {
                            ImageWorker.this.pauseLock.wait();
                        } catch (Exception e1) {
                            LogUtil.warn("ImageWorker", "doInBackground :", e1.getMessage());
                        }
                    }
                }

                // 下载
                this.data = params[0];
                final Bitmap bitmap = ImageWorker.this.downloadBitmap(this.data);
                if (ImageWorker.this.isLogEnabled(this.data)) {
                    LogUtil.debug("ImageWorker", "loadImage imageWork processDownload drawable: ", bitmap, this.data);
                }

                if (bitmap == null) {
                    LogUtil.verbose("ImageWorker", "loadImage imageWork processDownload drawable is null",
                            this.data);
                }

                synchronized (ImageWorker.this.processingLock) {
                    dataKey = String.valueOf(this.data);
                    Bitmap tmpBitmap = bitmap;
                    if (tmpBitmap != null && this.shouldTransform) {
                        tmpBitmap = ImageWorker.this.transform(tmpBitmap);
                    }

                    // 添加到缓存
                    if (tmpBitmap != null) {
                        ImageWorker.this.addBitmapToCache(tmpBitmap, this.data, false);
                    }

                    if (tmpBitmap != null) {
                        drawable = this.createDrawable(dataKey, tmpBitmap, ImageWorker.this.isRemoteKey(dataKey));
                    }
                }
            } catch (Throwable e) {
                LogUtil.warn("dev", e);
            }
            return drawable;
        }

        /**
         * Wraps the bitmap in the same drawable type as ImageResizer uses and stores it in the
         * ImageCache with this task's useMemoryCache setting.
         */
        private BitmapDrawable createDrawable(String dataKey, Bitmap bitmap, boolean isRemoteKey) {
            BitmapDrawable drawable = null;
            if (bitmap != null) {
                drawable = ImageCacheUtils.hasHoneycomb() ? new BitmapDrawable(ImageWorker.this.mResources, bitmap)
                        : new CountingBitmapDrawable(ImageWorker.this.mResources, bitmap);
                if (ImageWorker.this.diskCache != null) {
                    ImageWorker.this.diskCache.addBitmapToCache(dataKey, drawable, this.useMemoryCache, false, isRemoteKey);
                }
            }
            return drawable;
        }

        /**
         * Runs on the main thread. A cancelled task or exitTasksEarly turns the result into null,
         * and the callback still receives it, always with code 0.
         */
        protected void notifyCallback(BitmapDrawable drawable) {
            if (this.isCancelled() || ImageWorker.this.exitTasksEarly) {
                drawable = null;
            }
            if (drawable == null) {
                LogUtil.verbose("dev", "waring image onPostExecute callback key: " + this.data + "   BitmapDrawable: " + drawable);
            }

            if (ImageWorker.this.isLogEnabled(this.data)) {
                LogUtil.debug("ImageWorker", "loadImage imageWork processDownload onPostExecute drawable: ",
                        drawable, " callBack: ", this.callback, this.data);
            }

            if (this.callback != null) {
                this.callback.onImageLoaded(this.data, 0, drawable);
            }
        }

        /**
         * Wakes every task waiting on pauseLock so each re-checks its own cancellation; no
         * ImageLoadCallback is invoked on cancellation.
         */
        protected void notifyCancelled(BitmapDrawable drawable) {
            super.onCancelled(drawable);
            synchronized (ImageWorker.this.pauseLock) {
                try {
                    ImageWorker.this.pauseLock.notifyAll();
                } catch (Exception e) {
                    LogUtil.warn("ImageWorker", "onCancelled" + e.getMessage());
                }
            }
        }

        @Override
        protected Object doInBackground(Object[] obj) {
            return this.processDownload(obj);
        }

        @Override
        protected void onCancelled(Object result) {
            this.notifyCancelled((BitmapDrawable) result);
        }

        @Override
        protected void onPostExecute(Object result) {
            this.notifyCallback((BitmapDrawable) result);
        }
    }

    class LoadImageTask extends AsyncTask {
        private final ImageLoadCallback callback;
        private Object data;
        public boolean shouldTransform;
        public boolean useMemoryCache;
        /**
         * Sent to the transfer engine only when the parsed type is a CDN file type; otherwise 0 is
         * sent.
         */
        public long fileSize;
        /**
         * The four byte arrays default to null and are passed unchanged to startFileDownload in
         * downloadToDisk.
         */
        public byte[] aesKey;
        public byte[] aesIv;
        public byte[] aesExtraA;
        public byte[] aesExtraB;
        /**
         * True when loadImage received a non-empty origin key; it makes a failed load go to
         * downloadToDisk instead of ProcessDownloadTask.
         */
        public boolean hasCustomKey;

        public LoadImageTask(ImageLoadCallback callback0) {
            this.shouldTransform = false;
            this.useMemoryCache = true;
            this.fileSize = 0L;
            this.aesKey = null;
            this.aesIv = null;
            this.aesExtraA = null;
            this.aesExtraB = null;
            this.hasCustomKey = false;
            this.callback = callback0;
        }

        /**
         * Holds processingLock from the memory lookup until the drawable is built. A memory hit is
         * returned without re-caching. A disk or secondary bitmap goes through addBitmapToCache
         * with isRemoteKey false. A processBitmap result skips addBitmapToCache and is cached by
         * key with isRemoteKey(key). Any Throwable gives null.
         */
        protected BitmapDrawable processLoad(final Object... params) {
            try {
                if (ImageWorker.this.isLogEnabled(params[0])) {
                    LogUtil.debug("ImageWorker", "loadImage imageWork doInBackground init", params[0]);
                }
                synchronized (ImageWorker.this.pauseLock) {
                    while (ImageWorker.this.pauseWork && !this.isCancelled()) {
                        try {
                            ImageWorker.this.pauseLock.wait();
                        } catch (Exception waitException) {
                            LogUtil.warn("ImageWorker", "doInBackground :", waitException);
                        }
                    }
                }

                Bitmap bitmap = null;
                synchronized (ImageWorker.this.processingLock) {
                    // data stays null if an exception occurs before this line; notifyCallback then
                    // sends no immediate callback.
                    this.data = params[0];
                    String key = String.valueOf(this.data);

                    BitmapDrawable drawable = null;
                    if (ImageWorker.this.diskCache != null) {
                        drawable = ImageWorker.this.diskCache.getFromMemoryCache(key, this.useMemoryCache);
                        if (drawable != null) {
                            if (ImageWorker.this.isLogEnabled(key)) {
                                LogUtil.debug("ImageWorker", "loadImage imageWork doInBackground getcache drawable: ", drawable, key);
                            }
                            // Returning inside the synchronized block releases processingLock.
                            return drawable;
                        }
                    }

                    // Skipped when the task is cancelled or the worker is exiting; processBitmap
                    // below checks the same conditions.
                    if (ImageWorker.this.diskCache != null && !this.isCancelled()
                            && !ImageWorker.this.exitTasksEarly) {
                        bitmap = ImageWorker.this.diskCache.getBitmapFromDiskCache(key);
                        if (ImageWorker.this.isLogEnabled(key)) {
                            LogUtil.debug("ImageWorker", "loadImage imageWork doInBackground getBitmapFromDiskCache drawable: ", bitmap,
                                    key, " mDiskLruCache: ", ImageWorker.this.diskCache.getDiskCache());
                        }

                        if (bitmap == null) {
                            bitmap = ImageWorker.this.getSecondaryBitmap(this.data);
                        }
                        if (bitmap != null && this.shouldTransform) {
                            bitmap = ImageWorker.this.transform(bitmap);
                        }
                        if (bitmap != null) {
                            ImageWorker.this.addBitmapToCache(bitmap, this.data, this.hasCustomKey);
                        }

                        if (bitmap != null) {
                            return createDrawableWithKey(key, bitmap, null, false);
                        }
                    }
                    if (bitmap == null && !this.isCancelled() && !ImageWorker.this.exitTasksEarly) {
                        // Carries the memory-cache setting into processBitmap; its value is not
                        // read again in this method.
                        final AtomicReference<Boolean> resetUseDefaultBitmap = new AtomicReference<Boolean>(
                                this.useMemoryCache);
                        bitmap = ImageWorker.this.processBitmap(params[0], resetUseDefaultBitmap);
                        if (bitmap != null && this.shouldTransform) {
                            bitmap = ImageWorker.this.transform(bitmap);
                        }
                        if (ImageWorker.this.isLogEnabled(key)) {
                            LogUtil.debug("ImageWorker", "loadImage imageWork doInBackground processBitmap drawable: ", bitmap, key);
                        }
                    }

                    if (bitmap != null) {
                        drawable = this.createDrawableWithKey(key, bitmap, null,
                                ImageWorker.this.isRemoteKey(key));
                    }

                    return drawable;
                }

            } catch (Throwable e) {
                LogUtil.warn("dev", "imagework doInBackground", e);
                return null;
            }
        }

        /**
         * Only onDownloadComplete passes a file path. With a non-empty path and a remote key, the
         * drawable is linked to that file through addFileToCache; otherwise it goes through
         * addBitmapToCache. Without a cache the drawable is still returned.
         */
        private BitmapDrawable createDrawableWithKey(String key, Bitmap bitmap, String filePath, boolean isRemoteKey) {
            BitmapDrawable drawable = null;
            if (bitmap != null) {
                drawable = ImageCacheUtils.hasHoneycomb() ? new BitmapDrawable(ImageWorker.this.mResources, bitmap)
                        : new CountingBitmapDrawable(ImageWorker.this.mResources, bitmap);
                if (ImageWorker.this.diskCache != null) {
                    if (!TextUtils.isEmpty(filePath) && isRemoteKey) {
                        ImageWorker.this.diskCache.addFileToCache(key, drawable, filePath,
                                this.useMemoryCache, false);
                    } else {
                        ImageWorker.this.diskCache.addBitmapToCache(key, drawable,
                                this.useMemoryCache, false, isRemoteKey);
                    }
                }

            }
            return drawable;
        }

        /**
         * Runs on the main thread. When the result is null and a download is both wanted and
         * possible, the early return leaves the single callback to the download path. Otherwise
         * the callback gets code 0, with the null drawable signalling failure.
         */
        protected void notifyCallback(BitmapDrawable drawable) {
            if (this.isCancelled() || ImageWorker.this.exitTasksEarly) {
                drawable = null;
            }
            final ImageLoadCallback callbackInstance = this.callback;
            if (ImageWorker.this.isLogEnabled(this.data)) {
                LogUtil.debug("ImageWorker", "loadImage imageWork onPostExecute  drawable: ", drawable, " callBack: ",
                        callbackInstance, this.data);
            }
            if (drawable == null) {
                final boolean shouldDownload = ImageWorker.this.shouldDownload(this.data, this.hasCustomKey);
                if (shouldDownload && ImageWorker.this.getDownloadExecutor() != null) {
                    startProcessDownload(callbackInstance);
                    return;
                }

                LogUtil.verbose("dev", "waring image onPostExecute callback key: " + this.data + "   BitmapDrawable: " + drawable);
            }

            if (this.data != null) {
                notifyCallbackWithCode(0, callbackInstance, drawable);
            }

        }

        /**
         * The callback passed here and this.callback refer to the same object, so either download
         * path notifies the original caller.
         */
        private void startProcessDownload(final ImageLoadCallback callbackInstance) {
            if (this.hasCustomKey) {
                this.downloadToDisk(callbackInstance);
                return;
            } else {
                final ProcessDownloadTask loadTask = new ProcessDownloadTask(this.callback);
                loadTask.shouldTransform = this.shouldTransform;
                loadTask.useMemoryCache = this.useMemoryCache;
                loadTask.executeOnExecutor(ImageWorker.this.getDownloadExecutor(), this.data);
            }
        }

        /**
         * Needs a non-null diskCache because the temporary path is derived from its file path plus
         * ".temp". The size type is parsed from the key, and the suffix is stripped for the file
         * id: "fid/640" downloads "fid" as type 0. A nonzero error deletes the temp file and
         * reports that code with a null drawable.
         */
        private void downloadToDisk(final ImageLoadCallback callbackInstance) {
            final String savePath = ImageWorker.this.diskCache.getFilePath(String.valueOf(this.data))
                    + ".temp";
            final int fileType = ImageResizer.parseSizeType(String.valueOf(this.data));
            final long sizeForLog = FileTransferEngine.isCdnFileType(fileType) ? fileSize : 0;
            FileTransferEngine.getInstance().startFileDownload(ImageResizer.stripSizeSuffix(String.valueOf(this.data)), fileType,
                    sizeForLog, savePath, aesKey, aesIv, aesExtraA, aesExtraB, new FileTransferEngine.DownloadCallback() {
                        @Override
                        public void onProgressChanged(String filePath, int progress, int total) {
                        }

                        @Override
                        public void onDownloadCompleted(String filePath, int errorCode) {
                            if (ImageWorker.this.isLogEnabled(data)) {
                                LogUtil.debug("ImageWorker", "loadImage imageWork onPostExecute download data: ", data, "mAesKey:", aesKey != null, "fileType:",
                                        fileType, "size:", sizeForLog, " errorCode: ", errorCode, "savePath:", savePath);
                            }

                            if (errorCode != 0) {
                                FileUtil.deleteFile(savePath);
                                notifyCallbackWithCode(errorCode, callbackInstance, null);
                            } else {
                                onDownloadComplete(filePath, savePath, callbackInstance);
                            }
                        }
                    });
        }

        /**
         * Only an ImageLoadResultCallback receives the error code; a plain ImageLoadCallback
         * always gets 0, so for it a null drawable is the only sign of failure.
         */
        private void notifyCallbackWithCode(int errorCode, ImageLoadCallback callbackInstance, BitmapDrawable drawable) {
            if (callbackInstance != null) {
                if (callbackInstance instanceof ImageLoadResultCallback) {
                    ((ImageLoadResultCallback) callbackInstance).onLoadResult(errorCode, data, drawable);
                } else {
                    callbackInstance.onImageLoaded(data, 0, drawable);
                }
            }
        }

        /**
         * Decodes the temp file with rotation on a background scheduler, outside processingLock,
         * then caches the bitmap under the engine's filePath through addBitmapToCache. The
         * drawable is cached under data, with savePath, through createDrawableWithKey. The temp
         * file is deleted on success and on failure, and exactly one result, possibly null,
         * reaches the callback on the main thread.
         */
        private void onDownloadComplete(final String fileId, final String savePath, final ImageLoadCallback callbackInstance) {
            Observable.create(new Observable.OnSubscribe<BitmapDrawable>() {
                @Override
                public void call(Subscriber<? super BitmapDrawable> subscriber) {
                    Bitmap bitmap = null;
                    try {
                        bitmap = ImageUtils.decodeFileWithRotation(savePath);
                        if (bitmap != null) {
                            if (shouldTransform) {
                                bitmap = ImageWorker.this.transform(bitmap);
                            }

                            ImageWorker.this.addBitmapToCache(bitmap, fileId, hasCustomKey);
                        }
                    } catch (Throwable e) {
                        LogUtil.warn("ImageWorker", " onDownloadCompleted ", e);
                    }

                    if (bitmap != null) {
                        final BitmapDrawable drawable = createDrawableWithKey(String.valueOf(data),
                                bitmap, savePath, ImageWorker.this.isRemoteKey(String.valueOf(data)));
                        // Deleted only after createDrawableWithKey has passed the path to the
                        // cache.
                        FileUtil.deleteFile(savePath);
                        subscriber.onNext(drawable);
                    } else {
                        FileUtil.deleteFile(savePath);
                        subscriber.onNext(null);
                    }
                    subscriber.onCompleted();
                }
            }).subscribeOn(ThreadPools.backgroundScheduler()).observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<BitmapDrawable>() {
                @Override
                public void call(BitmapDrawable drawable) {
                    this.notifyResult(drawable);
                }

                public void notifyResult(BitmapDrawable drawable) {
                    notifyCallbackWithCode(0, callbackInstance, drawable);
                }
            }).subscribe();
        }

        /**
         * Same wake-up as in ProcessDownloadTask, so tasks waiting on a pause can see their
         * cancellation; no callback is sent.
         */
        protected void notifyCancelled(BitmapDrawable drawable) {
            super.onCancelled(drawable);
            synchronized (ImageWorker.this.pauseLock) {
                try {
                    ImageWorker.this.pauseLock.notifyAll();
                } catch (Exception e) {
                    LogUtil.warn("ImageWorker", "onCancelled" + e.getMessage());
                }

            }
        }

        @Override
        protected Object doInBackground(Object[] obj) {
            return this.processLoad(obj);
        }

        @Override
        protected void onCancelled(Object result) {
            this.notifyCancelled((BitmapDrawable) result);
        }

        @Override
        protected void onPostExecute(Object result) {
            this.notifyCallback((BitmapDrawable) result);
        }
    }

}
