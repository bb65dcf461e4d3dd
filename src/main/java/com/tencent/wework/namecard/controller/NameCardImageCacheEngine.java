/*
 * Resolves a name-card image file id to a local path in three tiers: an in-memory map, then the
 * download cache file on disk, then an asynchronous download. The single enum instance holds the
 * map for the process. When a download has to start, the caller gets an empty string at once. The
 * path arrives later in a TOPIC_NAME_CARD_IMAGE_DOWNLOADED event that carries an
 * ImageDownloadedEvent.
 */
package com.tencent.wework.namecard.controller;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import unnamed.AppUtils;
import unnamed.BusinessCardManager;
import unnamed.FileDownloadEngine;
import unnamed.LogUtil;

public enum NameCardImageCacheEngine {
    INSTANCE;

    private static final String LOG_TAG = "NameCardImageCacheEngine";

    public final static String TOPIC_NAME_CARD_IMAGE_DOWNLOADED = "topic_name_card_image_downloaded";

    /**
     * Maps each file id to its local path. Entries are added on disk hits and on successful
     * downloads, and removed for an id whose download fails.
     */
    private Map<String, String> mImageCache = new HashMap<>();

    public String getPathByFileId(final long id, final String fileId) {
        // Stays empty when a download must be started, so callers must treat an empty result as
        // pending.
        String rs = "";
        if (mImageCache.containsKey(fileId)) {
            rs = mImageCache.get(fileId);
            LogUtil.v(LOG_TAG, String.format(Locale.CHINA, "NameCardImageCacheEngine.getPathByFileId cache hit! id: %d fileId: %s path: %s", id, fileId, rs));
        } else {
            String filePath = FileDownloadEngine.getCacheFilePath(fileId);
            if (new File(filePath).exists()) {
                rs = filePath;
                LogUtil.v(LOG_TAG, String.format(Locale.CHINA, "NameCardImageCacheEngine.getPathByFileId not hit cahce, but file exists id: %d filePath: %s", id, filePath));
                // Remembers the disk hit so the next call for this id skips the file existence
                // check.
                mImageCache.put(fileId, filePath);
            } else {
                LogUtil.v(LOG_TAG, "NameCardImageCacheEngine.getPathByFileId not hit cache, no file, download it id: " + id);
                BusinessCardManager.getInstance().downloadFileToPath(fileId, new BusinessCardManager.PathCallback() {
                    @Override
                    public void onResult(int ec, String path) {
                        LogUtil.v(LOG_TAG, String.format(Locale.CHINA, "NameCardImageCacheEngine.onResult ec: %d id: %d path: %s", ec, id, path));

                        if (ec == 0) {
                            mImageCache.put(fileId, path);
                            AppUtils.getInstance().postEvent(
                                    TOPIC_NAME_CARD_IMAGE_DOWNLOADED,
                                    0, 0, 0, new ImageDownloadedEvent(id, path));
                        } else {
                            // On failure, any cached path is dropped and the cache file for this
                            // id is deleted. The next call then starts a new download instead of
                            // returning that file.
                            if (mImageCache.containsKey(fileId)) {
                                mImageCache.remove(fileId);
                            }
                            File file = new File(FileDownloadEngine.getCacheFilePath(fileId));
                            file.delete();
                        }
                    }
                });
            }
        }
        return rs;
    }

    public static class ImageDownloadedEvent {

        long id;
        String path;

        public ImageDownloadedEvent(long id, String path) {
            this.id = id;
            this.path = path;
        }

        @Override
        public String toString() {
            return "(id: " + id + " path: " + path + ")";
        }

    }
}
