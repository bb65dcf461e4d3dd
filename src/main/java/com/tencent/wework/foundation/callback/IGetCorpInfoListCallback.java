/*
 * Callback receiving an error code and the list data as raw bytes.
 */
package com.tencent.wework.foundation.callback;

public interface IGetCorpInfoListCallback {
    void onResult(int errorCode, byte[] data);
}
