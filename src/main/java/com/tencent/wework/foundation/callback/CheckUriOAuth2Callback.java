/*
 * Callback delivering an error code together with a raw byte array of data.
 */
package com.tencent.wework.foundation.callback;

public interface CheckUriOAuth2Callback {
    void onResult(int errorCode, byte[] data);
}
