/*
 * Callback receiving an error code and a downloadRsp byte array.
 */
package com.tencent.wework.foundation.callback;

public interface IWWFileDownloadCallback {
    void onResult(int errorCode, byte[] downloadRsp);
}
