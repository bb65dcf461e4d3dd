/*
 * Callback reporting an error code and an integer state value.
 */
package com.tencent.wework.foundation.callback;

public interface IQueryPcOnlineStateCallback {
    void onResult(int errorCode, int state);
}
