/*
 * Callback reporting an integer result and a file id string.
 */
package com.tencent.wework.foundation.callback;

public interface IFtnDownloadCallback {
    void onResult(int result, String fileId);
}
