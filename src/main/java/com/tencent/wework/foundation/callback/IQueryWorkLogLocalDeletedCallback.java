/*
 * Callback reporting an error code and a boolean deleted flag.
 */
package com.tencent.wework.foundation.callback;

public interface IQueryWorkLogLocalDeletedCallback {
    void onResult(int errorCode, boolean deleted);
}
