/*
 * Callback that reports a single integer value and nothing else.
 */
package com.tencent.wework.foundation.callback;

public interface IDeleteRemindCallback {
    void onResult(int i);
}
