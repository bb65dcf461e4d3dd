/*
 * Callback receiving an error code and the file list as raw bytes.
 */
package com.tencent.wework.foundation.callback;

public interface ICollectionMyFileListCallack {
    void onResult(int errorCode, byte[] data);
}
