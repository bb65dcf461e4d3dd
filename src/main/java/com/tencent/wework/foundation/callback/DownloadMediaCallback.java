/*
 * Callback carrying a return code and the downloaded media as a byte array.
 */
package com.tencent.wework.foundation.callback;

public interface DownloadMediaCallback {
    void onResult(int retcode, byte[] data);
}
