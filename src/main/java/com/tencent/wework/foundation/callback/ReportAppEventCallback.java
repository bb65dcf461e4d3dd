/*
 * Callback handed only an integer error code when its request completes.
 */
package com.tencent.wework.foundation.callback;

public interface ReportAppEventCallback {
    void onResult(int errorCode);
}
