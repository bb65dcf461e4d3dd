/*
 * Callback reporting only a success flag and an error code.
 */
package com.tencent.wework.foundation.callback;

public interface IRedEnvelopesCheckPayCallback {
    void onResult(boolean success, int errCode);
}
