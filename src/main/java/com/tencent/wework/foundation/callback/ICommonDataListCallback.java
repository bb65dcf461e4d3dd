/*
 * Callback receiving an error code and response data as an array of byte arrays.
 */
package com.tencent.wework.foundation.callback;

public interface ICommonDataListCallback {
    void onResult(int errorCode, byte[][] rspData);
}
