/*
 * Callback receiving an error code and an uploadRsp byte array.
 */
package com.tencent.wework.foundation.callback;

public interface IWWFileUploadCallback {
    void onResult(int errorCode, byte[] uploadRsp);
}
