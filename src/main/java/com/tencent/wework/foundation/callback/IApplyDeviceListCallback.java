/*
 * Callback receiving an error code, a hasEmailVerified flag and an array of byte arrays.
 */
package com.tencent.wework.foundation.callback;

public interface IApplyDeviceListCallback {
    void onResult(int errorCode, boolean hasEmailVerified, byte[][] devicelist);
}
