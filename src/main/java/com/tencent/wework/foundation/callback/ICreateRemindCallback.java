/*
 * Callback that reports a single integer value and nothing else.
 */
package com.tencent.wework.foundation.callback;

public interface ICreateRemindCallback {
    void onResult(int i);
}
