/*
 * Callback passing an error code and a two-dimensional byte array of details.
 */
package com.tencent.wework.foundation.callback;

public interface GetAppDetailListCallback {
    void onResult(int errorCode, byte[][] details);
}
