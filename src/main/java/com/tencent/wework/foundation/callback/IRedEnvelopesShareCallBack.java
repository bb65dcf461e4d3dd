/*
 * Callback reporting a success flag, an error code and data bytes.
 */
package com.tencent.wework.foundation.callback;

public interface IRedEnvelopesShareCallBack {
    void onResult(boolean success, int errorCode, byte[] data);
}
