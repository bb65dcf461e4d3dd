/*
 * Callback for a reminder update that passes back a single int.
 */
package com.tencent.wework.foundation.callback;

public interface IUpdateRemindCallback {
    void onResult(int i);
}
