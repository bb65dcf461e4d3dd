/*
 * Callback reporting an error code, a long user id and an integer status.
 */
package com.tencent.wework.foundation.callback;

public interface IFetchOnlineStatusCallback {
    void onResult(int errorCode, long userId, int status);
}
