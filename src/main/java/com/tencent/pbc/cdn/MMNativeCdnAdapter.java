/*
 * Routes CDN work between callers and native code by file key. Each start method stores the
 * caller's callback in a shared map under the request's fileKey, then hands the request to Java2C.
 * Progress and completion events arrive with the same key, are moved onto the main thread through
 * ThreadUtil, and are delivered to the stored callback. A completion also removes the entry, so
 * only the first completion for a key reaches the callback. Cancelling or calling
 * removeCdnCallback drops the entry, and later events for that key are then ignored.
 */
package com.tencent.pbc.cdn;

import java.util.concurrent.ConcurrentHashMap;

import unnamed.ThreadUtil;
import unnamed.LogUtil;

public class MMNativeCdnAdapter {
    final static String TAG = "pbc.MMNativeCdnAdapter";

    /**
     * Holds one callback per fileKey. The start and cancel methods write it on the caller's
     * thread, and delivery reads and clears it on the main thread.
     */
    private static ConcurrentHashMap<String, MMNativeCdnComm.CdnCallback> mapCallback
            = new ConcurrentHashMap<>();

    public static int startC2CUpload(MMNativeCdnComm.C2CUploadRequest c2cUploadRequest, MMNativeCdnComm.CdnCallback cdnCallback) {
        // A duplicate key is only logged. The put below replaces the earlier callback, so the
        // first transfer's events go to the new callback and the old one never hears its
        // completion.
        if (mapCallback.containsKey(c2cUploadRequest.fileKey))
            LogUtil.error(TAG, "upload duplicate filekey:" + c2cUploadRequest.fileKey);
        // Registered before the native start, so an event raised at once for this key can already
        // find its callback.
        mapCallback.put(c2cUploadRequest.fileKey, cdnCallback);

        // Returns Java2C's int unchanged. The entry stays registered whatever that value is, until
        // a completion, a cancel or removeCdnCallback clears it.
        return Java2C.startC2CUpload(c2cUploadRequest);
    }

    public static int startC2CDownload(MMNativeCdnComm.C2CDownloadRequest c2cDownloadRequest, MMNativeCdnComm.CdnCallback cdnCallback) {
        if (mapCallback.containsKey(c2cDownloadRequest.fileKey))
            LogUtil.error(TAG, "download duplicate filekey:" + c2cDownloadRequest.fileKey);
        mapCallback.put(c2cDownloadRequest.fileKey, cdnCallback);
        return Java2C.startC2CDownload(c2cDownloadRequest);
    }

    /**
     * The file-id check shares the same map, so its key must not match the key of a transfer that
     * is still in flight.
     */
    public static int startFileidCheck(MMNativeCdnComm.CheckFileIdRequest checkFileIdRequest, MMNativeCdnComm.CdnCallback cdnCallback) {
        if (mapCallback.containsKey(checkFileIdRequest.fileKey))
            LogUtil.error(TAG,"startFileidCheck filekey:" + checkFileIdRequest.fileKey);
        mapCallback.put(checkFileIdRequest.fileKey, cdnCallback);
        return Java2C.startCheckFileId(checkFileIdRequest);
    }

    public static void setDebugIP(java.lang.String requiredStr) {
        Java2C.setDebugIP(requiredStr);
    }

    public static void setCdnInfo(byte[] constructCdnInfoPack)
    {
        Java2C.setCdnInfo(constructCdnInfoPack);
    }

    public static void setFlowLimitPerHour(int nflowLimit)
    {
        Java2C.setFlowLimitPerHour(nflowLimit);
    }

    public static void cancelUpload(java.lang.String filekey) {
        // The entry is removed first, so a progress or completion Runnable already queued for this
        // key finds nothing when it runs and is dropped.
        mapCallback.remove(filekey);
        Java2C.cancelUpload(filekey);
    }

    public static void cancelDownload(java.lang.String filekey) {
        mapCallback.remove(filekey);
        Java2C.cancelDownload(filekey);
    }

    public static void onProgressChanged(final java.lang.String filekey, final int curtransfer, final int totaltransfer)
    {

        // On the main thread the event is delivered at once. Otherwise a Runnable is posted and
        // the lookup happens only when it runs. Progress never removes the entry.
        if (ThreadUtil.isOnMainThread()) {
            MMNativeCdnComm.CdnCallback cdnCallback = mapCallback.get(filekey);
            if (cdnCallback != null) cdnCallback.onProgressChanged(filekey, curtransfer, totaltransfer);
        }
        else ThreadUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                MMNativeCdnComm.CdnCallback cdnCallback = mapCallback.get(filekey);
                if (cdnCallback != null) cdnCallback.onProgressChanged(filekey, curtransfer, totaltransfer);
            }
        });
    }

    public static void onC2CUploadCompleted(final String filekey, final MMNativeCdnComm.C2CUploadResult c2cUploadResult)
    {
        // This logs before the lookup, so a completion for a cancelled or unknown key is still
        // logged but not delivered.
        LogUtil.info(TAG, "upload:" + filekey + " completed. error:" + c2cUploadResult.errorCode);
        if (ThreadUtil.isOnMainThread()) {
            MMNativeCdnComm.CdnCallback cdnCallback = mapCallback.get(filekey);
            if (cdnCallback != null) {
                // The entry is removed before the callback runs. The callback can then start a new
                // transfer under the same key without that new registration being wiped
                // afterwards.
                mapCallback.remove(filekey);
                cdnCallback.onC2CUploadCompleted(filekey, c2cUploadResult);
            }
        }
        else ThreadUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                MMNativeCdnComm.CdnCallback cdnCallback = mapCallback.get(filekey);
                if (cdnCallback != null) {
                    mapCallback.remove(filekey);
                    cdnCallback.onC2CUploadCompleted(filekey, c2cUploadResult);
                }
            }
        });
    }

    public static void onC2CDownloadCompleted(final String filekey, final MMNativeCdnComm.C2CDownloadResult c2cDownloadResult)
    {
        // Follows the upload path: the lookup happens on the main thread, and the entry is removed
        // before the callback is invoked.
        LogUtil.info(TAG, "download:" + filekey + " completed. error:" + c2cDownloadResult.errorCode);

        if (ThreadUtil.isOnMainThread()) {
            MMNativeCdnComm.CdnCallback cdnCallback = mapCallback.get(filekey);
            if (cdnCallback != null) {
                mapCallback.remove(filekey);
                cdnCallback.onC2CDownloadCompleted(filekey, c2cDownloadResult);
            }
        }
        else ThreadUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                MMNativeCdnComm.CdnCallback cdnCallback = mapCallback.get(filekey);
                if (cdnCallback != null) {
                    mapCallback.remove(filekey);
                    cdnCallback.onC2CDownloadCompleted(filekey, c2cDownloadResult);
                }
            }
        });
    }

    public static void onCheckFileidCompleted(final String filekey, final MMNativeCdnComm.CheckFileIDResult checkFileIDResult)
    {
        // The file-id check completes with the same main-thread delivery and remove-then-invoke
        // order.
        LogUtil.info(TAG,"startFileidCheck onCheckFileidCompleted checkfileid:" + filekey + " completed. error:" + checkFileIDResult.errorCode);
        if (ThreadUtil.isOnMainThread()) {
            MMNativeCdnComm.CdnCallback cdnCallback = mapCallback.get(filekey);
            if (cdnCallback != null) {
                mapCallback.remove(filekey);
                cdnCallback.onCheckFileidCompleted(filekey, checkFileIDResult);
            }
        }
        else ThreadUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                MMNativeCdnComm.CdnCallback cdnCallback = mapCallback.get(filekey);
                if (cdnCallback != null) {
                    mapCallback.remove(filekey);
                    cdnCallback.onCheckFileidCompleted(filekey, checkFileIDResult);
                }
            }
        });
    }

    /**
     * Drops only the callback and does not cancel native work. Later events for this key are
     * ignored.
     */
    public static void removeCdnCallback(String filekey) {
        mapCallback.remove(filekey);
    }
}
