/*
 * Callback that reports a single integer result and nothing else.
 */
package com.tencent.wework.foundation.callback;

public interface IAddMessageAlertCallback {
    void onResult(int result);
}
