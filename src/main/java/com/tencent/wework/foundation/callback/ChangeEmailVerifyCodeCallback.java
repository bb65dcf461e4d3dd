/*
 * Callback receiving an integer error code together with a raw byte array.
 */
package com.tencent.wework.foundation.callback;

public interface ChangeEmailVerifyCodeCallback {
    void onResult(int errorCode, byte[] bytes);
}
