/*
 * Callback receiving an error code and the list as raw bytes.
 */
package com.tencent.wework.foundation.callback;

public interface IGetWorkLogListCallback {
    void onResult(int errorCode, byte[] data);
}
