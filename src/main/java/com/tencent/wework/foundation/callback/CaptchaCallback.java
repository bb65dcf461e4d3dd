/*
 * Single-method callback that reports a finished call's integer error code.
 */
package com.tencent.wework.foundation.callback;

public interface CaptchaCallback {
    void onResult(int errorCode);
}
