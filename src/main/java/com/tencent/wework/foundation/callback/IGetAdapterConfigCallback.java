/*
 * Callback receiving an error code and the config data as raw bytes.
 */
package com.tencent.wework.foundation.callback;

public interface IGetAdapterConfigCallback {
    void onResult(int errorCode, byte[] data);
}
