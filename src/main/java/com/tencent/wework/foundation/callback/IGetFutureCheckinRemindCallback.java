/*
 * Callback receiving an error code and a raw byte array of data.
 */
package com.tencent.wework.foundation.callback;

public interface IGetFutureCheckinRemindCallback {
    void onResult(int errCode, byte[] data);
}
