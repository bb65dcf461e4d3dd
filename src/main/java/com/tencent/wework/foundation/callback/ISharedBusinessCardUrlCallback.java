/*
 * Delivers a local error code and a raw byte buffer for a shared business card URL request.
 */
package com.tencent.wework.foundation.callback;

public interface ISharedBusinessCardUrlCallback {
    void onResult(int localErrorCode, byte[] buffer);
}
