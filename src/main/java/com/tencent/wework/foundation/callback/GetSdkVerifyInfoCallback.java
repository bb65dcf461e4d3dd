/*
 * Callback receiving an error code and a buffer of verify info bytes.
 */
package com.tencent.wework.foundation.callback;

public interface GetSdkVerifyInfoCallback {
    void onResult(int errorCode, byte[] verifyInfoBuffer);
}
