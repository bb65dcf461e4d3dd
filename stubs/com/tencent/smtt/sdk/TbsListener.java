package com.tencent.smtt.sdk;

/**
 * Stand-in for the X5 SDK's core download and install listener.
 */
public interface TbsListener {
    void onDownloadFinish(int errorCode);

    void onInstallFinish(int errorCode);

    void onDownloadProgress(int progress);
}
