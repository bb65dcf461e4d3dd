/*
 * Callback reporting an error code, response bytes and a customContext byte array.
 */
package com.tencent.wework.foundation.callback;

public interface ISendTransCallback {
    void onResult(int errorCode, byte[] response, byte[] customContext);
}
