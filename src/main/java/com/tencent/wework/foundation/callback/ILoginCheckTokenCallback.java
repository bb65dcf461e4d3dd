/*
 * Callback onLogin receiving error code, state, credType, data bytes and credData bytes.
 */
package com.tencent.wework.foundation.callback;

public interface ILoginCheckTokenCallback {
    void onLogin(int errorCode, int state, int credType, byte[] data, byte[] credData);
}
