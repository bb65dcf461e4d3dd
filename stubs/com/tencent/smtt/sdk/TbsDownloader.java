package com.tencent.smtt.sdk;

import android.content.Context;

/**
 * Stand-in for the X5 SDK's core downloader. The core can't be had, so a download finishes at
 * once with a failure code through the listener set on QbSdk.
 */
public class TbsDownloader {
    /** The code a download reports: the core is not available. */
    public static final int DOWNLOAD_NOT_AVAILABLE = -1;

    public static void startDownload(Context context, boolean isDownloadForeground) {
        TbsListener listener = QbSdk.getTbsListener();
        if (listener != null) {
            listener.onDownloadFinish(DOWNLOAD_NOT_AVAILABLE);
        }
    }
}
