/*
 * Callback giving an error code, a size, a long timeNext and data bytes.
 */
package com.tencent.wework.foundation.callback;

public interface ICollectionGetMyFileListCallack {
    void onResult(int errorCode, int size, long timeNext, byte[] data);
}
