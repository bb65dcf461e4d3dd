/*
 * Callback taking an integer result and the response as a raw byte array.
 */
package com.tencent.wework.foundation.callback;

public interface GetAuthSDKCallback {
    void onResult(int result, byte[] resp);
}
