/*
 * Callback that reports only an integer error code, with no payload.
 */
package com.tencent.wework.foundation.callback;

public interface ISetAccountNicknameCallback {
    void onResult(int errorCode);
}
