/*
 * Callbacks for the start, progress and end of cloud-disk transfers, each marked as upload or
 * download, plus delete and change notices.
 */
package com.tencent.wework.foundation.observer;

import unnamed.DriveProtos;

public interface ICloudDiskLogicServiceObserver {
    void onLoadStart(DriveProtos.FileNode file, long offset,
            boolean isUpload);

    void onLoadProgress(String key, String url, float percentage, long offset,
            long total, boolean isUpload);

    void onLoadEnd(DriveProtos.FileNode file, boolean success,
            DriveProtos.FileNode file2, boolean success2);

    void onDelete();

    void onChange(String id);
}
