/*
 * Callback receiving an error code, new data as bytes and an error message string.
 */
package com.tencent.wework.foundation.callback;

public interface IAcceptApplicationCallback {
    void onResult(int errorCode, byte[] newData, String errorMsg);
}
