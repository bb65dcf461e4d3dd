package com.tencent.wework.api.network;

/**
 * Hears the end of an HTTP download: the url and the file it went to, or the error code.
 */
public interface HttpDownloadCallback {
    void onSuccess(String url, String path);

    void onError(int code);
}
