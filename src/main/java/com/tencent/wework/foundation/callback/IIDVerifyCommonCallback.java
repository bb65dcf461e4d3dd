/*
 * Callback receiving an error code and a raw byte array of data.
 */
package com.tencent.wework.foundation.callback;

public interface IIDVerifyCommonCallback {
    void onResult(int errorCode, byte[] data);
}
