/*
 * Loads a bitmap for a URL by trying three sources in turn: the shared in-memory cache service,
 * then a local file, then an HTTP download posted to the kernel worker thread. Callers register a
 * callback per URL, and each result for that URL goes to every callback registered at that moment;
 * afterwards the caller's own callback is removed. No more than five downloads run at once, and
 * further requests wait in a first-in-first-out queue. Each finished download pulls the head of
 * that queue. A fetch that returns no data is requeued up to three times per URL, and each public
 * request resets that count.
 */
package com.tencent.mm.modelimage;

import android.graphics.Bitmap;

import com.tencent.mm.cache.ICacheService;
import com.tencent.mm.kernel.MMKernel;
import com.tencent.mm.sdk.platformtools.BitmapUtil;
import com.tencent.mm.sdk.platformtools.Log;
import com.tencent.mm.sdk.platformtools.Util;
import com.tencent.mm.vfs.VFSFile;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

public class HttpImageService {
    private static final String TAG = "MicroMsg.HttpImageService";
    /**
     * Name of the cache service shared by get, push, pop and the download path, so a bitmap pushed
     * here is a cache hit for doGetImage.
     */
    private static final String TARGET_CACHE_SERVICE = "local_http_image_cache";
    /**
     * Compared with runningQueue.size() in canDoGetImage: with five tasks running, a sixth request
     * goes to the waiting queue.
     */
    private static final int MAX_RUNNING_SIZE = 5;
    /**
     * increaseTryCounter allows stored counts 0, 1 and 2 to be incremented, so a URL can be
     * requeued at most three times after failed fetches since its last reset.
     */
    private static final int MAX_RETRY_SIZE = 3;

    /**
     * Detected from the downloaded bytes by getBitmapType, and only when a request sets
     * needImageType.
     */
    public enum ImageType {
        PNG, GIF, JPEG;
    }

    /**
     * Receives a null bitmap on failure; a download delivers it on the worker thread, while a
     * cache or local-file hit delivers it on the calling thread.
     */
    public interface IImageCallback {
        public abstract void onImgLoadEnd(String url, Bitmap bitmap, ImageType type, Object... objs);
    }

    /**
     * Guards queue adds and removes; the callback maps use the instance monitor instead.
     */
    private final Object lock = new Object();
    /**
     * Maps a URL to a weak reference to its callback set; callBackHolder below keeps that set
     * alive while it still has listeners.
     */
    private Map<String, WeakReference<Set<IImageCallback>>> callBackList = new HashMap<String, WeakReference<Set<IImageCallback>>>();
    // Keeps each callback set reachable while it still has listeners.
    private final Map<String, Set<IImageCallback>> callBackHolder = new HashMap<String, Set<IImageCallback>>();

    // 正在执行的任务队列
    private Vector<ImageTaskItem> runningQueue = new Vector<HttpImageService.ImageTaskItem>();
    // 用于先进先出规则，当没有超过最大运行数量会执行最先加入的任务
    private Vector<ImageTaskItem> waittingQueue = new Vector<HttpImageService.ImageTaskItem>();
    // 用于记录重试次数
    private Map<String, Integer> retryCounterMap = new HashMap<String, Integer>();
    /**
     * Snapshot of one request's arguments; it does not override equals, so contains and remove in
     * the queues compare items by identity.
     */
    public class ImageTaskItem {
        String localPath;
        String removeURL;
        boolean saveImage;
        boolean pushCache;
        boolean forceLoad;
        boolean needImageType;
        IImageCallback callback;
        Object[] objs;

        public ImageTaskItem(String localPath, String removeURL, boolean saveImage, boolean pushCache, boolean forceLoad, boolean needImageType, IImageCallback callback, Object... objs) {
            this.localPath = localPath;
            this.removeURL = removeURL;
            this.saveImage = saveImage;
            this.pushCache = pushCache;
            this.forceLoad = forceLoad;
            this.needImageType = needImageType;
            this.callback = callback;
            this.objs = objs;
        }
    }

    /**
     * Replays a stored item through the public overload, so its retry counter is reset.
     */
    public void doGetImage(final ImageTaskItem filItem) {
        this.doGetImage(filItem.localPath, filItem.removeURL, filItem.saveImage, filItem.pushCache, filItem.forceLoad, filItem.needImageType, filItem.callback, filItem.objs);
    }

    /**
     * forceLoad is true here, so the cache and the local file are skipped and a download always
     * runs; its result is pushed to the cache but not saved.
     */
    public void doGetImage(final String removeURL, IImageCallback callback) {
        this.doGetImage(null, removeURL, false, true, true, false, callback);
    }

    /**
     * Public entry point; every call through it clears the retry count for the URL.
     */
    public void doGetImage(final String localPath, final String removeURL, final boolean saveImage, final boolean pushCache,
                           final boolean forceLoad, final boolean needImageType, final IImageCallback callback, final Object... objs) {
        doGetImage(localPath, removeURL, saveImage, pushCache, forceLoad, needImageType, callback, true, objs);
    }


    /**
     * doGetNextImage calls this with resetTryCounter false, so retries of a requeued URL
     * accumulate toward MAX_RETRY_SIZE.
     */
    private void doGetImage(final String localPath, final String removeURL, final boolean saveImage, final boolean pushCache,
                            final boolean forceLoad, final boolean needImageType, final IImageCallback callback, boolean resetTryCounter, final Object... objs) {
        Log.i(TAG, "[cpan] localpath:%s removeURL:%s saveImage:%b", localPath, removeURL, saveImage);

        if (resetTryCounter) {
            this.resetTryCounter(removeURL);
        }

        // Registered before any lookup so that callback() finds it; each early return below
        // removes it again.
        this.addCallback(removeURL, callback);

        Bitmap tmp = ICacheService.Factory.get(TARGET_CACHE_SERVICE, removeURL, null);
        // A recycled cached bitmap counts as a miss, as does any bitmap when forceLoad is set.
        if (tmp != null && !tmp.isRecycled() && !forceLoad) {
            // Cache and local-file hits pass a null type even when needImageType is set.
            callback(removeURL, tmp, null, objs);
            removeCallback(removeURL, callback);
            Log.i(TAG, "[cpan] call back get cache image.");
            return;
        }

        // The local file is read only when a path is given and forceLoad is off; a decode
        // exception or an unusable bitmap falls through to the download.
        if (!Util.isNullOrNil(localPath) && !forceLoad) {
            if (new VFSFile(localPath).exists()) {
                tmp = null;
                try {
                    tmp = BitmapUtil.getBitmapNative(localPath);
                } catch (Exception e) {
                    Log.e(TAG, "cpan get bimap native exception. %s", e.toString());
                }

                if (tmp != null && !tmp.isRecycled()) {
                    callback(removeURL, tmp, null, objs);
                    removeCallback(removeURL, callback);
                    Log.i(TAG, "[cpan] call back get local image.");
                    return;
                }
            }
        }

        // Without a URL there is nothing to fetch, so the request ends here.
        if (Util.isNullOrNil(removeURL)) {
            Log.e(TAG, "[cpan] removeURL is null.");
            callback(removeURL, null, null, objs);
            removeCallback(removeURL, callback);

            return;
        }
        final ImageTaskItem downloadObj = new ImageTaskItem(localPath, removeURL, saveImage, pushCache, forceLoad, needImageType, callback, objs);

        // Only when fewer than MAX_RUNNING_SIZE tasks are running; otherwise the item waits.
        if (canDoGetImage()) {
            // downloadObj is a new object, so the identity check in addRuningQueue does not find
            // it already queued.
            if (addRuningQueue(downloadObj)) {
                final HttpImageService self = this;
                MMKernel.kernel();
                MMKernel.getWorkerThread().postToWorker(new Runnable() {

                    @Override
                    public void run() {
                        Bitmap result = null;
                        // Null data means the fetch failed: the item is requeued if the retry
                        // budget allows, and listeners still receive the null result below. The
                        // requeued item registers its callback again when doGetNextImage replays
                        // it.
                        byte[] data = Util.httpGet(removeURL);
                        if (data != null) {
                            try {
                                // A decode exception leaves result null without a requeue.
                                result = BitmapUtil.decodeByteArray(data);
                            } catch (Exception e) {
                                Log.e(TAG, "[cpan] decode bitmap byte exceptin. %s", e.toString());
                            }
                        } else {
                            boolean addQueueSuccess = self.increaseTryCounter(removeURL);
                            if (addQueueSuccess) {
                                self.addWaittingQueue(downloadObj);
                            }
                        }


                        if (result != null) {
                            ImageType type = null;
                            if (needImageType) {
                                // The type is read from the raw bytes, not from the decoded
                                // bitmap.
                                type = self.getBitmapType(data);
                            }

                            self.callback(removeURL, result, type, objs);

                            if (saveImage && !Util.isNullOrNil(localPath)) {
                                try {
                                    // Saved as PNG at quality 100 whatever the source format was.
                                    BitmapUtil.saveBitmapToImage(result, 100, Bitmap.CompressFormat.PNG, localPath, false);
                                } catch (IOException e) {
                                    Log.e(TAG, "[cpan] save bitmap exception. %s", e.toString());
                                }
                            }

                            if (pushCache) {
                                ICacheService.Factory.put(TARGET_CACHE_SERVICE, removeURL, result);
                            }

                        } else {
                            // Reached after a failed fetch or a failed decode; listeners get a
                            // null bitmap.
                            self.callback(removeURL, null, null, objs);
                        }
                        // remove runing queue
                        self.removeRunningQueue(downloadObj);
                        // remove callback
                        self.removeCallback(removeURL, callback);

                        // The task leaves runningQueue first, so the replayed waiting item sees a
                        // free slot; that replay runs on this worker thread until it posts its own
                        // download.
                        self.doGetNextImage();
                    }

                    @Override
                    public String toString() {
                        // Tags the runnable's string form so the worker's task can be told apart.
                        return super.toString() + "|addRuningQueue";
                    }
                });
            } else {
                // The item was already running, so the queue is advanced instead.
                this.doGetNextImage();
            }
        } else {
            // The callback stays registered while the item waits, so it also receives results of
            // other requests for the same URL that finish meanwhile.
            this.addWaittingQueue(downloadObj);
        }
    }

    /**
     * Downloads already posted still finish; their removeRunningQueue calls then find nothing to
     * remove.
     */
    public void detach() {
        this.runningQueue.clear();
        this.waittingQueue.clear();
        synchronized (this) {
            this.callBackList.clear();
            this.callBackHolder.clear();
        }
        this.retryCounterMap.clear();
    }

    /**
     * Stores a bitmap under a key in the shared cache, where doGetImage finds it as a cache hit.
     */
    public void push(String key, Bitmap bitmap) {
        if (key == null || key.length() == 0) {
            Log.e(TAG, "[cpan]push fail, key is null");
            return;
        }

        ICacheService.Factory.put(TARGET_CACHE_SERVICE, key, bitmap);
    }

    /**
     * Removes the entry and recycles its bitmap.
     */
    public void pop(String key) {
        pop(key, true);
    }

    /**
     * The entry is removed before recycling; anyone still holding the bitmap then holds a recycled
     * one, which doGetImage treats as a miss.
     */
    public void pop(String key, boolean recycler) {
        if (key == null || key.length() == 0) {
            Log.e(TAG, "[cpan]pop fail, key is null");
            return;
        }

        ICacheService cs = ICacheService.Factory.getCacheService(TARGET_CACHE_SERVICE);
        Bitmap bitmap = ICacheService.Factory.get(cs, key, null);
        ICacheService.Factory.remove(cs, key);
        if (bitmap != null && recycler) {
            Log.i(TAG, "recycle bitmap:%s", bitmap.toString());
            bitmap.recycle();
        }
    }

    /**
     * Reads the shared cache directly with no download; returns null for an empty key or a miss.
     */
    public Bitmap get(String key) {
        if (key == null || key.length() == 0) {
            Log.e(TAG, "[cpan]get fail, key is null");
            return null;
        }
        return ICacheService.Factory.get(TARGET_CACHE_SERVICE, key, null);
    }

    /**
     * Returns false only when this exact item is already running; Vector itself is synchronized,
     * so the contains check outside the lock is a separate step from the add.
     */
    private boolean addRuningQueue(ImageTaskItem item) {
        if (runningQueue == null) {
            runningQueue = new Vector<HttpImageService.ImageTaskItem>();
        }
        boolean isAddSuccess = false;
        if (!runningQueue.contains(item)) {
            synchronized (this.lock) {
                runningQueue.add(item);
                isAddSuccess = true;
            }
        }
        return isAddSuccess;
    }

    private void removeRunningQueue(ImageTaskItem item) {
        synchronized (this.lock) {
            if (runningQueue != null)
                runningQueue.remove(item);
        }
    }

    /**
     * Returns false when this exact item is already waiting; the retry path ignores that result.
     */
    private boolean addWaittingQueue(ImageTaskItem item) {
        if (waittingQueue == null) {
            waittingQueue = new Vector<HttpImageService.ImageTaskItem>();
        }
        boolean isAddSuccess = false;
        if (!waittingQueue.contains(item)) {
            synchronized (this.lock) {
                waittingQueue.add(item);
                isAddSuccess = true;
            }
        }
        return isAddSuccess;
    }

    private void removeWaittingQueue(ImageTaskItem item) {
        synchronized (this.lock) {
            if (waittingQueue != null)
                waittingQueue.remove(item);
        }

    }

    /**
     * With 4 running it returns true; with 5 it returns false.
     */
    private boolean canDoGetImage() {
        boolean bRet = false;
        if (runningQueue == null) {
            runningQueue = new Vector<HttpImageService.ImageTaskItem>();
        }
        Log.i(TAG, "[cpan] runiing size is :%d", runningQueue.size());
        if (runningQueue.size() < MAX_RUNNING_SIZE) {
            bRet = true;
        }
        return bRet;
    }

    /**
     * Takes the head without removing it, replays it, then removes it by identity. The replay
     * builds a fresh item, so if no slot is free, the fresh item is appended to the queue and the
     * old head is still removed.
     */
    private void doGetNextImage() {
        if (null == waittingQueue) {
            waittingQueue = new Vector<HttpImageService.ImageTaskItem>();
        }
        Log.i(TAG, "[cpan] waitting queue size is:%d", waittingQueue.size());

        if (waittingQueue.size() > 0) {
            ImageTaskItem item = waittingQueue.get(0);
            if (item != null) {

                this.doGetImage(item.localPath, item.removeURL, item.saveImage, item.pushCache, item.forceLoad, item.needImageType, item.callback, false, item.objs);
            }
            removeWaittingQueue(item);
        }
    }

    /**
     * Copies the listener set under the monitor, so listeners run outside it and may add or remove
     * callbacks while being notified.
     */
    private void callback(String url, Bitmap bitmap, ImageType type, Object... objs) {
        if (Util.isNullOrNil(url)) {
            Log.w(TAG, "[cpan] callback key is null.");
            return;
        }

        Set<IImageCallback> tmpSet = null;
        boolean hasKey;
        synchronized (this) {
            hasKey = callBackList != null && callBackList.containsKey(url);
            WeakReference<Set<IImageCallback>> ref = hasKey ? callBackList.get(url) : null;
            Set<IImageCallback> held = ref != null ? ref.get() : null;
            if (held != null) {
                tmpSet = new HashSet<IImageCallback>(held);
            }
        }
        // An unknown URL is silently ignored; a known URL whose set was collected or is empty only
        // logs.
        if (hasKey) {
            if (tmpSet != null && tmpSet.size() > 0) {
                for (Iterator<IImageCallback> its = tmpSet.iterator(); its.hasNext(); ) {
                    IImageCallback iCallback = its.next();
                    if (iCallback != null) {
                        iCallback.onImgLoadEnd(url, bitmap, type, objs);
                    }
                }
            } else {
                Log.w(TAG, "call back set is null.");
            }

        }

    }

    /**
     * A second registration of the same callback for a key is absorbed by the set.
     */
    private synchronized void addCallback(String key, IImageCallback callback) {
        if (Util.isNullOrNil(key) || callback == null) {
            Log.w(TAG, "[cpan] add callback key or callback is null.");
            return;
        }
        if (callBackList == null) {
            callBackList = new HashMap<String, WeakReference<Set<IImageCallback>>>();
        }
        Log.i(TAG, "[cpan] add call back key :%s callback:%s list size:%d", key, callback.toString(), callBackList.size());
        // callBackHolder keeps a set with listeners reachable, so a weak reference is cleared only
        // once its set has emptied; a new set then replaces it.
        if (callBackList != null && callBackList.containsKey(key) && callBackList.get(key) != null) {
            // A null here means the previous set emptied, lost its strong reference and was
            // collected.
            Set<IImageCallback> tmpSet = callBackList.get(key).get();
            if (tmpSet != null) {
                tmpSet.add(callback);
            } else {
                tmpSet = new HashSet<IImageCallback>();
                tmpSet.add(callback);
                callBackList.put(key, new WeakReference<Set<IImageCallback>>(tmpSet));
                callBackHolder.put(key, tmpSet);
            }
        } else {
            Set<IImageCallback> tmpSet = new HashSet<IImageCallback>();
            tmpSet.add(callback);
            callBackList.put(key, new WeakReference<Set<IImageCallback>>(tmpSet));
            callBackHolder.put(key, tmpSet);
        }
    }

    /**
     * Removing the last listener drops the strong reference; the weak entry stays in callBackList
     * until collection, and addCallback then replaces it.
     */
    private synchronized void removeCallback(String key, IImageCallback callback) {
        if (Util.isNullOrNil(key)) {
            Log.w(TAG, "[cpan] remove callback key is null.");
            return;
        }
        if (callBackList != null && callBackList.containsKey(key) && callBackList.get(key) != null) {
            Log.d(TAG, "[cpan] remove key :%s callback :%s list size:%d", key, callback, callBackList.size());
            Set<IImageCallback> tmpSet = callBackList.get(key).get();
            if (tmpSet != null) {
                tmpSet.remove(callback);
                if (tmpSet.isEmpty()) {
                    callBackHolder.remove(key);
                }
            }
        }
    }

    /**
     * For an unseen URL the count is 0, 1 is stored and true is returned; once 3 is stored,
     * further calls return false and the item is not requeued.
     */
    private boolean increaseTryCounter(String url) {
        boolean bRet = false;
        if (Util.isNullOrNil(url)) {
            Log.e(TAG, "[cpan] increase counter failed. key is null");
        } else {
            Integer times = Util.nullAs(retryCounterMap.get(url), 0);

            if (times >= MAX_RETRY_SIZE) {
                Log.e(TAG, "[cpan] increase counter failed. reached max try count.");
            } else {
                Log.i(TAG, "[cpan] try url :%s time :%d", url, times);
                retryCounterMap.put(url, times + 1);
                bRet = true;
            }
        }
        return bRet;
    }

    /**
     * Forgets the URL's count so its next failed fetch starts at 0.
     */
    private void resetTryCounter(String url) {
        if (Util.isNullOrNil(url)) {
            Log.e(TAG, "[cpan] reset counter failed. key is null");
        } else {
            Log.i(TAG, "[cpan] reset url :%s for try", url);
            if (retryCounterMap != null) {
                retryCounterMap.remove(url);
            }
        }
    }

    /**
     * Inspects the leading header bytes; data shorter than 4 bytes, or not recognised, is reported
     * as PNG.
     */
    public ImageType getBitmapType(byte[] data) {
        if (data == null || data.length < 4) {
            return ImageType.PNG;
        }

        // Byte 0 is not checked; bytes 1 to 3 must spell the letters shown.
        if (data[1] == 'P' && data[2] == 'N' && data[3] == 'G') {
            return ImageType.PNG;
        }

        // Bytes 0 to 2 must spell the letters shown.
        if (data[0] == 'G' && data[1] == 'I' && data[2] == 'F') {
            return ImageType.GIF;
        }

        // JFIF marker sits at bytes 6..9, so the data must be long enough
        if (data.length >= 10 && data[6] == 'J' && data[7] == 'F' && data[8] == 'I' && data[9] == 'F') {
            return ImageType.JPEG;
        }

        // Anything unrecognised falls back to PNG, the same type as the short-data case.
        return ImageType.PNG;
    }

}
