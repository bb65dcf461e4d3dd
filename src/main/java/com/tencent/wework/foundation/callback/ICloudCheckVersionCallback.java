/*
 * Callback receiving an error code and a versionRsp byte array.
 */
package com.tencent.wework.foundation.callback;

public interface ICloudCheckVersionCallback {
    void onResult(int errorCode,byte[] versionRsp);
}
