/*
 * Callback that reports only an integer error code, with no payload.
 */
package com.tencent.wework.foundation.callback;

public interface IDeleteMailsCallback {
    void onResult(int errCode);
}
