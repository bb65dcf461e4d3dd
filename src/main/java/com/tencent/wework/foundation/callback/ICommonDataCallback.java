/*
 * Callback that receives only a byte array, with no error code at all.
 */
package com.tencent.wework.foundation.callback;

public interface ICommonDataCallback {
    void onResult(byte[] data);
}
